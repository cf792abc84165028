// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public class NPC extends Actor
{
    private int id;
    private int healthRatio = 30;
    private boolean dead;

    public NPC(int id, String name, WorldPoint location)
    {
        this.id = id;
        setName(name);
        setWorldLocation(location);
    }

    /**
     * Both interact overloads only log the call here, whereas the real client sends the menu
     * action to the game.
     */
    public void interact(int index)
    {
        Static.getClient().log("npc " + getName() + " (" + id + "): option " + index);
    }

    public void interact(String... actions)
    {
        Static.getClient().log("npc " + getName() + " (" + id + "): " + String.join(" / ", actions));
    }
}
