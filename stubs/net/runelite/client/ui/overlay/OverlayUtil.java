// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

public class OverlayUtil
{
    public static void renderPolygon(Graphics2D graphics, Polygon polygon, Color color)
    {
        graphics.setColor(color);
        graphics.draw(polygon);
    }
}
