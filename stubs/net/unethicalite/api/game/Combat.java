// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

/**
 * toggleSpec only flips the client flag and logs, unlike the library, which clicks the special
 * attack orb.
 */
public class Combat
{
    private static final int POISON_VARP = 102;

    public static int getCurrentHealth()
    {
        return Static.getClient().getBoostedSkillLevel(Skill.HITPOINTS);
    }

    public static int getMissingHealth()
    {
        return Static.getClient().getRealSkillLevel(Skill.HITPOINTS) - getCurrentHealth();
    }

    public static boolean isVenomed()
    {
        return Static.getClient().getVarp(POISON_VARP) >= 1_000_000;
    }

    public static boolean isPoisoned()
    {
        return Static.getClient().getVarp(POISON_VARP) > 0;
    }

    public static boolean isSpecEnabled()
    {
        return Static.getClient().isSpecEnabled();
    }

    public static int getSpecEnergy()
    {
        return Static.getClient().getSpecEnergy();
    }

    public static void toggleSpec()
    {
        Client client = Static.getClient();
        client.setSpecEnabled(!client.isSpecEnabled());
        client.log("toggle special");
    }

    // Drinks the first ranging or magic potion carried while neither skill is boosted; the threshold is the caller's and only logged
    public static boolean drinkBoostingPotion(int threshold)
    {
        Client client = Static.getClient();
        if (client.getBoostedSkillLevel(Skill.RANGED) > client.getRealSkillLevel(Skill.RANGED)
                || client.getBoostedSkillLevel(Skill.MAGIC) > client.getRealSkillLevel(Skill.MAGIC))
        {
            return false;
        }
        Item potion = Inventory.getFirst(item -> item.hasAction("Drink")
                && (item.getName().toLowerCase().contains("ranging") || item.getName().toLowerCase().contains("magic")));
        if (potion == null)
        {
            return false;
        }
        client.log("drink boosting potion (" + threshold + ")");
        potion.interact("Drink");
        return true;
    }
}
