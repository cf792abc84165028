// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars
{
    public static int getBit(int id)
    {
        return Static.getClient().getVarbit(id);
    }
}
