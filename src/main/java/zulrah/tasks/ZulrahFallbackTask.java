package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public class ZulrahFallbackTask extends ZulrahTask
{
	private static int[] constantInts;

	static 
	{
		initFallbackConstants();
	}

	@Inject
	public ZulrahFallbackTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client, TaskState state)
	{
		super(config, zulrah, client, state);
	}

	@Override
	public boolean tryAct()
	{
		return constantInts[0] != 0;
	}

	private static void initFallbackConstants()
	{
		constantInts = new int[1];
		constantInts[0] = (0x36 ^ 0x62) & ~(0x21 ^ 0x75);
	}
}
