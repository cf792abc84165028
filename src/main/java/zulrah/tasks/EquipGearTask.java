package zulrah.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.stream.IntStream;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping gear (deathwalk)", priority = Integer.MAX_VALUE, blocking = true)
public class EquipGearTask extends ZulrahTask
{
    private final GearResolver equipper;

    @Override
    public boolean tryAct()
    {
        // Item id 2550 is never counted as gear waiting in the inventory
        if (!Inventory.contains(item -> IntStream.of(equipper.getGearIds()).anyMatch(gearId -> gearId == item.getId() && gearId != 2550)))
        {
            return false;
        }
        equipper.removeGear(equipper.getGearIds());
        return true;
    }

    @Inject
    public EquipGearTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client, GearResolver equipper)
    {
        super(config, zulrah, client, TaskState.COLLECTING_ZULRAH);
        this.equipper = equipper;
    }
}
