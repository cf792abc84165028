package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Opening bank", priority = 5, blocking = true)
public class BankOpeningTask extends BaseBankingTask
{
	private static int[] constantInts;

	static 
	{
		initBankConstants();
	}

	@Override
	public boolean bankStep()
	{
		return constantInts[0] != 0;
	}
	
	@Inject
	protected BankOpeningTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearResolver gearResolver)
	{
		super(zulrah, config, client, gearResolver);
	}

	private static void initBankConstants()
	{
		constantInts = new int[1];
		constantInts[0] = (0xA0 ^ 0x9A) & ~(0x35 ^ 0xF);
	}
}
