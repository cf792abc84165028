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
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Panic tping",
        priority = Integer.MAX_VALUE,
        blocking = true
)
public class PanicTeleportTask extends BaseZulrahTask {

	private static final String PRIMARY_INVENTORY_ACTION;
	private static final String ALTERNATE_INVENTORY_ACTION;
	private static final String COUNTED_ITEM_ACTION;

	@Inject
	protected PanicTeleportTask(ZulrahTracker context, Client client, SquireZulrahConfig config) {
		super(context, client, config);
	}

	@Override
	public boolean execute() {
		if (!client.isInInstancedRegion()) {
			return false;
		}

		int itemCount = Inventory.getCount(item -> item.hasAction(action -> COUNTED_ITEM_ACTION.equals(action)));
		if (itemCount > 0) {
			return false;
		}

		if (Combat.getCurrentHealth() > config.eatAtHP()) {
			return false;
		}

		for (TeleportItem item : TeleportItem.values()) {
			if (!Inventory.contains(item.getItemId()) && !Equipment.contains(item.getItemId())) {
				continue;
			}

			if (item.hasTwoStepAction()) {
				if (Inventory.contains(item.getItemId())) {
					Inventory.getFirst(item.getItemId()).interact(PRIMARY_INVENTORY_ACTION, ALTERNATE_INVENTORY_ACTION);
				}

				if (Equipment.contains(item.getItemId())) {
					Equipment.getFirst(item.getItemId()).interact(item.getAction());
					break;
				}
				continue;
			}

			if (Inventory.contains(item.getItemId())) {
				Inventory.getFirst(item.getItemId()).interact(item.getAction());
				break;
			}
		}

		BaseBankingTask.setActive(true);
		return true;
	}

	static {
		PRIMARY_INVENTORY_ACTION = desDecrypt("", "");
		ALTERNATE_INVENTORY_ACTION = xorDecode("", "");
		COUNTED_ITEM_ACTION = desDecrypt("", "");
	}

	private static String desDecrypt(String encoded, String key) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(2, secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		char[] encodedChars = encoded.toCharArray();
		int length = encodedChars.length;
		int index = 0;
		while (index < length) {
			char c = encodedChars[index];
			stringBuilder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++index;
		}
		return String.valueOf(stringBuilder);
	}
}
