// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
    public Player(WorldPoint location)
    {
        setWorldLocation(location);
    }

    public boolean isIdle()
    {
        return !isMoving() && getAnimation() == -1;
    }
}
