// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets
{
    public static Widget get(int packedId)
    {
        return Static.getClient().getWidget(packedId);
    }

    public static Widget get(int group, int child)
    {
        return get(group << 16 | child);
    }

    public static boolean isVisible(Widget widget)
    {
        return widget != null && widget.isVisible();
    }
}
