// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.client.ui.overlay.components;

import java.util.Arrays;
import java.util.List;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity
{
    private final String left;
    private final String right;

    @Override
    public List<String> getTexts()
    {
        return Arrays.asList(left, right);
    }
}
