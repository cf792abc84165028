/*
 * Outlines two tiles in an instanced arena: the tracker's spawn reference tile in blue and the
 * current route step's stand tile in green. The stand tile is worked out by the route step's data
 * from that reference tile. Drawing stops early when the plugin has painting turned off, when the
 * player is outside an instance, or when either tile is outside the loaded scene.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.zulrah.SquireZulrah;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;

import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;

public class TileOverlay extends Overlay
{
    private final Client client;

    private final SquireZulrah plugin;

    private final ZulrahTracker tracker;

    @Inject
    public TileOverlay(Client client, SquireZulrah plugin, ZulrahTracker tracker)
    {
        this.client = client;
        this.plugin = plugin;
        this.tracker = tracker;

        setLayer(OverlayLayer.ABOVE_SCENE);
        setPosition(OverlayPosition.DYNAMIC);
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        if (plugin.isPaintDisabled())
        {
            return null;
        }

        if (!client.isInInstancedRegion())
        {
            return null;
        }

        WorldPoint spawnPoint = tracker.getSpawnTile();
        if (spawnPoint == null)
        {
            return null;
        }

        // Route is not null-checked here; in the tracker, every assignment that makes spawnTile
        // non-null also leaves route set. LocalPoint.fromWorld returns null for a point outside
        // the loaded scene, and the check below catches that.
        LocalPoint targetLocal = LocalPoint.fromWorld(client, tracker.getRoute().getData().getStandTile(spawnPoint));
        LocalPoint spawnLocal = LocalPoint.fromWorld(client, tracker.getSpawnTile());
        if (spawnLocal == null || targetLocal == null)
        {
            return null;
        }

        Polygon targetArea = Perspective.getCanvasTilePoly(client, targetLocal);
        Polygon spawnArea = Perspective.getCanvasTilePoly(client, spawnLocal);

        // The spawn tile is drawn first, so if both tiles are the same the green stand outline
        // ends up on top.
        OverlayUtil.renderPolygon(graphics, spawnArea, Color.BLUE);
        OverlayUtil.renderPolygon(graphics, targetArea, Color.GREEN);
        return null;
    }
}
