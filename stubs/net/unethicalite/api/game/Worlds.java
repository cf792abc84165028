// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.unethicalite.api.game;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.World;
import net.unethicalite.client.Static;

public class Worlds
{
    public static World getCurrentWorld()
    {
        return Static.getClient().getWorld();
    }

    public static World getRandom(Predicate<World> filter)
    {
        List<World> worlds = Static.getClient().getWorlds().stream().filter(filter).collect(Collectors.toList());
        return worlds.isEmpty() ? null : worlds.get(ThreadLocalRandom.current().nextInt(worlds.size()));
    }

    // The first call opens the world hopper; a call with it open hops to the world
    public static void hopTo(World world)
    {
        Client client = Static.getClient();
        if (!client.isHopperOpen())
        {
            client.setHopperOpen(true);
            client.log("open world hopper");
            return;
        }
        client.log("hop to world " + (world == null ? null : world.getId()));
        if (world != null)
        {
            client.setWorld(world);
        }
    }

    public static boolean isHopperOpen()
    {
        return Static.getClient().isHopperOpen();
    }
}
