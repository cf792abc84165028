// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api;

public enum Prayer
{
    PROTECT_ITEM,
    PROTECT_FROM_MAGIC,
    PROTECT_FROM_MISSILES,
    PROTECT_FROM_MELEE,
    EAGLE_EYE,
    MYSTIC_MIGHT,
    RIGOUR,
    AUGURY;

    // The packed id of the prayer's widget in the prayer book
    public int getWidgetInfo()
    {
        return 541 << 16 | ordinal() + 1;
    }
}
