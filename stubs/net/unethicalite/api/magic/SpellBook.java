// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class SpellBook
{
    public enum Lunar
    {
        CURE_ME;

        public void cast()
        {
            Static.getClient().log("cast " + name());
        }
    }
}
