package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Swapping gear", priority = 50)
public class GearSwapTask extends BaseZulrahTask
{
    private static int[] SQ;

    private final GearResolver gear;

    @Inject
    protected GearSwapTask(ZulrahTracker context, Client client, SquireZulrahConfig config, GearResolver gear)
    {
        super(context, client, config);
        this.gear = gear;
    }

    @Override
    public boolean execute()
    {
        var currentGear = context.getRoute().getData().getAttackType() == AttackType.MAGIC ? SQ[0] : SQ[1];

        if (0 != currentGear && 0 != (gear.equipGear(gear.getRangedIds()) ? 1 : 0))
        {
            return SQ[0] != 0;
        }

        return 0 != (0 == currentGear && 0 != (gear.equipGear(gear.getMageIds()) ? 1 : 0) ? SQ[0] : SQ[1]);
    }

    static
    {
        initSQ();
    }

    private static void initSQ()
    {
        SQ = new int[2];
        SQ[0] = " ".length();
        SQ[1] = "  ".length() & ("  ".length() ^ -" ".length());
    }
}
