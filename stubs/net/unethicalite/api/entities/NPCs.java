// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
    public static NPC getNearest(String... names)
    {
        return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
    }

    public static NPC getNearest(int... ids)
    {
        return getNearest(npc -> Arrays.stream(ids).anyMatch(id -> id == npc.getId()));
    }

    private static NPC getNearest(Predicate<NPC> filter)
    {
        return Players.nearest(Static.getClient().getNpcs(), filter, NPC::getWorldLocation);
    }
}
