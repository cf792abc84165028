/*
 * Tests the banking trip. A panic teleport that lands away from the bank leads to walking into the
 * bank area, putting on the configured gear, withdrawing the loadout and entering the portal. The
 * tests also check that banking can be turned off and that the house jewellery box is used. Region
 * ids tell the plugin where the player is, so each test sets them with the player's position.
 */
package zulrah.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.Test;

public class BankingTest extends ZulrahTestBase
{
    /**
     * This tile lies inside the walk target that the log reports, which has its corner at (3127,
     * 3627) and is 8 by 6 tiles.
     */
    static final WorldPoint FEROX_BANK = new WorldPoint(3130, 3630, 0);

    void loadout()
    {
        // The loadout asks for two sharks, and the bank holds exactly two, so the bank is empty
        // after one withdrawal.
        config("bankLoadout", new ConfigStorageBox<>("Zulrah", new BankLoadout().add(385, 2)));
        config("mageGear", new ConfigStorageBox<>("Mage", new EquipmentSetup(4708)));
        client.getBank().add(new Item(385, "Shark", "Eat"));
        client.getBank().add(new Item(385, "Shark", "Eat"));
    }

    // From a panic teleport that lands away from the bank
    @Test
    public void walksToTheBankTakesOffGearWithdrawsAndEntersThePortal() throws Exception
    {
        loadout();
        client.getEquipment().put(EquipmentInventorySlot.RING, new Item(2554, "Ring of dueling(7)"));
        client.getTileObjects().add(new TileObject(26645, "Portal", FEROX_BANK.dx(2)));
        inFight();
        client.setSkillLevel(Skill.HITPOINTS, 99, 30);
        assertTrue(ticks(1).contains("item Ring of dueling(7) (2554): Ferox Enclave"));
        client.setInInstancedRegion(false);
        // Region 12850 is not one of Ferox Enclave's regions, so the plugin walks to the bank
        // instead of banking where it stands.
        client.setMapRegions(new int[]{12850});
        stand(new WorldPoint(3200, 3200, 0));
        assertTrue(ticks(2).contains("walk to WorldArea(x=3127, y=3627, width=8, height=6, plane=0)"));

        stand(FEROX_BANK);
        client.setMapRegions(new int[]{12344});
        // The hood is part of the mage set. While it is still in the inventory, the plugin
        // interacts with it and does not withdraw anything.
        carry(new Item(4708, "Ahrim's hood", "Wear"));
        List<String> log = ticks(1);
        assertTrue(log.contains("item Ahrim's hood (4708): null"));
        assertFalse(log.stream().anyMatch(line -> line.startsWith("withdraw")));

        // The fake client does not move the item itself, so the test moves the hood into an
        // equipment slot.
        client.getEquipment().put(EquipmentInventorySlot.WEAPON, client.getInventory().remove(0));
        // Opening the bank and withdrawing both happen in the same tick, and these are the only
        // log lines for that tick.
        assertEquals(List.of("open bank FEROX_ENCLAVE", "withdraw 385 x2 ITEM"), ticks(1));
        assertEquals(2, client.getInventory().size());
        assertTrue(client.getBank().isEmpty());
        // The portal two tiles east of the bank is entered within four ticks of the withdrawal.
        assertTrue(ticks(4).contains("object Portal (26645): "));
    }

    @Test
    public void banksOnlyWhenSetTo() throws Exception
    {
        loadout();
        config("bank", false);
        at(FEROX_BANK.getX(), FEROX_BANK.getY(), 12344);
        // Even at the bank, in one of its regions, nothing is opened or withdrawn with banking
        // off.
        assertFalse(ticks(2).stream().anyMatch(line -> line.startsWith("open bank") || line.startsWith("withdraw")));
    }

    @Test
    public void usesTheHousesJewelleryBox() throws Exception
    {
        // The object name and action come from HouseHandlingTask's string table, so the test
        // follows any change to those strings.
        String[] house = (String[]) hidden(HouseHandlingTask.class, "lookupStrings");
        loadout();
        client.setInInstancedRegion(true);
        client.getTileObjects().add(new TileObject(29156, "Ornate " + house[1], new WorldPoint(2252, 3050, 0)));
        at(2250, 3050, 7769);
        assertTrue(ticks(1).contains("object Ornate " + house[1] + " (29156): " + house[0]));

        // Widget ids put the group in the upper 16 bits, so this is child 0 of group 590, the open
        // jewellery box.
        client.getWidgets().put(590 << 16, new Widget(590 << 16, "Jewellery box", true));
        assertTrue(ticks(1).contains("type 3"));
    }
}
