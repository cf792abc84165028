// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api;

public final class ItemID
{
    public static final int RING_OF_RECOIL = 2550;

    private ItemID()
    {
    }
}
