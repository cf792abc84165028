/*
 * Base for the Zulrah tasks. It holds the injected config, plugin and client, and runs each
 * subclass's tryAct only in the one TaskState passed to its constructor. Subclasses move the
 * plugin between states by calling zulrah.setState.
 */
package zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public abstract class ZulrahTask extends Task {
    private static final int zulAndraRegion = 8751;
    protected static final int priestessNpcId = 2033;
    protected final SquireZulrahConfig zulrahConfig;
    protected final SquireZulrah zulrah;
    protected final Client client;
    private final TaskState state;

    public ZulrahTask(final SquireZulrahConfig zulrahConfig, final SquireZulrah zulrah, final Client client, final TaskState state) {
        this.zulrahConfig = zulrahConfig;
        this.zulrah = zulrah;
        this.client = client;
        this.state = state;
    }

    protected boolean isInTargetRegion() {
        // Returns true if any loaded map region id equals zulAndraRegion; an empty list gives
        // false.
        final int[] mapRegions = this.client.getMapRegions();
        final int max = mapRegions.length;
        int index = 0;
        while (index < max) {
            if (mapRegions[index] == zulAndraRegion) {
                return true;
            }
            ++index;
        }
        return false;
    }

    public abstract boolean tryAct();

    // Acts only while the plugin is in this task's state
    public boolean run() {
        // The && short-circuits, so when the state differs, tryAct is not called and run returns
        // false.
        return this.zulrah.getState() == this.state && this.tryAct();
    }
}
