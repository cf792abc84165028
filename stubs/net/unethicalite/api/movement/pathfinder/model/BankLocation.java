// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import lombok.Getter;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

/**
 * Lists only three banks, far fewer than the library, so getNearest chooses among these alone.
 */
@Getter
public enum BankLocation
{
    FEROX_ENCLAVE(new WorldArea(3127, 3627, 8, 6, 0)),
    CASTLE_WARS(new WorldArea(2435, 3081, 9, 16, 0)),
    EDGEVILLE(new WorldArea(3091, 3488, 9, 12, 0));

    private final WorldArea area;

    BankLocation(WorldArea area)
    {
        this.area = area;
    }

    public static BankLocation getNearest()
    {
        WorldPoint player = Players.getLocal().getWorldLocation();
        return Arrays.stream(values())
                .min(Comparator.comparingInt(bank -> new WorldPoint(bank.area.getX(), bank.area.getY(), bank.area.getPlane()).distanceTo2D(player)))
                .orElse(null);
    }
}
