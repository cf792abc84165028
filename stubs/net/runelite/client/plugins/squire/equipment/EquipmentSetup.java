// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.client.plugins.squire.equipment;

import lombok.Getter;

@Getter
public class EquipmentSetup
{
    private final int[] ids;

    public EquipmentSetup(int... ids)
    {
        this.ids = ids;
    }
}
