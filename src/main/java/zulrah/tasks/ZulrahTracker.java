/*
 * Follows a boss fight by matching the boss NPC's id and world tile against a fixed tree of
 * expected phases. Each phase gives a boss tile and a stand tile relative to an arena reference
 * tile. Spawning an NPC with the decoded name starts tracking at the tree root. Each idle
 * animation moves to the first child once the boss is where the current step expects, and each
 * game tick recomputes the reference tile and switches to a matching sibling when the guess was
 * wrong. Despawn clears the state and sets the plugin's despawn flag.
 */
package zulrah.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrah;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@Singleton
public class ZulrahTracker
{
    /**
     * Seeing this animation on the boss records the tick and restarts the projectile count;
     * BASE_ANIMATION is the only animation that can move the route forward.
     */
    public static final int ATTACK_ANIMATION = 5073;

    public static final int BASE_ANIMATION = 5072;

    /**
     * Region-local anchor; findSpawnTile turns it into world points of its instance copies and
     * keeps the nearest one on the player's plane.
     */
    private static final RegionPoint arenaAnchor = new RegionPoint(28, 60, 0, 9007);

    /**
     * Each spawned NPC's name is compared with equals against this value; if decoding gave null,
     * no name matches and no boss is ever tracked.
     */
    private static final String TARGET_NPC_NAME = decrypt("P69Y/8sRspg=", "fEvat");

    /**
     * Built once by the static block at the end of the class and shared by every tracker; each new
     * fight starts from its root node.
     */
    private static final NodeHolder routeTree;

    @Inject
    private SquireZulrah plugin;

    @Getter
    private NPC boss;

    @Getter
    private WorldPoint spawnTile;

    @Getter
    private TreeNode route;

    @Getter
    private int projectileCount;

    @Getter
    private int resetCount;

    @Getter
    private int lastAnimationTick;

    /**
     * Unlike a despawn, which increases resetCount, this sets it back to zero; projectileCount and
     * lastAnimationTick are left unchanged.
     */
    public void reset()
    {
        boss = null;
        spawnTile = null;
        route = null;
        resetCount = 0;
    }

    /**
     * Uses the player's own tile as a provisional reference, which needs a local player; while a
     * boss is tracked, the next game tick replaces it with findSpawnTile's result.
     */
    public void resetRoute()
    {
        route = routeTree.getNode();
        spawnTile = Players.getLocal().getWorldLocation();
    }

    public boolean isAtMagmaCenterNorth()
    {
        // Needs a non-null route, which reset and despawn both clear.
        return route.getData() == NodeData.MAGMA_CENTER_NW || route.getData() == NodeData.MAGMA_CENTER_NE;
    }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned event)
    {
        Projectile projectile = event.getProjectile();
        // Both projectile ids add one, and the attack animation clears the count, so it holds the
        // projectiles seen since the last attack.
        if (projectile.getId() == 1044)
        {
            projectileCount += 1;
        }
        else if (projectile.getId() == 1046)
        {
            projectileCount += 1;
        }
    }

    @Subscribe
    public void onGameTick(GameTick event)
    {
        if (this.boss == null)
        {
            return;
        }

        this.spawnTile = findSpawnTile();

        // If the current step already matches both the boss's form (NPC id) and its tile, the
        // route is correct and is left unchanged.
        if (this.route.getData().getType().getNpcId() == this.boss.getId())
        {
            if (this.route.getData().getBossTile(this.spawnTile).equals(this.boss.getWorldLocation()))
            {
                return;
            }
        }

        // Otherwise the step's siblings are searched, which corrects a wrong guess at a fork such
        // as the root's three children. At the root itself the parent is null, so nothing changes.
        TreeNode parent = route.getParent();
        if (parent == null)
        {
            return;
        }

        for (TreeNode node : new ArrayList<>(parent.getChildren()))
        {
            // Siblings are checked in list order, and the first whose tile and NPC id both match
            // becomes the current step.
            if (node.getData().getBossTile(this.spawnTile).equals(this.boss.getWorldLocation()))
            {
                if (node.getData().getType().getNpcId() == this.boss.getId())
                {
                    this.route = node;
                    return;
                }
            }
        }
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned event)
    {
        NPC npc = event.getNpc();
        if (!npc.getName().equals(TARGET_NPC_NAME))
        {
            return;
        }

        this.boss = npc;
        this.route = routeTree.getNode();
        // The player's tile stands in as the reference until the next game tick computes the real
        // one.
        this.spawnTile = Players.getLocal().getWorldLocation();
    }

    @Subscribe
    public void onNpcDespawned(NpcDespawned event)
    {
        if (event.getNpc() != this.boss)
        {
            return;
        }

        // Counts boss despawns since the last reset().
        resetCount += 1;
        plugin.setBossDespawned(true);

        this.boss = null;
        this.spawnTile = null;
        this.route = null;
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged event)
    {
        Actor actor = event.getActor();
        if (actor != boss)
        {
            return;
        }

        int animation = actor.getAnimation();
        if (animation != BASE_ANIMATION)
        {
            if (animation == ATTACK_ANIMATION)
            {
                lastAnimationTick = Static.getClient().getTickCount();
                projectileCount = 0;
            }
            return;
        }

        // The route advances only after the boss reaches the current step's expected tile in its
        // expected form, so an idle animation anywhere else does not move it.
        if (this.route.getData().getBossTile(this.spawnTile).equals(this.boss.getWorldLocation()))
        {
            if (this.route.getData().getType().getNpcId() == this.boss.getId())
            {
                List<TreeNode> children = route.getChildren();
                if (children.isEmpty())
                {
                    // A finished leaf wraps back to the root so that a further cycle can be
                    // tracked.
                    route = routeTree.getNode();
                    return;
                }

                // Always takes the first child; a wrong choice at a fork is fixed by the sibling
                // search in onGameTick.
                route = children.get(0);
            }
        }
    }

    // Nearest instance copy of the arena anchor on the client's current plane
    private WorldPoint findSpawnTile()
    {
        final Client client = Static.getClient();

        // An instance can hold several copies of the anchor; the result is null if none is on the
        // current plane.
        return WorldPoint.toLocalInstance(client, arenaAnchor.toWorld())
                .stream()
                .filter(point -> point.getPlane() == client.getPlane())
                .min(Comparator.comparingInt(point -> point.distanceTo(Players.getLocal())))
                .orElse(null);
    }

    // Decodes an obfuscated string constant
    private static String decrypt(String data, String key)
    {
        try
        {
            // The key is the MD5 digest of the key string, fed into Blowfish with the provider's
            // default mode and padding.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // Any failure is printed and returns null instead of throwing, so static
            // initialisation still finishes.
            e.printStackTrace();
            return null;
        }
    }

    static
    {
        // Each chained addChild is called on the node returned by the previous call, which builds
        // one linear path per line; the root gets three such branches.
        TreeNode root = new TreeNode(NodeData.INITIAL, null);
        root.addChild(NodeData.GREEN_EAST_NE).addChild(NodeData.MAGMA_CENTER_NW).addChild(NodeData.TANZ_WEST_W).addChild(NodeData.GREEN_SOUTH_W).addChild(NodeData.TANZ_EAST_E).addChild(NodeData.GREEN_CENTER_W).addChild(NodeData.GREEN_WEST_W).addChild(NodeData.TANZ_CENTER_E).addChild(NodeData.JAD_PHASE_E).addChild(NodeData.TANZ_CENTER_NE);
        root.addChild(NodeData.TANZ_EAST_NE).addChild(NodeData.GREEN_SOUTH_W).addChild(NodeData.TANZ_WEST_W).addChild(NodeData.MAGMA_CENTER_E).addChild(NodeData.GREEN_EAST_E).addChild(NodeData.GREEN_SOUTH_W).addChild(NodeData.TANZ_WEST_W).addChild(NodeData.GREEN_CENTER_E).addChild(NodeData.TANZ_CENTER_E).addChild(NodeData.JAD_PHASE_E).addChild(NodeData.TANZ_CENTER_NE);

        // This branch splits after its second step into two paths, and both end with the same last
        // two steps.
        TreeNode variation1 = root.addChild(NodeData.MAGMA_CENTER_NE).addChild(NodeData.TANZ_CENTER_E);
        variation1.addChild(NodeData.GREEN_SOUTH_W).addChild(NodeData.MAGMA_CENTER_W).addChild(NodeData.TANZ_WEST_W).addChild(NodeData.GREEN_SOUTH_E).addChild(NodeData.TANZ_SOUTH_CW).addChild(NodeData.JAD_PHASE_W).addChild(NodeData.MAGMA_CENTER_NE);
        variation1.addChild(NodeData.GREEN_WEST_W).addChild(NodeData.TANZ_SOUTH_C).addChild(NodeData.MAGMA_CENTER_W).addChild(NodeData.GREEN_EAST_CE).addChild(NodeData.TANZ_SOUTH_CW).addChild(NodeData.JAD_PHASE_W).addChild(NodeData.MAGMA_CENTER_NE);
        routeTree = new NodeHolder(root);
    }
}
