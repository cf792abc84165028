// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject
{
    private final int width;
    private final int height;

    public GameObject(int id, String name, WorldPoint worldLocation, int width, int height)
    {
        super(id, name, worldLocation);
        this.width = width;
        this.height = height;
    }

    public WorldArea getWorldArea()
    {
        WorldPoint location = getWorldLocation();
        return new WorldArea(location.getX(), location.getY(), width, height, location.getPlane());
    }
}
