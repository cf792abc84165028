// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.unethicalite.api.items;

import java.util.Iterator;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Bank
{
    public enum WithdrawMode
    {
        ITEM
    }

    public static boolean isOpen()
    {
        return Static.getClient().isBankOpen();
    }

    // Opens the bank when the player stands in a bank
    public static boolean open()
    {
        BankLocation nearest = BankLocation.getNearest();
        if (nearest == null || !nearest.getArea().contains2D(Players.getLocal().getWorldLocation()))
        {
            return false;
        }
        Static.getClient().setBankOpen(true);
        Static.getClient().log("open bank " + nearest);
        return true;
    }

    public static void close()
    {
        Static.getClient().setBankOpen(false);
        Static.getClient().log("close bank");
    }

    public static boolean contains(int id)
    {
        return Static.getClient().getBank().stream().anyMatch(item -> item.getId() == id);
    }

    // Moves up to amount of the item from the bank to the inventory
    public static void withdraw(int id, int amount, WithdrawMode mode)
    {
        Client client = Static.getClient();
        client.log("withdraw " + id + " x" + amount + " " + mode);
        Iterator<Item> banked = client.getBank().iterator();
        for (int moved = 0; moved < amount && banked.hasNext(); )
        {
            Item item = banked.next();
            if (item.getId() == id)
            {
                banked.remove();
                client.getInventory().add(item);
                moved++;
            }
        }
    }
}
