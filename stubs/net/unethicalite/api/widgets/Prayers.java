// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

/**
 * Toggling and disabling edit the client's active set directly, where the library clicks the
 * prayer widgets.
 */
public class Prayers
{
    public static boolean isEnabled(Prayer prayer)
    {
        return Static.getClient().getActivePrayers().contains(prayer);
    }

    public static void toggle(Prayer prayer)
    {
        Client client = Static.getClient();
        if (!client.getActivePrayers().remove(prayer))
        {
            client.getActivePrayers().add(prayer);
        }
        client.log("toggle prayer " + prayer);
    }

    public static boolean anyActive()
    {
        return !Static.getClient().getActivePrayers().isEmpty();
    }

    public static void disableAll()
    {
        Static.getClient().getActivePrayers().clear();
        Static.getClient().log("disable all prayers");
    }
}
