// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

/**
 * A plain top-down projection: one canvas pixel for every eight local units, north down.
 */
public class Perspective
{
    private static final int SCALE = 8;

    public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
    {
        if (point == null)
        {
            return null;
        }
        int x0 = (point.getX() - 64) / SCALE;
        int y0 = (point.getY() - 64) / SCALE;
        int size = 128 / SCALE;
        return new Polygon(new int[]{x0, x0 + size, x0 + size, x0}, new int[]{y0, y0, y0 + size, y0 + size}, 4);
    }

    // Centres the text over the tile, raised by the height offset
    public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint point, String text, int zOffset)
    {
        if (point == null)
        {
            return null;
        }
        int width = graphics.getFontMetrics().stringWidth(text);
        return new Point(point.getX() / SCALE - width / 2, point.getY() / SCALE - zOffset);
    }
}
