/*
 * Checks, in order, whether the player is in an instanced region, the bank is open, or the plugin
 * state is not DONE, yet every path, including the last, returns false. It reads the shared
 * SquireZulrah state but never changes it.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Detecting death", priority = Integer.MAX_VALUE)
public class DeathDetectTask extends Task {
    private final Client client;
    private final SquireZulrah zulrah;

    public boolean run() {
        if (this.client.isInInstancedRegion()) {
            return false;
        }
        if (Bank.isOpen()) {
            return false;
        }
        if (this.zulrah.getState() != TaskState.DONE) {
            return false;
        }
        return false;
    }

    @Inject
    public DeathDetectTask(final SquireZulrah zulrah, final Client client) {
        this.zulrah = zulrah;
        this.client = client;
    }
}
