// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Draws its rows top to bottom, the texts of a row spread across the width. The texts of the last
 * render are kept in drawnTexts.
 */
@Getter
@Setter
public class PanelComponent
{
    private static final int LINE_HEIGHT = 16;

    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private final List<String> drawnTexts = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension(129, 0);

    public Dimension render(Graphics2D graphics)
    {
        drawnTexts.clear();
        int y = border.y;
        for (LayoutableRenderableEntity child : children)
        {
            y += LINE_HEIGHT;
            List<String> texts = child.getTexts();
            for (int i = 0; i < texts.size(); i++)
            {
                String text = texts.get(i);
                if (text != null)
                {
                    graphics.drawString(text, border.x + i * preferredSize.width / texts.size(), y);
                    drawnTexts.add(text);
                }
            }
        }
        return new Dimension(preferredSize.width, y + border.height);
    }
}
