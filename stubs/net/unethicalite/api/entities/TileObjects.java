// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
    public static List<TileObject> getAll()
    {
        return new ArrayList<>(Static.getClient().getTileObjects());
    }

    public static TileObject getNearest(int... ids)
    {
        return getNearest(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
    }

    public static TileObject getNearest(Predicate<TileObject> filter)
    {
        return Players.nearest(Static.getClient().getTileObjects(), filter, TileObject::getWorldLocation);
    }
}
