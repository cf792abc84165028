package zulrah.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.stream.IntStream;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.ItemID;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping gear (deathwalk)", priority = Integer.MAX_VALUE, blocking = true)
public class EquipGearTask extends ZulrahTask
{
    private final GearResolver equipper;

    @Override
    public boolean tryAct()
    {
        // The ring of recoil is never counted as gear waiting in the inventory
        if (!Inventory.contains(item -> IntStream.of(equipper.getMageIds()).anyMatch(gearId -> gearId == item.getId() && gearId != ItemID.RING_OF_RECOIL)))
        {
            return false;
        }
        equipper.equipGear(equipper.getMageIds());
        return true;
    }

    @Inject
    public EquipGearTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client, GearResolver equipper)
    {
        super(config, zulrah, client, TaskState.COLLECTING_ZULRAH);
        this.equipper = equipper;
    }
}
