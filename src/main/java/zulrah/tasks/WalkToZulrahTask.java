/*
 * In TRANSPORTING_ZULRAH, walks toward 2209, 3057 on plane 0. Once the player is in the target
 * region with the NPC of priestessNpcId nearby, it hands off to COLLECTING_ZULRAH.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Going to Zulrah (Deathwalk)")
public class WalkToZulrahTask extends ZulrahTask {

    @Inject
    public WalkToZulrahTask(SquireZulrahConfig zulrahConfig, SquireZulrah zulrah, Client client) {
        super(zulrahConfig, zulrah, client, TaskState.TRANSPORTING_ZULRAH);
    }

    @Override
    public boolean tryAct() {
        final NPC priestess = NPCs.getNearest(priestessNpcId);
        // Both conditions are needed: inside the region without that NPC found, the walk goes on.
        if (this.isInTargetRegion()) {
            if (priestess != null) {
                this.zulrah.setState(TaskState.COLLECTING_ZULRAH);
                return false;
            }
        }
        if (Movement.shouldWalk()) {
            Movement.walkTo(2209, 3057, 0);
        }
        return true;
    }
}
