package zulrah.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling house", priority = 10)
public class HouseHandlingTask extends BaseBankingTask
{
	private static String[] lookupStrings;
	private static int[] constantInts;
	
	static 
	{
		initHouseConstants();
		initHouseStrings();
	}

	@Override
	public boolean run()
	{
		if (!isZero(isInHouseRegion() ? 1 : 0) || isZero(getBankLoadout().needsToBank() ? 1 : 0))
		{
			return constantInts[0] != 0;
		}
		
		int tabCount = Inventory.getCount(tab ->
		{
			String action = lookupStrings[constantInts[6]];
			return tab.hasAction(tabAction -> action.equals(tabAction));
		});
		if (greaterThan(tabCount, config.multiple()) && isNonZero(config.multiple()))
		{
			return constantInts[0] != 0;
		}
		
		if (isNonZero(isInBankArea() ? 1 : 0))
		{
			return constantInts[0] != 0;
		}
		
		if (isZero(client.isInInstancedRegion() ? 1 : 0))
		{
			return constantInts[0] != 0;
		}
		
		if (isZero(Players.getLocal().isIdle() ? 1 : 0) || same(Static.getClient().getGameState(), GameState.LOADING))
		{
			return constantInts[0] != 0;
		}
		
		if (isNonZero(Widgets.isVisible(Widgets.get(constantInts[1], constantInts[0])) ? 1 : 0))
		{
			Keyboard.type((char) constantInts[2]);
			return constantInts[3] != 0;
		}
		
		TileObject house = TileObjects.getNearest(obj -> isNotNull(obj.getName()) && isNonZero(obj.getName().contains(lookupStrings[constantInts[3]]) ? 1 : 0));
		if (isNotNull(house))
		{
			house.interact(lookupStrings[constantInts[0]]);
			return constantInts[3] != 0;
		}
		
		return constantInts[0] != 0;
	}
	
	@Inject
	protected HouseHandlingTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearResolver gearResolver)
	{
		super(zulrah, config, client, gearResolver);
	}
	
	// True when instanced and any loaded map region is one of the two target regions
	private boolean isInHouseRegion()
	{
		if (isZero(client.isInInstancedRegion() ? 1 : 0))
		{
			return constantInts[0] != 0;
		}
		
		int[] regions = client.getMapRegions();
		for (int i = constantInts[0]; lessThan(i, regions.length); i++)
		{
			int region = regions[i];
			if (!unequal(region, constantInts[4]) || equal(region, constantInts[5]))
			{
				return constantInts[3] != 0;
			}
		}
		
		return constantInts[0] != 0;
	}
	
	@Override
	public boolean bankStep()
	{
		return constantInts[0] != 0;
	}

	private static void initHouseConstants()
	{
		constantInts = new int[9];
		constantInts[0] = (0xD3 ^ 0x93 ^ (0xFF ^ 0x9E)) & (0x64 ^ 0x35 ^ (0x1F ^ 0x6F) ^ -" ".length());
		constantInts[1] = -(~0x68 & 0x4C79) & (~0x1 & 0x4E5F);
		constantInts[2] = 0x6C ^ 0x5F;
		constantInts[3] = " ".length();
		constantInts[4] = ~0x808 & 0x2B38;
		constantInts[5] = -(137 + 92 - 166 + 82) & (~0x1C00 & 0x3FBF);
		constantInts[6] = "  ".length();
		constantInts[7] = "   ".length();
		constantInts[8] = 0xBD ^ 0xB5;
	}

	private static void initHouseStrings()
	{
		lookupStrings = new String[constantInts[7]];
		lookupStrings[constantInts[0]] = decryptBlowfish("ZUE5KCW7cwPgHcQve9PKyQ==", "Nvhxd");
		lookupStrings[constantInts[3]] = decryptDes("WSyGLsKeVHRTV7aOgoAzfg==", "NSmmA");
		lookupStrings[constantInts[6]] = decryptDes("egxFjhNeK5E=", "Xrpxd");
	}

	private static boolean equal(int lhsInt, int rhsInt)
	{
		return lhsInt == rhsInt;
	}

	private static boolean unequal(int lhsInt, int rhsInt)
	{
		return lhsInt != rhsInt;
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static boolean lessThan(int lhsInt, int rhsInt)
	{
		return lhsInt < rhsInt;
	}

	private static boolean greaterThan(int lhsInt, int rhsInt)
	{
		return lhsInt > rhsInt;
	}

	private static boolean same(Object lhsObj, Object rhsObj)
	{
		return lhsObj == rhsObj;
	}

	private static boolean isNotNull(Object obj)
	{
		return obj != null;
	}

	// Decodes an obfuscated string constant
	private static String decryptBlowfish(String string, String string2)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(string2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(constantInts[6], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	// Decodes an obfuscated string constant
	private static String decryptDes(String string, String string2)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(string2.getBytes(StandardCharsets.UTF_8)), constantInts[8]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constantInts[6], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}
}
