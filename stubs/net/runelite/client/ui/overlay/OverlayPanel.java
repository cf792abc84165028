// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Getter;

import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel extends Overlay
{
    @Getter
    protected final PanelComponent panelComponent = new PanelComponent();

    // Draws the lines added for this frame, then clears them for the next
    @Override
    public Dimension render(Graphics2D graphics)
    {
        Dimension dimension = panelComponent.render(graphics);
        panelComponent.getChildren().clear();
        return dimension;
    }
}
