/*
 * Tests the fight itself: prayers for each phase and for each jad projectile, walking to stand
 * tiles and the jad split tile, when to attack, dodging the magma phase, and swapping gear sets.
 * goTo moves the tracker through NodeData phases, and restart resets the fight between scenarios
 * within one test. Tile assertions use the spawn at (2268, 3068), or scene coordinates from the
 * base (2216, 3016).
 */
package zulrah.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Set;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.Test;

public class FightTest extends ZulrahTestBase
{
    /**
     * The last node of this eight-phase sequence is the west jad phase, which starts with ranged
     * attacks.
     */
    static final NodeData[] TO_JAD_WEST = {NodeData.MAGMA_CENTER_NE, NodeData.TANZ_CENTER_E, NodeData.GREEN_SOUTH_W,
            NodeData.MAGMA_CENTER_W, NodeData.TANZ_WEST_W, NodeData.GREEN_SOUTH_E, NodeData.TANZ_SOUTH_CW, NodeData.JAD_PHASE_W};

    @Test
    public void praysAgainstThePhaseAndFollowsJadProjectiles() throws Exception
    {
        inFight();
        goTo(NodeData.TANZ_EAST_NE);
        ticks(1);
        // A magic phase brings up protection from magic together with the ranged offensive prayer,
        // which defaults to Eagle Eye.
        assertEquals(Set.of(Prayer.PROTECT_FROM_MAGIC, Prayer.EAGLE_EYE), client.getActivePrayers());

        restart();
        client.getActivePrayers().clear();
        config("rangePrayer", OffensivePrayer.RIGOUR);
        goTo(TO_JAD_WEST);
        ticks(3);
        // After the configured Rigour is chosen, the jad phase starts by protecting from missiles.
        assertEquals(Set.of(Prayer.PROTECT_FROM_MISSILES, Prayer.RIGOUR), client.getActivePrayers());
        client.getActivePrayers().clear();
        host.post(new ProjectileSpawned(new Projectile(PrayerHandlingTask.magicProjectileId)));
        ticks(3);
        // A magic projectile switches the protection prayer, and the offensive prayer stays on.
        assertEquals(Set.of(Prayer.PROTECT_FROM_MAGIC, Prayer.RIGOUR), client.getActivePrayers());
    }

    @Test
    public void protectionPrayersThroughTheSwitchMap()
    {
        assertEquals(Prayer.PROTECT_FROM_MISSILES, AttackType.RANGE.getProtectionPrayer());
        assertEquals(Prayer.PROTECT_FROM_MAGIC, AttackType.MAGIC.getProtectionPrayer());
        assertEquals(Prayer.PROTECT_FROM_MELEE, AttackType.MELEE.getProtectionPrayer());
        assertEquals(Prayer.PROTECT_FROM_MISSILES, AttackType.JAD_RANGE_FIRST.getProtectionPrayer());
        assertEquals(Prayer.PROTECT_FROM_MAGIC, AttackType.JAD_MAGIC_FIRST.getProtectionPrayer());
    }

    @Test
    public void walksToTheSafeTileAndSplitsInTheWestJad() throws Exception
    {
        inFight();
        goTo(NodeData.GREEN_EAST_NE);
        // the stand tile NE of the spawn, in scene coordinates
        assertTrue(ticks(1).contains("set destination 56, 57"));

        stand(NodeData.GREEN_EAST_NE.getStandTile(SPAWN));
        // Once the player stands on the tile, no new destination is set for six ticks.
        assertFalse(ticks(6).stream().anyMatch(line -> line.startsWith("set destination")));

        stand(SPAWN);
        restart();
        goTo(TO_JAD_WEST);
        for (int i = 0; i < 10; i++)
        {
            // Ten of these projectiles in the west jad phase make the plugin walk to
            // MAGMA_CENTER_NE's stand tile.
            host.post(new ProjectileSpawned(new Projectile(1044)));
        }
        WorldPoint split = NodeData.MAGMA_CENTER_NE.getStandTile(SPAWN);
        assertTrue(ticks(3).contains("set destination " + (split.getX() - 2216) + ", " + (split.getY() - 3016)));

        // A 3 by 3 cloud starting one tile south-west of the split tile covers that tile. After
        // that, no destination is set.
        client.getTileObjects().add(new GameObject(11700, "Toxic cloud", split.dx(-1).dy(-1), 3, 3));
        assertFalse(ticks(6).stream().anyMatch(line -> line.startsWith("set destination")));
    }

    @Test
    public void standTilesLieOnTheArenaFloor()
    {
        // the boss and the player keep to the island around the spawn tile
        for (NodeData node : NodeData.values())
        {
            // WorldPoint.distanceTo is the larger of the x and y gaps. Stand offsets reach 6 tiles
            // and boss offsets reach 12.
            assertTrue(node.name(), node.getStandTile(SPAWN).distanceTo(SPAWN) <= 6);
            assertTrue(node.name(), node.getBossTile(SPAWN).distanceTo(SPAWN) <= 12);
            assertEquals(node.name().startsWith("JAD"), node.hasMixedAttacks());
        }
        assertEquals(new WorldPoint(2272, 3073, 0), NodeData.MAGMA_CENTER_NE.getStandTile(SPAWN));
        assertEquals(new WorldPoint(2256, 3066, 0), NodeData.JAD_PHASE_W.getBossTile(SPAWN));
    }

    @Test
    public void attacksTheBossWhenIdle() throws Exception
    {
        inFight();
        goTo(NodeData.GREEN_EAST_NE);
        // With the tick count at 10 and nothing else blocking, the plugin attacks the boss, which
        // shows as option 1 on NPC 2042.
        client.setTickCount(10);
        assertTrue(ticks(1).stream().anyMatch(line -> line.startsWith("npc null (2042): option 1")));
    }

    @Test
    public void holdsOffRightAfterAnAttackAndLateInTheWestJad() throws Exception
    {
        inFight();
        goTo(NodeData.GREEN_EAST_NE);
        client.setTickCount(10);
        boss.setAnimation(ZulrahTracker.ATTACK_ANIMATION);
        host.post(new AnimationChanged(boss));
        // An attack animation from the boss blocks the player's attack on that tick.
        assertFalse(ticks(1).stream().anyMatch(line -> line.endsWith("option 1")));

        restart();
        goTo(TO_JAD_WEST);
        stand(NodeData.JAD_PHASE_W.getStandTile(SPAWN));
        client.setTickCount(20);
        for (int i = 0; i < 8; i++)
        {
            // Eight 1046 projectiles while standing on the west jad tile with the tick count at
            // 20. The plugin prays but never attacks.
            host.post(new ProjectileSpawned(new Projectile(1046)));
        }
        List<String> log = ticks(6);
        assertTrue(log.contains("toggle prayer PROTECT_FROM_MISSILES"));
        assertFalse(log.stream().anyMatch(line -> line.endsWith("option 1")));
    }

    @Test
    public void dodgesTheMagmaMeleeBetweenItsTwoTiles() throws Exception
    {
        inFight();
        goTo(NodeData.GREEN_EAST_NE, NodeData.MAGMA_CENTER_NW);
        WorldPoint base = NodeData.MAGMA_CENTER_NW.getStandTile(SPAWN);
        // The magma phase first walks the player to its base stand tile.
        assertTrue(ticks(1).contains("walk to " + base));

        stand(base);
        boss.setOrientation(1024);
        client.getLocalPlayer().setOrientation(919);
        // With the boss at orientation 1024 and the player at 919, the plugin steps to base + (-1,
        // -3). Orientations run from 0 to 2047 for a full turn.
        assertTrue(ticks(2).contains("walk " + base.dx(-1).dy(-3)));

        boss.setOrientation(0);
        // With the boss at orientation 0, no walk is issued in eight ticks.
        assertFalse(ticks(8).stream().anyMatch(line -> line.startsWith("walk")));
    }

    @Test
    public void swapsToTheRangedSetAgainstMagicAndTheMageSetOtherwise() throws Exception
    {
        config("rangedGear", new ConfigStorageBox<>("Ranged", new EquipmentSetup(4712)));
        config("mageGear", new ConfigStorageBox<>("Mage", new EquipmentSetup(4708)));
        carry(new Item(4870, "Ahrim's robetop 75", "Wear"), new Item(4858, "Ahrim's hood 50", "Wear"));
        inFight();
        goTo(NodeData.TANZ_EAST_NE);
        List<String> log = ticks(1);
        assertTrue(log.contains("item Ahrim's robetop 75 (4870): null"));
        // Against magic, only the robetop is put on, so it counts as part of ranged set 4712 and
        // the hood does not.
        assertFalse(log.contains("item Ahrim's hood 50 (4858): null"));

        restart();
        goTo(NodeData.MAGMA_CENTER_NE);
        log = ticks(3);
        assertTrue(log.contains("item Ahrim's hood 50 (4858): null"));
        // In the melee phase, the hood is matched to mage set 4708 and the robetop stays off.
        assertFalse(log.contains("item Ahrim's robetop 75 (4870): null"));
    }

    @Test
    public void gearResolverMatchesDegradedIdsAndSkipsTheRecoilRing() throws Exception
    {
        // This name comes from GearResolver's own string table, so the fallback tested below
        // follows any change to that string.
        String unnamed = ((String[]) hidden(GearResolver.class, "stringConstants"))[0];
        config("rangedGear", new ConfigStorageBox<>("Ranged", new EquipmentSetup(4714, 2550)));
        config("mageGear", new ConfigStorageBox<>(unnamed, new EquipmentSetup(4708)));
        onShore();
        GearResolver resolver = host.getPluginInjector().getInstance(GearResolver.class);
        assertTrue(resolver.getRelatedIds(4874).containsAll(List.of(4878, 4714)));
        // An id with no related ids returns a list holding only itself.
        assertEquals(List.of(12926), resolver.getRelatedIds(12926));
        // a mage selection under the code's own name falls back to the ranged set
        assertEquals(4714, resolver.getMageIds()[0]);

        carry(new Item(2550, "Ring of recoil", "Wear"));
        // Carrying only the recoil ring gives false, because that ring is not put on.
        assertFalse(resolver.equipGear(resolver.getMageIds()));
        for (int i = 0; i < 9; i++)
        {
            carry(new Item(4876, "Karil's leatherskirt 50", "Wear"));
        }
        client.getLog().clear();
        assertTrue(resolver.equipGear(resolver.getMageIds()));
        // After nine skirts, the resolver reports success and logs seven actions. The test clears
        // the log first so that only these actions are counted.
        assertEquals(7, client.getLog().size());
    }
}
