// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.client.plugins.squire;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;

public class BankLoadouts
{
    // Opens a closed bank, then withdraws what the loadout misses; true once nothing is missing
    public static Boolean withdrawWithRetries(BankLoadout loadout, int retries)
    {
        if (!Bank.isOpen())
        {
            Bank.open();
        }
        for (int attempt = 0; attempt < retries && Bank.isOpen() && loadout.needsToBank(); attempt++)
        {
            for (int id : loadout.getItems().keySet())
            {
                if (loadout.missing(id) > 0)
                {
                    Bank.withdraw(id, loadout.missing(id), Bank.WithdrawMode.ITEM);
                }
            }
        }
        return !loadout.needsToBank();
    }
}
