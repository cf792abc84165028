/*
 * Tests the three overlays. The info box shows the run's counts, the current task and the live
 * boss. The tile overlay marks the spawn and stand tiles only inside an instance. The orientation
 * overlay writes one label at the boss. Drawing goes to an in-memory RGB image, and the tests read
 * its pixels back.
 */
package zulrah.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.overlay.ZulrahInfoBox;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcDespawned;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.Test;

public class OverlayTest extends ZulrahTestBase
{
    /**
     * The 1000 by 1000 canvas is large enough for the tile polygons and text the client projects.
     */
    final BufferedImage image = new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB);
    final Graphics2D graphics = image.createGraphics();

    <T extends Overlay> T overlay(Class<T> type)
    {
        // Finds the first registered overlay of the given class and throws if none is registered.
        return type.cast(host.getInjector().getInstance(OverlayManager.class).getOverlays().stream()
                .filter(type::isInstance).findFirst().orElseThrow());
    }

    @Test
    public void infoPanelShowsTheRunAndTheLivingBoss() throws Exception
    {
        inFight();
        goTo(NodeData.TANZ_EAST_NE);
        boss.setHealthRatio(20);
        host.post(new NpcLootReceived(boss));
        // Two loot events and three trigger messages are posted, and the panel is expected to show
        // "2" and "3".
        host.post(new NpcLootReceived(boss));
        String trigger = (String) hidden(SquireZulrah.class, "TRIGGER_MESSAGE");
        for (int i = 0; i < 3; i++)
        {
            host.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, trigger));
        }
        ticks(1);
        ZulrahInfoBox infoBox = overlay(ZulrahInfoBox.class);
        infoBox.render(graphics);
        List<String> drawn = infoBox.getPanelComponent().getDrawnTexts();
        // Either value is accepted because a second may pass between starting and rendering.
        assertTrue(drawn.contains("00:00:00") || drawn.contains("00:00:01"));
        assertTrue(drawn.contains(plugin.getManager().getCurrentTask()));
        assertTrue(drawn.containsAll(List.of("2", "3", "85", "Tanz East Ne", "Tanz")));

        host.post(new NpcDespawned(boss));
        infoBox.render(graphics);
        // Once the boss despawns, the panel drops its form name.
        assertFalse(infoBox.getPanelComponent().getDrawnTexts().contains("Tanz"));

        plugin.setPaintDisabled(true);
        // With painting disabled, render returns null.
        assertNull(infoBox.render(graphics));
    }

    @Test
    public void outlinesTheSpawnAndStandTilesInTheInstance() throws Exception
    {
        inFight();
        goTo(NodeData.GREEN_EAST_NE);
        overlay(TileOverlay.class).render(graphics);
        // The spawn tile is outlined in blue and the current stand tile in green, checked at the
        // first corner of each tile's polygon.
        assertEquals(Color.BLUE.getRGB(), corner(SPAWN));
        assertEquals(Color.GREEN.getRGB(), corner(NodeData.GREEN_EAST_NE.getStandTile(SPAWN)));

        BufferedImage outside = new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB);
        client.setInInstancedRegion(false);
        overlay(TileOverlay.class).render(outside.createGraphics());
        // Outside an instance, nothing is drawn on a fresh image.
        assertTrue(blank(outside));
    }

    int corner(WorldPoint tile)
    {
        Polygon polygon = Perspective.getCanvasTilePoly(client, LocalPoint.fromWorld(client, tile));
        // The first vertex of the projected tile polygon lies on the outline, so its colour shows
        // which colour was drawn there.
        return image.getRGB(polygon.xpoints[0], polygon.ypoints[0]);
    }

    @Test
    public void writesTheOrientationsAtTheBoss() throws Exception
    {
        inFight();
        boss.setOrientation(512);
        client.getLocalPlayer().setOrientation(1024);
        overlay(OrientationOverlay.class).render(graphics);
        assertFalse(blank(image));

        String label = String.format((String) hidden(OrientationOverlay.class, "LABEL_FORMAT"), 512, 1024, 1536);
        BufferedImage expected = new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB);
        Graphics2D expectedGraphics = expected.createGraphics();
        Point point = Perspective.getCanvasTextLocation(client, expectedGraphics, boss.getLocalLocation(), label, 1);
        expectedGraphics.drawString(label, point.getX(), point.getY());
        // Drawing the formatted label at the same text location on a blank image must match every
        // pixel, so the overlay draws nothing else.
        assertArrayEquals(pixels(expected), pixels(image));
    }

    static int[] pixels(BufferedImage image)
    {
        // TYPE_INT_RGB images keep one int per pixel in a DataBufferInt, so this is the live pixel
        // array.
        return ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
    }

    static boolean blank(BufferedImage image)
    {
        for (int pixel : pixels(image))
        {
            // Only the colour bits are compared, so a pixel counts as blank when it is pure black.
            if ((pixel & 0xFFFFFF) != 0)
            {
                return false;
            }
        }
        return true;
    }
}
