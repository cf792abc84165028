/*
 * Checks how ZulrahTracker follows the boss's rotation through events. A base animation on the
 * current node's boss tile, in that node's form, moves the route to a child, and a leaf wraps back
 * to the root. A game tick corrects a wrong guess by moving to a sibling whose tile and form match
 * the boss. Attack animations record the tick and reset the projectile count, and the boss's
 * despawn clears all tracked state. Animations of other kinds, other actors, other NPCs and other
 * projectiles leave everything unchanged.
 */
package zulrah.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;

import org.junit.Test;

public class ZulrahTrackerTest extends ZulrahTestBase
{
    @Test
    public void followsTheRotationFromSpawnToDespawn() throws Exception
    {
        inFight();
        // Spawning the boss alone sets the route at the root.
        assertSame(NodeData.INITIAL, tracker.getRoute().getData());

        // base animation on the root's tile in its form: the first child
        boss.setAnimation(ZulrahTracker.BASE_ANIMATION);
        host.post(new AnimationChanged(boss));
        assertSame(NodeData.GREEN_EAST_NE, tracker.getRoute().getData());

        // the boss surfaces blue in the east: a tick moves to that sibling
        place(NodeData.TANZ_EAST_NE);
        // A whole game tick through the host reaches the tracker's tick handler, so the correction
        // happens here with no animation at all.
        ticks(1);
        assertSame(NodeData.TANZ_EAST_NE, tracker.getRoute().getData());

        // a leaf wraps to the root
        while (!tracker.getRoute().getChildren().isEmpty())
        {
            // goTo asserts each step, so the walk down the first-child branch fails at the step
            // that is wrong rather than only at the root check.
            goTo(tracker.getRoute().getChildren().get(0).getData());
        }
        place(tracker.getRoute().getData());
        boss.setAnimation(ZulrahTracker.BASE_ANIMATION);
        host.post(new AnimationChanged(boss));
        // The leaf's own tile and form with the base animation wrap the route back to INITIAL
        // instead of leaving it stuck.
        assertSame(NodeData.INITIAL, tracker.getRoute().getData());

        // the attack animation stamps the tick and clears the projectile count
        host.post(new ProjectileSpawned(new Projectile(1044)));
        // Projectiles 1044 and 1046 both count, which gives 2 here; the last test shows that 1045
        // is not counted.
        host.post(new ProjectileSpawned(new Projectile(1046)));
        assertEquals(2, tracker.getProjectileCount());
        client.setTickCount(40);
        boss.setAnimation(ZulrahTracker.ATTACK_ANIMATION);
        host.post(new AnimationChanged(boss));
        // The tick stored is the client's tick count at the moment of the animation, 40 here.
        assertEquals(40, tracker.getLastAnimationTick());
        assertEquals(0, tracker.getProjectileCount());

        host.post(new NpcDespawned(boss));
        // The despawn counts as one reset, raises the teleport-out flag and clears the boss, the
        // spawn tile and the route.
        assertEquals(1, tracker.getResetCount());
        assertTrue(plugin.shouldTeleportOut());
        assertNull(tracker.getBoss());
        assertNull(tracker.getSpawnTile());
        assertNull(tracker.getRoute());
    }

    @Test
    public void advancesOnlyOnTheNodesTileAndForm() throws Exception
    {
        inFight();
        boss.setAnimation(ZulrahTracker.BASE_ANIMATION);
        boss.setWorldLocation(SPAWN);
        // The base animation with the boss on the spawn tile instead of at the root's boss tile
        // leaves the route at the root.
        host.post(new AnimationChanged(boss));
        assertSame(NodeData.INITIAL, tracker.getRoute().getData());

        place(NodeData.INITIAL);
        boss.setId(ZulrahType.MAGMA.getNpcId());
        // The right tile in the wrong form, magma, also leaves the route at the root.
        host.post(new AnimationChanged(boss));
        assertSame(NodeData.INITIAL, tracker.getRoute().getData());

        // other animations and other actors leave the route
        place(NodeData.INITIAL);
        boss.setAnimation(ZulrahTracker.ATTACK_ANIMATION);
        host.post(new AnimationChanged(boss));
        // Same id, same tile and the base animation, but not the tracked boss, so it is ignored.
        NPC other = new NPC(ZulrahType.GREEN.getNpcId(), "Snakeling", boss.getWorldLocation());
        other.setAnimation(ZulrahTracker.BASE_ANIMATION);
        host.post(new AnimationChanged(other));
        assertSame(NodeData.INITIAL, tracker.getRoute().getData());
    }

    @Test
    public void siblingSearchKeepsTheGuessWithoutAMatch() throws Exception
    {
        inFight();
        goTo(NodeData.GREEN_EAST_NE);
        // blue, but in the centre: no sibling stands there in that form
        place(NodeData.TANZ_CENTER_E);
        ticks(1);
        // The guess is kept when no sibling matches, rather than being cleared.
        assertSame(NodeData.GREEN_EAST_NE, tracker.getRoute().getData());
        // at the root there is no parent to search
        tracker.resetRoute();
        place(NodeData.TANZ_EAST_NE);
        ticks(1);
        // With the route reset to the root, the blue boss on a child's tile is not matched on the
        // tick.
        assertSame(NodeData.INITIAL, tracker.getRoute().getData());
    }

    @Test
    public void ignoresOtherNpcsAndProjectiles() throws Exception
    {
        inFight();
        NPC other = new NPC(2045, "Snakeling", SPAWN);
        host.post(new NpcSpawned(other));
        host.post(new NpcDespawned(other));
        host.post(new ProjectileSpawned(new Projectile(1045)));
        // The spawn and despawn of another NPC neither replace the tracked boss nor count as a
        // reset.
        assertSame(boss, tracker.getBoss());
        assertEquals(0, tracker.getResetCount());
        assertEquals(0, tracker.getProjectileCount());
    }
}
