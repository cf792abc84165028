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

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating for space", priority = Integer.MAX_VALUE, register = true)
public class EatForSpaceTask extends BaseZulrahTask
{
	private boolean readyToEat = lookupInts[0] != 0;
	private static int[] lookupInts;
	private static String[] lookupStrings;

	static
	{
		initIntTable();
		initStringTable();
	}

	private static String decryptDes(String encrypted, String keyText)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), lookupInts[4]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(lookupInts[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private static boolean isNotSame(Object left, Object right)
	{
		return left != right;
	}

	@Inject
	protected EatForSpaceTask(ZulrahTracker tracker, Client client, SquireZulrahConfig config)
	{
		super(tracker, client, config);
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
			if (null != null)
			{
				return null;
			}
		}
		return String.valueOf(output);
	}

	private static void initIntTable()
	{
		lookupInts = new int[5];
		lookupInts[0] = (0x26 ^ 0x7D) & ~(0x19 ^ 0x42);
		lookupInts[1] = " ".length();
		lookupInts[2] = "  ".length();
		lookupInts[3] = "   ".length();
		lookupInts[4] = 0x6C ^ 0x36 ^ (0x50 ^ 2);
	}

	private static boolean isLessThan(int left, int right)
	{
		return left < right;
	}

	private static void initStringTable()
	{
		lookupStrings = new String[lookupInts[3]];
		lookupStrings[lookupInts[0]] = decodeXorString("", "");
		lookupStrings[lookupInts[1]] = decryptDes("", "");
		lookupStrings[lookupInts[2]] = decryptDes("", "");
	}

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		if (isNotSame(event.getType(), ChatMessageType.GAMEMESSAGE))
		{
			return;
		}
		if (isZero(event.getMessage().contains(lookupStrings[1]) ? 1 : 0))
		{
			return;
		}
		this.readyToEat = lookupInts[1] != 0;
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

	@Override
	public boolean execute()
	{
		if (isZero(this.readyToEat ? 1 : 0))
		{
			return lookupInts[0] != 0;
		}
		Item food = Inventory.getFirst(item ->
		{
					String target = lookupStrings[2];
					return item.hasAction(s -> target.equals(s));
				}
		);
		this.readyToEat = lookupInts[0] != 0;
		if (food == null)
		{
			return lookupInts[0] != 0;
		}
		food.interact(lookupStrings[0]);
		return lookupInts[1] != 0;
	}
}
