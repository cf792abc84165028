// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.NPC;

@Value
public class NpcSpawned
{
    NPC npc;
}
