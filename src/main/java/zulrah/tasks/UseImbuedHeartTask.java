package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Using imbued heart", priority = 5)
public class UseImbuedHeartTask extends Task {
	private static final String[] actionStrings = {decryptXor("", "")};
	@Inject
	private SquireZulrah zulrah;

	@Override
	public boolean run() {
		if (this.zulrah.isPaused()) {
			return false;
		}
		Item imbuedHeart = Inventory.getFirst(20724, 27641);
		if (imbuedHeart == null) {
			return false;
		}
		// Still on cooldown
		if (Vars.getBit(5361) > 0) {
			return false;
		}
		imbuedHeart.interact(UseImbuedHeartTask.actionStrings[0]);
		return true;
	}

	private static String decryptXor(String encoded, final String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			sb.append((char) (chars[i] ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(sb);
	}
}
