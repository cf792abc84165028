// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.unethicalite.api.entities;

import java.util.Collection;
import java.util.Comparator;
import java.util.function.Function;
import java.util.function.Predicate;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Players
{
    public static Player getLocal()
    {
        return Static.getClient().getLocalPlayer();
    }

    // The entity that the filter takes nearest to the local player
    static <T> T nearest(Collection<T> entities, Predicate<T> filter, Function<T, WorldPoint> location)
    {
        WorldPoint from = getLocal().getWorldLocation();
        return entities.stream()
                .filter(filter)
                .min(Comparator.comparingInt(entity -> location.apply(entity).distanceTo(from)))
                .orElse(null);
    }
}
