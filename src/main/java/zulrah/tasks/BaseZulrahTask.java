package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;

public abstract class BaseZulrahTask extends Task
{
    private static int[] SQ;

    protected final ZulrahTracker context;
    protected final Client client;
    protected final SquireZulrahConfig config;

    @Inject
    protected SquireZulrah plugin;

    protected BaseZulrahTask(ZulrahTracker context, Client client, SquireZulrahConfig config)
    {
        this.context = context;
        this.client = client;
        this.config = config;
    }

    protected NodeData getNodeData()
    {
        return context.getRoute().getData();
    }

    public boolean run()
    {
        if (0 == (client.isInInstancedRegion() ? 1 : 0))
        {
            return SQ[0] != 0;
        }

        if (0 != (null == context.getRoute() ? 1 : 0))
        {
            return SQ[0] != 0;
        }

        return this.execute();
    }

    public abstract boolean execute();

    protected WorldPoint getTargetTile()
    {
        return getNodeData().getStandTile(context.getSpawnTile());
    }

    static
    {
        initSQ();
    }

    private static void initSQ()
    {
        SQ = new int[1];
        SQ[0] = (0x56 ^ 0x36) & ~(0x53 ^ 0x33);
    }
}
