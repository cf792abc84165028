package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@TaskDesc(name = "Enabling special", priority = 50)
public class EnableSpecialTask extends BaseZulrahTask
{
	private static int[] lookupInts;

	static
	{
		initIntTable();
	}

	@Override
	public boolean execute()
	{
		if (isNonZero(Combat.isSpecEnabled() ? 1 : 0))
		{
			return lookupInts[0] != 0;
		}
		Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
		if (isNull(weapon))
		{
			return lookupInts[0] != 0;
		}
		// Only for one specific weapon
		if (isNotEqual(weapon.getId(), lookupInts[1]))
		{
			return lookupInts[0] != 0;
		}
		if (isGreaterOrEqual(Combat.getMissingHealth(), lookupInts[2]) && !isLessThan(Combat.getSpecEnergy(), lookupInts[3]))
		{
			Combat.toggleSpec();
			return lookupInts[4] != 0;
		}
		return lookupInts[0] != 0;
	}

	private static boolean isLessThan(int left, int right)
	{
		return left < right;
	}

	private static boolean isNotEqual(int left, int right)
	{
		return left != right;
	}

	private static void initIntTable()
	{
		lookupInts = new int[5];
		lookupInts[0] = (132 + 44 - 111 + 72 ^ 63 + 50 - 42 + 69) & (0x31 ^ 0x40 ^ (0x76 ^ 2) ^ -" ".length());
		lookupInts[1] = -(~0x3056 & 0x3CD7) & (~0x4001 & 0x7EFF);
		lookupInts[2] = 0xBE ^ 0x9C ^ (0x93 ^ 0xBB);
		lookupInts[3] = 0x68 ^ 0x53 ^ (0x36 ^ 0x3F);
		lookupInts[4] = " ".length();
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static boolean isGreaterOrEqual(int left, int right)
	{
		return left >= right;
	}

	@Inject
	protected EnableSpecialTask(ZulrahTracker tracker, Client client, SquireZulrahConfig config)
	{
		super(tracker, client, config);
	}

	private static boolean isNonZero(int i)
	{
		return i != 0;
	}
}
