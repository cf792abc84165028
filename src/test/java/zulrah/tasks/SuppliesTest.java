package zulrah.tasks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.time.Instant;
import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.VarbitChanged;

import org.junit.Test;

public class SuppliesTest extends ZulrahTestBase
{
    /**
     * Puts the player inside the fight with the route moved one phase to GREEN_EAST_NE, standing
     * on that node's tile measured from SPAWN. inFight must come first because it starts the
     * plug-in and creates the tracker and boss that goTo moves.
     */
    void fightOnTheSafeTile() throws Exception
    {
        inFight();
        goTo(NodeData.GREEN_EAST_NE);
        stand(NodeData.GREEN_EAST_NE.getStandTile(SPAWN));
    }

    // The code's food and space texts decode to null: the food lookup throws and nothing is eaten,
    // while the tasks below still run
    @Test
    public void eatingRunsWithTheCodesFoodTexts() throws Exception
    {
        carry(new Item(385, "Shark", "Eat"), new Item(3144, "Cooked karambwan", "Eat"), new Item(2444, "Ranging potion(4)", "Drink"));
        fightOnTheSafeTile();
        // 40 of 99 hitpoints puts the eating task to work, so the assertions below show that food
        // is still not used.
        client.setSkillLevel(Skill.HITPOINTS, 99, 40);
        // Posted before the tick runs, so any handler of this message has already seen it when the
        // tasks run.
        host.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "You have no inventory space."));
        List<String> log = ticks(1);
        assertFalse(log.stream().anyMatch(line -> line.contains("Shark") || line.contains("karambwan")));
        // The trailing empty text shows the potion was used with no action names, and it proves
        // the tasks after eating still ran on this tick.
        assertTrue(log.contains("item Ranging potion(4) (2444): "));
    }

    @Test
    public void drinksEachPotionThatIsNotActive() throws Exception
    {
        carry(new Item(3040, "Magic potion(4)", "Drink"), new Item(2444, "Ranging potion(4)", "Drink"));
        fightOnTheSafeTile();
        // Magic boosted to 103 over a real 99 marks the magic potion as active, so only the
        // ranging potion is expected to be drunk.
        client.setSkillLevel(Skill.MAGIC, 99, 103);
        List<String> log = ticks(1);
        assertTrue(log.contains("item Ranging potion(4) (2444): "));
        assertFalse(log.stream().anyMatch(line -> line.startsWith("item Magic potion")));
    }

    @Test
    public void boostsBeforeTheFightAndInvigoratesOffCooldown() throws Exception
    {
        carry(new Item(2444, "Ranging potion(4)", "Drink"), new Item(20724, "Imbued heart", "Invigorate"));
        onShore();
        List<String> log = ticks(1);
        // On the shore, before any fight, both the boost and the heart are used in the same single
        // tick.
        assertTrue(log.contains("drink boosting potion (50)"));
        assertTrue(log.contains("item Imbued heart (20724): "));

        // Once this varbit is non-zero, the next tick leaves the heart alone.
        client.getVarbits().put(5361, 40);
        assertFalse(ticks(1).contains("item Imbued heart (20724): "));
    }

    @Test
    public void curesVenomOnceTheWindowHasPassed() throws Exception
    {
        config("cure", CureMode.CURE_SELF);
        onShore();
        // A venom value in varp 102 plus the change event is not enough on its own: the assertion
        // that follows shows no cure is cast straight away.
        client.getVarps().put(102, 1_000_000);
        host.post(new VarbitChanged(102));
        assertFalse(ticks(1).contains("cast CURE_ME"));

        Field lastVenom = VenomCureTask.class.getDeclaredField("lastVenomTime");
        lastVenom.setAccessible(true);
        // Setting the private last-venom time 15 seconds in the past moves it out of the waiting
        // window without a real 15-second wait, and the next tick casts the cure.
        lastVenom.set(task(VenomCureTask.class), Instant.now().minusSeconds(15));
        assertTrue(ticks(1).contains("cast CURE_ME"));

        // With the varp back to 0 the player counts as unvenomed and no cure is cast, even though
        // the window has passed.
        client.getVarps().put(102, 0);
        assertFalse(ticks(1).contains("cast CURE_ME"));
    }

    @Test
    public void turnsTheSpecialOnForTheBlowpipe() throws Exception
    {
        fightOnTheSafeTile();
        client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(12926, "Toxic blowpipe", "Wield"));
        // At full hitpoints and 100 special energy, two ticks with the blowpipe wielded still do
        // not toggle the special.
        assertFalse(ticks(2).contains("toggle special"));

        client.setSkillLevel(Skill.HITPOINTS, 99, 89);
        client.setSpecEnergy(40);
        // At 89 hitpoints, 40 energy is still too little, while the 50 set below is enough for
        // both the toggle and the enabled flag.
        assertFalse(ticks(2).contains("toggle special"));

        client.setSpecEnergy(50);
        assertTrue(ticks(2).contains("toggle special"));
        assertTrue(client.isSpecEnabled());
    }

    @Test
    public void wearsARecoilRingWhenNoneIsWorn() throws Exception
    {
        carry(new Item(2550, "Ring of recoil", "Wear"));
        onShore();
        // The ring is worn with a single null action, which is logged as ": null".
        assertTrue(ticks(1).contains("item Ring of recoil (2550): null"));

        // Moving the ring from the inventory into the ring slot counts as wearing one, so no later
        // tick touches it.
        client.getEquipment().put(EquipmentInventorySlot.RING, client.getInventory().remove(0));
        assertTrue(ticks(1).stream().noneMatch(line -> line.contains("Ring of recoil")));
    }
}
