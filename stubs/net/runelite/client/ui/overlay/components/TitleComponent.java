// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
    private final String text;
    private final Color color;

    @Override
    public List<String> getTexts()
    {
        return Arrays.asList(text);
    }
}
