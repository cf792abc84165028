// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;

import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

/**
 * Item ids with the count of each that a trip needs, carried or worn.
 */
public class BankLoadout
{
    @Getter
    private final Map<Integer, Integer> items = new LinkedHashMap<>();

    public BankLoadout add(int id, int count)
    {
        items.put(id, count);
        return this;
    }

    public int missing(int id)
    {
        int held = Inventory.getCount(item -> item.getId() == id) + (Equipment.contains(id) ? 1 : 0);
        return Math.max(0, items.get(id) - held);
    }

    public boolean needsToBank()
    {
        return items.keySet().stream().anyMatch(id -> missing(id) > 0);
    }
}
