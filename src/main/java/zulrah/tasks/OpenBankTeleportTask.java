/*
 * In the BANKING state, moves the player to the nearest bank and opens it. If item 12938 is
 * already in the inventory, it switches the state to TRANSPORTING_ZULRAH instead. Active prayers
 * are turned off before any walking, and that step uses up the whole call.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Opening bank for zulrah teleport", priority = Integer.MAX_VALUE - 2, blocking = true)
public class OpenBankTeleportTask extends ZulrahTask {

    @Inject
    public OpenBankTeleportTask(SquireZulrahConfig zulrahConfig, SquireZulrah zulrah, Client client) {
        super(zulrahConfig, zulrah, client, TaskState.BANKING);
    }

    @Override
    public boolean tryAct() {
        if (Inventory.getFirst(12938) != null) {
            zulrah.setState(TaskState.TRANSPORTING_ZULRAH);
            return false;
        }
        if (Prayers.anyActive()) {
            Prayers.disableAll();
            return true;
        }
        // Nothing is done inside the zulAndraRegion region or once the bank is open; both cases
        // return false.
        if (this.isInTargetRegion()) {
            return false;
        }
        if (Bank.isOpen()) {
            return false;
        }
        final BankLocation nearest = BankLocation.getNearest();
        if (nearest == null) {
            return false;
        }
        // Walking is tried only when Bank.open fails. The call still returns true when
        // Movement.shouldWalk says to wait.
        if (Bank.open()) {
            return true;
        }
        if (Movement.shouldWalk()) {
            Movement.walkTo(nearest.getArea());
        }
        return true;
    }
}
