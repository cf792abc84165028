// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.unethicalite.api.coords;

import lombok.Value;

import net.runelite.api.coords.WorldPoint;

/**
 * A tile given by its offset inside one of the game's 64-tile regions.
 */
@Value
public class RegionPoint
{
    int x;
    int y;
    int plane;
    int regionId;

    public WorldPoint toWorld()
    {
        return new WorldPoint((regionId >> 8 << 6) + x, ((regionId & 0xFF) << 6) + y, plane);
    }
}
