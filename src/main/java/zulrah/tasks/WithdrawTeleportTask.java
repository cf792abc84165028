package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Withdrawing teleport", priority = Integer.MAX_VALUE, blocking = true)
public class WithdrawTeleportTask extends ZulrahTask
{
    @Override
    public boolean tryAct()
    {
        // 12938 is the item id of the teleport that gets withdrawn
        if (Bank.isOpen() && !Inventory.contains(12938) && Bank.contains(12938))
        {
            Bank.withdraw(12938, 1, Bank.WithdrawMode.ITEM);
            return true;
        }
        if (Bank.isOpen())
        {
            // With no teleport in the bank, the way back is walked
            if (!Inventory.contains(12938))
            {
                zulrah.setState(TaskState.TRANSPORTING_ZULRAH);
            }
            Bank.close();
            return true;
        }
        return false;
    }

    @Inject
    public WithdrawTeleportTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
    {
        super(config, zulrah, client, TaskState.BANKING);
    }
}
