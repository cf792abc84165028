/*
 * Declares the settings stored under the "squirezulrah" group. Each default method gives the value
 * used until the user sets that key. The tests change keys by name and read the new values back
 * through the injected interface. The three storage boxes hold a named bank loadout and the two
 * gear sets the fight swaps between.
 */
package gg.normetro.zulrah;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import zulrah.tasks.BankItemSpec;
import zulrah.tasks.BankLocationType;
import zulrah.tasks.CureMode;
import zulrah.tasks.OffensivePrayer;
import zulrah.tasks.TransportType;

@ConfigGroup("squirezulrah")
public interface SquireZulrahConfig extends Config
{
    /**
     * Default true. BankingTest shows that with this off, the plugin neither opens the bank nor
     * withdraws, even while standing at the bank.
     */
    @ConfigItem(keyName = "bank", name = "Bank", description = "Bank when the loadout runs short")
    default boolean bank()
    {
        return true;
    }

    @ConfigItem(keyName = "bankLocation", name = "Bank location", description = "The bank to use")
    default BankLocationType bankLocation()
    {
        return BankLocationType.FEROX_ENCLAVE;
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "What to withdraw")
    default ConfigStorageBox<BankLoadout> bankLoadout()
    {
        // The default box is named "Zulrah" and holds an empty loadout, so there is nothing to
        // withdraw until the user fills it.
        return new ConfigStorageBox<>("Zulrah", new BankLoadout());
    }

    @ConfigItem(keyName = "mageGear", name = "Mage gear", description = "Worn against ranged and melee phases")
    default ConfigStorageBox<EquipmentSetup> mageGear()
    {
        // Both gear boxes start empty. FightTest shows the gear resolver can use the ranged set
        // when the mage selection has a certain name.
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "rangedGear", name = "Ranged gear", description = "Worn against magic phases")
    default ConfigStorageBox<EquipmentSetup> rangedGear()
    {
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "hop", name = "Hop worlds", description = "Hop worlds before boarding the boat")
    default boolean hop()
    {
        return false;
    }

    @ConfigItem(keyName = "eatAtHP", name = "Eat at HP", description = "Eat at or below this many hitpoints")
    default int eatAtHP()
    {
        // This is a hitpoints count, not a percentage. PluginLifecycleTest checks that it starts
        // at 50 and that setting it to 70 is seen at once.
        return 50;
    }

    @ConfigItem(keyName = "multiple", name = "Supplies per kill", description = "Supplies needed to stay for another kill, 0 for one kill a trip")
    default int multiple()
    {
        // With 1, carrying a shark and an anti-venom is enough to go back through the portal, and
        // removing the anti-venom sends the player to bank instead.
        return 0;
    }

    @ConfigItem(keyName = "cure", name = "Venom cure", description = "How venom is cured")
    default CureMode cure()
    {
        return CureMode.ANTI_VENOM;
    }

    @ConfigItem(keyName = "transport", name = "Transport", description = "How to reach Zul-Andra")
    default TransportType transport()
    {
        return TransportType.ZUL_ANDRA_TELEPORT;
    }

    @ConfigItem(keyName = "magePrayer", name = "Mage prayer", description = "Offensive prayer for magic")
    default OffensivePrayer magePrayer()
    {
        return OffensivePrayer.MYSTIC_MIGHT;
    }

    @ConfigItem(keyName = "rangePrayer", name = "Range prayer", description = "Offensive prayer for ranged")
    default OffensivePrayer rangePrayer()
    {
        return OffensivePrayer.EAGLE_EYE;
    }

    @ConfigItem(keyName = "bankTeleportItem", name = "Bank teleport", description = "The item that takes you to a bank")
    default BankItemSpec bankTeleportItem()
    {
        // The item's useAction runs when supplies run short. If that item is not carried, a worn
        // item from the bank location can be used to travel instead.
        return BankItemSpec.RING_OF_DUELING;
    }
}
