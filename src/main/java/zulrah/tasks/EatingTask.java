package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating", priority = 50)
public class EatingTask extends BaseZulrahTask
{
	private static String[] lookupStrings;
	private static int[] lookupInts;

	static
	{
		initIntTable();
		initStringTable();
	}

	@Inject
	protected EatingTask(ZulrahTracker tracker, Client client, SquireZulrahConfig config)
	{
		super(tracker, client, config);
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static boolean isLessThan(int left, int right)
	{
		return left < right;
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeXorString(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyPos = lookupInts[0];
		char[] encodedChars = encoded.toCharArray();
		int length = encodedChars.length;
		int i = lookupInts[0];
		while (isLessThan(i, length))
		{
			char c = encodedChars[i];
			output.append((char) (c ^ keyChars[(keyPos++) % keyChars.length]));
			"".length();
			i++;
			"".length();
			if ((57 + 83 - 37 + 41 ^ 28 + 81 - -30 + 9) > (55 + 136 - 129 + 80 ^ 69 + 27 - 32 + 74))
			{
				return null;
			}
		}
		return String.valueOf(output);
	}

	private static boolean isNonZero(int i)
	{
		return i != 0;
	}

	private static boolean isNotNull(Object object)
	{
		return object != null;
	}

	private static boolean isEqual(int left, int right)
	{
		return left == right;
	}

	private static boolean isLessOrEqual(int left, int right)
	{
		return left <= right;
	}

	@Override
	public boolean execute()
	{
		// Prefer food that is not the combo-eat item
		Item food = Inventory.getFirst(item ->
		{
					String target1 = lookupStrings[lookupInts[7]];
					int matches;
					if (isNonZero(item.hasAction(s -> target1.equals(s)) ? 1 : 0) && isNotEqual(item.getId(), lookupInts[4]))
					{
						matches = lookupInts[3];
						"".length();
						if ((0xA ^ 0x7B ^ (0x42 ^ 0x37)) <= "   ".length())
						{
							return ((0x64 ^ 0x6D ^ (0x79 ^ 0x60)) & (38 + 21 - -41 + 54 ^ 50 + 21 - -25 + 42 ^ -" ".length()) & 1) != 0;
						}
					}
					else
					{
						matches = lookupInts[0];
					}
					return (matches & 1) != 0;
				}
		);
		if (isNull(food))
		{
			food = Inventory.getFirst(item ->
			{
						String target = lookupStrings[lookupInts[6]];
						return item.hasAction(s -> target.equals(s));
					}
			);
			if (isNull(food))
			{
				return lookupInts[0] != 0;
			}
		}
		if (isEqual(Players.getLocal().getAnimation(), lookupInts[1]))
		{
			if (isGreater(Combat.getMissingHealth(), lookupInts[2]))
			{
				food.interact(lookupStrings[lookupInts[0]]);
				return lookupInts[3] != 0;
			}
			return lookupInts[0] != 0;
		}
		if (isLessOrEqual(Combat.getCurrentHealth(), this.config.eatAtHP()))
		{
			food.interact(lookupStrings[lookupInts[3]]);
			int[] ids = new int[lookupInts[3]];
			ids[lookupInts[0]] = lookupInts[4];
			Item item = Inventory.getFirst(ids);
			// Combo-eat the second item right after the regular food
			if (isNotNull(item) && isNotEqual(food.getId(), lookupInts[4]))
			{
				item.interact(lookupStrings[lookupInts[5]]);
			}
			return lookupInts[3] != 0;
		}
		return lookupInts[0] != 0;
	}

	private static boolean isNotEqual(int left, int right)
	{
		return left != right;
	}

	private static String decryptDesWithKey(String encrypted, String keyText)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), lookupInts[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(lookupInts[5], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static void initIntTable()
	{
		lookupInts = new int[10];
		lookupInts[0] = (0x4E ^ 5 ^ (0x2E ^ 0x25)) & (226 + 186 - 226 + 56 ^ 136 + 42 - 118 + 118 ^ -" ".length());
		lookupInts[1] = ~0x4401 & 0x57D1;
		lookupInts[2] = 23 + 36 - 27 + 118 ^ 55 + 123 - 99 + 51;
		lookupInts[3] = " ".length();
		lookupInts[4] = ~0x1302 & 0x1F4A;
		lookupInts[5] = "  ".length();
		lookupInts[6] = "   ".length();
		lookupInts[7] = 0xB ^ 0xF;
		lookupInts[8] = 0x90 ^ 0xA3 ^ (0x61 ^ 0x57);
		lookupInts[9] = 0x8C ^ 0x92 ^ (0x2F ^ 0x39);
	}

	private static String decryptDesEmptyKey(String encrypted, String keyText)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(lookupInts[5], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private static void initStringTable()
	{
		lookupStrings = new String[lookupInts[8]];
		lookupStrings[lookupInts[0]] = decodeXorString("", "");
		lookupStrings[lookupInts[3]] = decryptDesEmptyKey("", "");
		lookupStrings[lookupInts[5]] = decryptDesWithKey("", "");
		lookupStrings[lookupInts[6]] = decryptDesWithKey("", "");
		lookupStrings[lookupInts[7]] = decryptDesWithKey("", "");
	}

	private static boolean isGreater(int left, int right)
	{
		return left > right;
	}
}
