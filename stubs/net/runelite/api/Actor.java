// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public abstract class Actor
{
    private String name;
    private WorldPoint worldLocation;
    private int animation = -1;
    private int orientation;
    private Actor interacting;
    private boolean moving;

    public LocalPoint getLocalLocation()
    {
        return LocalPoint.fromWorld(Static.getClient(), worldLocation);
    }
}
