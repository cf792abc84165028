// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Client;

@Value
public class LocalPoint
{
    int x;
    int y;

    // Null for a tile outside the loaded 104 by 104 scene
    public static LocalPoint fromWorld(Client client, WorldPoint point)
    {
        if (point == null || point.getPlane() != client.getPlane())
        {
            return null;
        }
        int sceneX = point.getX() - client.getBaseX();
        int sceneY = point.getY() - client.getBaseY();
        if (sceneX < 0 || sceneY < 0 || sceneX >= 104 || sceneY >= 104)
        {
            return null;
        }
        return new LocalPoint((sceneX << 7) + 64, (sceneY << 7) + 64);
    }
}
