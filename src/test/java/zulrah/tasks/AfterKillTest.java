/*
 * Tests what happens after the boss dies: prayers are turned off, the loot is picked up, and the
 * plugin chooses whether to teleport out to bank, travel there, or go back for another kill. It
 * also tests the panic teleport at low hitpoints. Each test builds its scene on the fake client,
 * runs game ticks, and checks the log of interactions the plugin made.
 */
package zulrah.tasks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.events.NpcDespawned;

import org.junit.Test;

public class AfterKillTest extends ZulrahTestBase
{
    /**
     * Removes the boss from the client's NPC list before posting NpcDespawned, so the event and
     * the NPC list agree that the boss is gone.
     */
    void killed() throws Exception
    {
        inFight();
        bossGone();
        client.getNpcs().remove(boss);
        host.post(new NpcDespawned(boss));
    }

    @Test
    public void turnsPrayersOffAndLoots() throws Exception
    {
        killed();
        client.getActivePrayers().add(Prayer.PROTECT_FROM_MAGIC);
        client.getActivePrayers().add(Prayer.EAGLE_EYE);
        // The scales lie on the spawn tile. Picking them up shows in the log as a ground-item
        // interaction.
        client.getTileItems().add(new TileItem(12934, "Zulrah's scales", SPAWN));
        List<String> log = ticks(1);
        assertTrue(client.getActivePrayers().isEmpty());
        assertTrue(log.contains("ground item Zulrah's scales (12934): null"));

        // a full inventory with nothing to clear by the code's action keeps the loot
        for (int i = 0; i < 28; i++)
        {
            // Twenty-eight items fill the inventory, so the second tick must not pick up the loot.
            carry(new Item(12934, "Zulrah's scales"));
        }
        assertFalse(ticks(1).contains("ground item Zulrah's scales (12934): null"));
    }

    @Test
    public void teleportsOutShortOfSupplies() throws Exception
    {
        // With one supply needed per kill, this setup has the house tab and an anti-venom. The
        // test expects the tab to be broken.
        config("multiple", 1);
        config("bankTeleportItem", BankItemSpec.TELEPORT_TO_HOUSE);
        carry(new Item(8013, "Teleport to house", "Break"), new Item(12913, "Anti-venom+(4)", "Drink"));
        killed();
        assertTrue(ticks(1).contains("item Teleport to house (8013): Break"));
        // Once the tab has been used, the plugin no longer asks to teleport out.
        assertFalse(plugin.shouldTeleportOut());
    }

    @Test
    public void travelsByTheBankLocationWithoutTheTeleportItem() throws Exception
    {
        config("multiple", 1);
        // Nothing in the inventory matches the configured ring, so the worn ring is used through
        // the bank location's travel action.
        client.getEquipment().put(EquipmentInventorySlot.RING, new Item(2554, "Ring of dueling(7)", "Ferox Enclave"));
        killed();
        assertTrue(ticks(1).contains("item Ring of dueling(7) (2554): Ferox Enclave"));
    }

    // Supplies count by the code's action, which decodes to null: the empty slots of an item's actions
    @Test
    public void returnsForAnotherKillWithSupplies() throws Exception
    {
        config("multiple", 1);
        // The shark and the anti-venom together meet a requirement of one per kill. The portal
        // lies three tiles east of the spawn.
        carry(new Item(385, "Shark", "Eat", null), new Item(12913, "Anti-venom+(4)", "Drink"));
        client.getTileObjects().add(new TileObject(11701, "Zul-Andra portal", SPAWN.dx(3)));
        killed();
        List<String> log = ticks(1);
        assertTrue(log.contains("object Zul-Andra portal (11701): null"));
        // No "Rub" interaction shows that the plugin did not teleport away while it went back.
        assertFalse(log.stream().anyMatch(line -> line.contains("Rub")));

        // Index 1 is the anti-venom. Without it, the player no longer has enough supplies and does
        // not enter the portal.
        client.getInventory().remove(1);
        assertFalse(ticks(1).contains("object Zul-Andra portal (11701): null"));
    }

    @Test
    public void panicTeleportsWithTheFirstItemCarriedOrWorn() throws Exception
    {
        carry(new Item(19564, "Royal seed pod"));
        client.getEquipment().put(EquipmentInventorySlot.RING, new Item(2552, "Ring of dueling(8)"));
        inFight();
        // Hitpoints 30 out of 99 triggers the panic teleport. The carried seed pod is tried before
        // the worn ring.
        client.setSkillLevel(Skill.HITPOINTS, 99, 30);
        assertTrue(ticks(1).contains("item Royal seed pod (19564): Commune"));

        client.getInventory().clear();
        client.getEquipment().put(EquipmentInventorySlot.RING, new Item(2554, "Ring of dueling(7)"));
        // With the pod gone, the worn ring is used. Two ticks are allowed for this.
        assertTrue(ticks(2).contains("item Ring of dueling(7) (2554): Ferox Enclave"));
    }
}
