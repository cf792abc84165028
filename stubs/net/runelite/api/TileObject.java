// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
public class TileObject
{
    private final int id;
    private final String name;
    private final WorldPoint worldLocation;

    public TileObject(int id, String name, WorldPoint worldLocation)
    {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
    }

    public void interact(String... actions)
    {
        Static.getClient().log("object " + name + " (" + id + "): " + String.join(" / ", actions));
    }
}
