// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.unethicalite.api.packets;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.widgets.Prayers;

public class WidgetPackets
{
    // A prayer's widget toggles that prayer
    public static void widgetFirstOption(Widget widget)
    {
        for (Prayer prayer : Prayer.values())
        {
            if (prayer.getWidgetInfo() == widget.getId())
            {
                Prayers.toggle(prayer);
                return;
            }
        }
        widget.interact("first option");
    }
}
