package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public abstract class ZulrahTask3 extends Task {
    // Region the task has to be in to run
    private static final int zulAndraRegion = 8751;
    protected final SquireZulrahConfig config;
    private final Client client;
    @Inject
    protected SquireZulrah zulrah;
    @Inject
    private RegionHelper regionHelper;

    public boolean run() {
        if (this.client.isInInstancedRegion()) {
            return false;
        }
        if (this.zulrah.isPaused()) {
            return false;
        }
        if (!this.regionHelper.isInRegion(zulAndraRegion)) {
            return false;
        }
        return this.performAction();
    }

    public abstract boolean performAction();

    protected ZulrahTask3(final Client client, final SquireZulrahConfig config) {
        this.client = client;
        this.config = config;
    }
}
