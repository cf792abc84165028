// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;

import lombok.Value;

import net.runelite.api.Actor;
import net.runelite.api.Client;

@Value
public class WorldPoint
{
    int x;
    int y;
    int plane;

    public WorldPoint dx(int dx)
    {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy)
    {
        return new WorldPoint(x, y + dy, plane);
    }

    public int distanceTo(WorldPoint other)
    {
        return other.plane != plane ? Integer.MAX_VALUE : distanceTo2D(other);
    }

    public int distanceTo(Actor actor)
    {
        return distanceTo(actor.getWorldLocation());
    }

    public int distanceTo2D(WorldPoint other)
    {
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    // The game's 64-tile regions
    public int getRegionID()
    {
        return (x >> 6) << 8 | y >> 6;
    }

    // The stand-in has no instance copies: a point maps to itself
    public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint point)
    {
        return List.of(point);
    }

    public static WorldPoint fromLocalInstance(Client client, LocalPoint point)
    {
        return new WorldPoint(client.getBaseX() + (point.getX() >> 7), client.getBaseY() + (point.getY() >> 7), client.getPlane());
    }
}
