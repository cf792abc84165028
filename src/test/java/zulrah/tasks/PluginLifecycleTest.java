/*
 * Starts the plugin on shore and checks its setup: the task list and its ordering, the registered
 * overlays, live config reads, and boss tracking. It then stops the plugin and checks that
 * overlays are removed and new spawns are no longer tracked.
 */
package zulrah.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrahConfig;
import gg.normetro.zulrah.overlay.ZulrahInfoBox;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.NPC;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.Test;

public class PluginLifecycleTest extends ZulrahTestBase
{
    @Test
    public void startsThroughGuiceAndStopsAgain() throws Exception
    {
        onShore();
        List<Task> tasks = plugin.getManager().getTasks();
        // Exactly 37 tasks are registered.
        assertEquals(37, tasks.size());
        for (int i = 1; i < tasks.size(); i++)
        {
            // Priorities never rise along the list, so a higher-priority task is always checked
            // first.
            assertTrue(tasks.get(i - 1).getDesc().priority() >= tasks.get(i).getDesc().priority());
        }
        // ties keep the order of tasks(): both MAX_VALUE - 2, the bank task listed later
        List<Class<?>> order = tasks.stream().map(Object::getClass).collect(Collectors.toList());
        assertTrue(order.indexOf(PressContinueTask.class) < order.indexOf(OpenBankTeleportTask.class));

        List<Class<?>> overlays = host.getInjector().getInstance(OverlayManager.class).getOverlays().stream().map(Overlay::getClass).collect(Collectors.toList());
        // Three overlays are registered, in this order.
        assertEquals(List.of(ZulrahInfoBox.class, OrientationOverlay.class, TileOverlay.class), overlays);

        SquireZulrahConfig config = host.getPluginInjector().getInstance(SquireZulrahConfig.class);
        assertEquals(50, config.eatAtHP());
        assertSame(CureMode.ANTI_VENOM, config.cure());
        config("eatAtHP", 70);
        // A changed value is read back at once through the same config instance.
        assertEquals(70, config.eatAtHP());

        // The name comes from the tracker's own constant, so the spawn matches whatever name it
        // looks for.
        NPC npc = new NPC(2042, (String) hidden(ZulrahTracker.class, "TARGET_NPC_NAME"), SPAWN);
        host.post(new NpcSpawned(npc));
        assertSame(npc, tracker.getBoss());

        host.stop(plugin);
        assertTrue(host.getInjector().getInstance(OverlayManager.class).getOverlays().isEmpty());
        // After the stop and a reset, a new spawn is ignored, so the tracker no longer receives
        // events.
        tracker.reset();
        host.post(new NpcSpawned(npc));
        assertNull(tracker.getBoss());
    }
}
