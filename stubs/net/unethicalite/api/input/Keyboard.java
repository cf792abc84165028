// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public class Keyboard
{
    public static void type(char key)
    {
        Static.getClient().log("type " + key);
    }
}
