package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Walking to bank")
public class WalkToBankTask extends BaseBankingTask {

    private static final int zulAndraRegion = 8751;

    @Inject
    protected WalkToBankTask(SquireZulrahConfig config, Client client, GearResolver gearResolver, SquireZulrah zulrah) {
        super(zulrah, config, client, gearResolver);
    }

    @Override
    public boolean bankStep() {
        return false;
    }

    @Override
    public boolean run() {
        if (isZero(isInAllowedRegion() ? 1 : 0) && !notEqualsObject(zulrah.getState(), TaskState.DONE))
        {
            if (isZero(zulrah.isBanking() ? 1 : 0))
            {
                return false;
            }
            if (isNonZero(isInBankArea() ? 1 : 0))
            {
                return false;
            }
            return config.bankLocation().getWalkAction().getAsBoolean();
        }
        return false;
    }

    // True when inside an instance whose map regions include 9008 or 8999
    private boolean isInAllowedRegion() {
        if (isZero(client.isInInstancedRegion() ? 1 : 0)) {
            return false;
        }

        for (int region : client.getMapRegions()) {
            if (!notEquals(region, 9008) || equalsInt(region, 8999)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean notEquals(int a, int b) {
        return a != b;
    }

    private static boolean equalsInt(int a, int b) {
        return a == b;
    }

    private static boolean notEqualsObject(Object a, Object b) {
        return a != b;
    }
}
