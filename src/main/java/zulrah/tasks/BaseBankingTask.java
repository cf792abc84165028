package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

@TaskDesc(name = "Banking", priority = 1000, blocking = true)
public abstract class BaseBankingTask extends Task
{
    protected final GearResolver gearResolver;
    @Inject
    protected RegionHelper regionHelper;
    protected final SquireZulrahConfig config;
    protected final SquireZulrah zulrah;
    protected final Client client;

    private static boolean active;

    public static void setActive(boolean active)
    {
        BaseBankingTask.active = active;
    }

    protected boolean isInBankArea()
    {
        return config.bankLocation().getRegionIds().stream().anyMatch(r -> regionHelper.isInRegion(r));
    }

    protected BankLoadout getBankLoadout()
    {
        return config.bankLoadout().selected(BankLoadout.class);
    }

    public boolean run()
    {
        if (isNonZero(config.bank() ? 1 : 0) && !notEquals(zulrah.getState(), TaskState.DONE))
        {
            // A panic teleport hands the trip on to banking
            if (active)
            {
                zulrah.setBanking(true);
                active = false;
            }

            if (isNonZero(isInBankArea() ? 1 : 0))
            {
                zulrah.setBanking(getBankLoadout().needsToBank());
            }

            if (isZero(zulrah.isBanking() ? 1 : 0))
            {
                return false;
            }
            return bankStep();
        }

        return false;
    }

    public abstract boolean bankStep();

    protected BaseBankingTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearResolver gearResolver)
    {
        this.zulrah = zulrah;
        this.config = config;
        this.client = client;
        this.gearResolver = gearResolver;
    }

    public int getInvalidIndex() {
        return -1;
    }

    private static boolean isNonZero(int i)
    {
        return i != 0;
    }

    private static boolean isZero(int i)
    {
        return i == 0;
    }

    private static boolean notEquals(Object a, Object b)
    {
        return a != b;
    }
}
