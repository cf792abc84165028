// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.client.ui.overlay.components;

import java.util.List;

/**
 * One row of a panel: the texts drawn across it, a null text left blank.
 */
public interface LayoutableRenderableEntity
{
    List<String> getTexts();
}
