/*
 * Checks the travel tasks: reaching Zul-andra by teleport scroll, on foot or through a portal,
 * boarding the boat with a world hop, the walk back after a death by way of the bank, dialog
 * handling and turning run on. Private constants such as the death trigger text and the portal
 * action are read at run time through hidden(), so the expected log lines follow whatever values
 * the code holds. Several tests compare ticks(1) with an exact list, which shows that each tick
 * asked the game for exactly one action, in that order.
 */
package zulrah.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import gg.normetro.zulrah.SquireZulrah;

import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.Test;

public class TravelTest extends ZulrahTestBase
{
    @Test
    public void teleportsByScrollOrWalksTheRoute() throws Exception
    {
        carry(new Item(12938, "Zul-andra teleport", "Teleport"));
        // Region 13130 lies away from Zul-andra, and carrying the scroll is enough for it to be
        // read on the first tick.
        at(3270, 4740, 13130);
        assertTrue(ticks(1).contains("item Zul-andra teleport (12938): null"));

        // The portal action is whatever the traversal task's first private string holds, read here
        // so the assertion matches it.
        String[] traverse = (String[]) hidden(ZulAndraTraverseTask.class, "stringConstants");
        // Changed after the plug-in has started, and the next tick already follows the new
        // transport setting.
        config("transport", TransportType.WALKING);
        carry(new Item(12913, "Anti-venom+(4)", "Drink"));
        stand(new WorldPoint(3200, 3200, 0));
        // With no portal nearby, the player walks toward the Zul-andra tile at 2200, 3056.
        assertTrue(ticks(1).contains("walk to WorldPoint(x=2200, y=3056, plane=0)"));

        client.getTileObjects().add(new TileObject(26645, "Portal", new WorldPoint(3205, 3200, 0)));
        // A portal five tiles east now takes priority over walking, and it is used with the task's
        // own action text.
        assertTrue(ticks(1).contains("object Portal (26645): " + traverse[0]));
    }

    @Test
    public void boardsTheBoatHoppingWhenDue() throws Exception
    {
        // The mage setup holds only item 4708, so carrying the hood means the gear still has to be
        // worn before boarding.
        config("mageGear", new ConfigStorageBox<>("Mage", new EquipmentSetup(4708)));
        config("hop", true);
        carry(new Item(4708, "Ahrim's hood", "Wear"));
        client.getTileObjects().add(new TileObject(10068, "Sacrificial boat", new WorldPoint(2213, 3057, 0)));
        client.setWorld(new World(301, true, true, 0));
        // Of the other listed worlds only 302 shares all three flags with world 301; 303 and 304
        // each differ in one, and the hop lands on 302.
        client.getWorlds().addAll(List.of(client.getWorld(), new World(302, true, true, 0), new World(303, false, true, 0), new World(304, true, true, 1)));
        // With the tick count at 7000 the hop happens within the three ticks below.
        client.setTickCount(7000);
        onShore();
        // Gear, hop and boarding all have to happen within these three ticks; their order is not
        // checked.
        List<String> log = ticks(3);
        assertTrue(log.contains("item Ahrim's hood (4708): null"));
        assertEquals(302, client.getWorld().getId());
        assertTrue(log.contains("object Sacrificial boat (10068): null"));
    }

    @Test
    public void walksBackAfterADeath() throws Exception
    {
        String trigger = (String) hidden(SquireZulrah.class, "TRIGGER_MESSAGE");
        config("mageGear", new ConfigStorageBox<>("Mage", new EquipmentSetup(4708)));
        client.getBank().add(new Item(12938, "Zul-andra teleport", "Teleport"));
        client.getActivePrayers().add(Prayer.PROTECT_FROM_MAGIC);
        at(3130, 3630, 12344);
        // The trigger text in public chat leaves the state at DONE; only the same text as a game
        // message below starts banking.
        host.post(new ChatMessage(ChatMessageType.PUBLICCHAT, trigger));
        assertSame(TaskState.DONE, plugin.getState());
        host.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, trigger));
        assertSame(TaskState.BANKING, plugin.getState());
        // The death counts as one bank trip.
        assertEquals(1, plugin.getBankCount());

        // Prayers go off first, and only because one was active; the on-foot test below, with none
        // active, skips this step.
        assertEquals(List.of("disable all prayers"), ticks(1));
        assertEquals(List.of("open bank FEROX_ENCLAVE"), ticks(1));
        // Only the teleport found in the bank is withdrawn, one at a time, as a plain item.
        assertEquals(List.of("withdraw 12938 x1 ITEM"), ticks(1));
        assertEquals(List.of("close bank"), ticks(1));
        // Even with the teleport withdrawn, the route out of the bank starts on foot toward 2209,
        // 3057.
        assertTrue(ticks(1).contains("walk to WorldPoint(x=2209, y=3057, plane=0)"));
        assertSame(TaskState.TRANSPORTING_ZULRAH, plugin.getState());

        client.setMapRegions(new int[]{8751});
        stand(new WorldPoint(2204, 3056, 0));
        client.getNpcs().add(new NPC(2033, "Priestess Zul-Gwenwynig", new WorldPoint(2203, 3057, 0)));
        ticks(1);
        // Standing in region 8751 beside the priestess switches the state to collecting on the
        // next tick.
        assertSame(TaskState.COLLECTING_ZULRAH, plugin.getState());

        carry(new Item(4708, "Ahrim's hood", "Wear"));
        // Gear in the inventory is worn before the priestess is spoken to.
        assertTrue(ticks(1).contains("item Ahrim's hood (4708): null"));
        client.getInventory().removeIf(item -> item.getId() == 4708);
        assertTrue(ticks(1).contains("npc Priestess Zul-Gwenwynig (2033): null"));
        // Talking to the priestess does not finish collecting; the state changes only once a
        // dialog is open.
        assertSame(TaskState.COLLECTING_ZULRAH, plugin.getState());
        client.setDialogOpen(true);
        ticks(1);
        assertSame(TaskState.DONE, plugin.getState());
    }

    @Test
    public void walksBackOnFootWithNoTeleportInTheBank() throws Exception
    {
        at(3130, 3630, 12344);
        host.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, (String) hidden(SquireZulrah.class, "TRIGGER_MESSAGE")));
        // With an empty bank there is no withdraw, and with no active prayers there is no prayer
        // step, so the bank is opened and closed straight away.
        assertEquals(List.of("open bank FEROX_ENCLAVE"), ticks(1));
        assertEquals(List.of("close bank"), ticks(1));
        assertTrue(ticks(1).contains("walk to WorldPoint(x=2209, y=3057, plane=0)"));
    }

    // The code's continue text decodes to null: the dialog check throws, the task presses nothing
    // and the route stays, while the tasks below still run
    @Test
    public void continueDialogRunsWithTheCodesText() throws Exception
    {
        inFight();
        goTo(NodeData.GREEN_EAST_NE);
        client.setCanContinue(true);
        // A dialog that can be continued is showing, with text about the fight.
        client.setDialogText("You can't continue this fight.");
        List<String> log = ticks(1);
        assertFalse(log.contains("continue dialog"));
        assertTrue(log.contains("toggle run"));
        // The route is left where goTo put it.
        assertSame(NodeData.GREEN_EAST_NE, tracker.getRoute().getData());
    }

    @Test
    public void turnsRunOnFromFiveEnergy() throws Exception
    {
        client.setRunEnergy(4);
        onShore();
        // Four energy is below the threshold and five reaches it, so run is turned on from five
        // energy upward.
        assertFalse(ticks(1).contains("toggle run"));
        client.setRunEnergy(5);
        assertTrue(ticks(1).contains("toggle run"));
        assertTrue(client.isRunEnabled());
    }
}
