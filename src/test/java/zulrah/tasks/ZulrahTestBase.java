package zulrah.tasks;

import gg.normetro.zulrah.SquireZulrah;

import java.lang.reflect.Field;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.plugins.PluginHost;

import static org.junit.Assert.assertSame;

import org.junit.Before;

/**
 * Loads the plug-in through the stand-in host and lays out the world. Values the code hides are
 * read from its own constants at run time.
 */
public abstract class ZulrahTestBase
{
    static final WorldPoint SPAWN = new WorldPoint(2268, 3068, 0);

    PluginHost host;
    Client client;
    SquireZulrah plugin;
    ZulrahTracker tracker;
    NPC boss;

    @Before
    public void setUpWorld()
    {
        host = new PluginHost();
        client = host.getClient();
        client.setBaseX(2216);
        client.setBaseY(3016);
        client.setLocalPlayer(new Player(SPAWN));
        // the panic teleport's hand-over to banking is static
        BaseBankingTask.setActive(false);
    }

    void start() throws Exception
    {
        plugin = host.start(SquireZulrah.class);
        tracker = host.getPluginInjector().getInstance(ZulrahTracker.class);
    }

    // Outside any instance, at the given tile and map region
    void at(int x, int y, int region) throws Exception
    {
        client.setMapRegions(new int[]{region});
        client.getLocalPlayer().setWorldLocation(new WorldPoint(x, y, 0));
        start();
    }

    void onShore() throws Exception
    {
        at(2214, 3056, 8751);
    }

    // Zulrah's instance with the boss spawned at the root, and the NPCs that the fight tasks look for by name
    void inFight() throws Exception
    {
        client.setInInstancedRegion(true);
        client.setMapRegions(new int[]{9007, 9008});
        start();
        boss = new NPC(ZulrahType.GREEN.getNpcId(), (String) hidden(ZulrahTracker.class, "TARGET_NPC_NAME"), NodeData.INITIAL.getBossTile(SPAWN));
        client.getNpcs().add(boss);
        host.post(new NpcSpawned(boss));
        client.getNpcs().add(new NPC(2042, ((String[]) hidden(ZulrahTask2.class, "strings"))[0], SPAWN.dy(6)));
        client.getNpcs().add(new NPC(2042, ((String[]) hidden(AttackZulrahTask.class, "allowedNpcNames"))[0], SPAWN.dy(6)));
    }

    // Leaves the instance's NPCs to the boss alone: the fight tasks see it gone
    void bossGone()
    {
        client.getNpcs().removeIf(npc -> npc != boss);
    }

    // Moves the route along the path: the boss ends each phase with its base animation, and a tick
    // with the boss on a sibling's tile corrects the guess
    void goTo(NodeData... path)
    {
        for (NodeData target : path)
        {
            place(tracker.getRoute().getData());
            boss.setAnimation(ZulrahTracker.BASE_ANIMATION);
            host.post(new AnimationChanged(boss));
            if (tracker.getRoute().getData() != target)
            {
                place(target);
                tracker.onGameTick(new GameTick());
            }
            assertSame(target, tracker.getRoute().getData());
        }
        boss.setAnimation(-1);
    }

    // Back to the root through the tracker's own restart
    void restart()
    {
        tracker.resetRoute();
        tracker.onGameTick(new GameTick());
    }

    void place(NodeData node)
    {
        boss.setId(node.getType().getNpcId());
        boss.setWorldLocation(node.getBossTile(SPAWN));
    }

    void stand(WorldPoint tile)
    {
        client.getLocalPlayer().setWorldLocation(tile);
    }

    void carry(Item... items)
    {
        client.getInventory().addAll(List.of(items));
    }

    void config(String key, Object value)
    {
        host.getConfigManager().setConfiguration("squirezulrah", key, value);
    }

    // Runs the given ticks from a clear log
    List<String> ticks(int count)
    {
        client.getLog().clear();
        for (int i = 0; i < count; i++)
        {
            host.tick();
        }
        return client.getLog();
    }

    <T> T task(Class<T> type)
    {
        return type.cast(plugin.getManager().getTasks().stream().filter(type::isInstance).findFirst().orElseThrow());
    }

    static Object hidden(Class<?> type, String name) throws Exception
    {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
