package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Teleporting to Zul'Andra", priority = 5)
public class ZulAndraTeleportTask extends BaseBankingTask
{
	public static final int teleportWidgetId;

	private static int[] constantInts;

	static 
	{
		initTeleportConstants();
		teleportWidgetId = constantInts[0];
	}

	@Override
	public int getInvalidIndex()
	{
		return constantInts[0];
	}

	@Override
	public boolean bankStep()
	{
		if (isNonZero(getBankLoadout().needsToBank() ? 1 : 0))
		{
			return constantInts[1] != 0;
		}
		
		if (isNonZero(Bank.isOpen() ? 1 : 0))
		{
			return constantInts[1] != 0;
		}
		
		if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0))
		{
			Dialog.enterAmount(constantInts[1]);
		}
		
		return constantInts[2] != 0;
	}

	@Inject
	protected ZulAndraTeleportTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearResolver gearResolver)
	{
		super(zulrah, config, client, gearResolver);
	}

	private static void initTeleportConstants()
	{
		constantInts = new int[3];
		constantInts[0] = -(~0x328E & 0x76BF) & (~0x85 & 0x77FF);
		constantInts[1] = (0x8C ^ 0x90 ^ (0xB6 ^ 0x96)) & (15 + 34 - -77 + 10 ^ 29 + 25 - -46 + 80 ^ -" ".length());
		constantInts[2] = " ".length();
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}
}
