// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
    public static List<TileItem> getAll()
    {
        return new ArrayList<>(Static.getClient().getTileItems());
    }
}
