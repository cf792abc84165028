// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldArea
{
    int x;
    int y;
    int width;
    int height;
    int plane;

    public boolean contains2D(WorldPoint point)
    {
        return point.getX() >= x && point.getX() < x + width && point.getY() >= y && point.getY() < y + height;
    }
}
