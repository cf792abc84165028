/*
 * Shares the BANKING state with OpenBankTeleportTask but only walks; it never opens the bank. It
 * heads for the nearest bank area and returns false once the player is inside that area, is in the
 * target region, or has the bank open.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Walking to bank (death)", priority = Integer.MAX_VALUE - 5, blocking = true)
public class WalkToBankTask2 extends ZulrahTask {

    @Inject
    public WalkToBankTask2(SquireZulrahConfig zulrahConfig, SquireZulrah zulrah, Client client) {
        super(zulrahConfig, zulrah, client, TaskState.BANKING);
    }

    @Override
    public boolean tryAct() {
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
        final WorldPoint worldLocation = Players.getLocal().getWorldLocation();
        if (nearest.getArea().contains2D(worldLocation)) {
            return false;
        }
        // Unlike OpenBankTeleportTask, prayers are switched off only after the player is known to
        // be outside the bank area, and that step takes the whole call.
        if (Prayers.anyActive()) {
            Prayers.disableAll();
            return true;
        }
        if (Movement.shouldWalk()) {
            Movement.walkTo(nearest.getArea());
        }
        return true;
    }
}
