// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

/**
 * Walking calls here only log and report success without moving the player, unlike the library,
 * which finds a path and walks it.
 */
public class Movement
{
    public static void setDestination(int sceneX, int sceneY)
    {
        Static.getClient().log("set destination " + sceneX + ", " + sceneY);
    }

    public static boolean walkTo(WorldPoint point)
    {
        Static.getClient().log("walk to " + point);
        return true;
    }

    public static boolean walkTo(WorldArea area)
    {
        Static.getClient().log("walk to " + area);
        return true;
    }

    public static boolean walkTo(int x, int y, int plane)
    {
        return walkTo(new WorldPoint(x, y, plane));
    }

    public static void walk(WorldPoint point)
    {
        Static.getClient().log("walk " + point);
    }

    // A new walk is due once the player has stopped
    public static boolean shouldWalk()
    {
        return !Players.getLocal().isMoving();
    }

    public static int getRunEnergy()
    {
        return Static.getClient().getRunEnergy();
    }

    public static boolean isRunEnabled()
    {
        return Static.getClient().isRunEnabled();
    }

    public static void toggleRun()
    {
        Client client = Static.getClient();
        client.setRunEnabled(!client.isRunEnabled());
        client.log("toggle run");
    }
}
