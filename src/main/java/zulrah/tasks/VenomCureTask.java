package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

@TaskDesc(name = "Curing venom", priority = 100, register = true)
public class VenomCureTask extends Task { 
	private static int[] constants;
	private static String[] cureItemNames;

	private final SquireZulrahConfig config;
	private final Duration venomWindow = Duration.ofSeconds(14);

	// The tracked varp last changed no later than the task's making
	private Instant lastVenomTime = Instant.now();

	private static boolean isPositive(int n) {
		return n > 0;
	}

	@Override
	public boolean run() {
		if (isZero(Combat.isVenomed() ? 1 : 0)) {
			return constants[0] != 0;
		}

		if (isPositive(compareTimes(Duration.between(lastVenomTime, Instant.now()).toSeconds(), venomWindow.toSeconds()))) {
			switch (config.cure()) {
				case ANTI_VENOM:
					Item antiVenom = Inventory.getFirst((item) -> item.getName().startsWith(cureItemNames[constants[6]]));

					if (isNull(antiVenom)) {
						return constants[0] != 0;
					}

					antiVenom.interact(cureItemNames[constants[0]]);

					return constants[1] != 0;
				
				case ANTI_DOTE:
					Item antidote = Inventory.getFirst((item) -> item.getName().startsWith(cureItemNames[constants[5]]));

					if (isNull(antidote)) {
						return constants[0] != 0;
					}

					antidote.interact(cureItemNames[constants[1]]);

					return constants[1] != 0;

				case ANTI_POISON:
					Item antipoison = Inventory.getFirst((item) -> item.getName().toLowerCase().contains(cureItemNames[constants[4]]));

					if (isNull(antipoison)) {
						return constants[0] != 0;
					}

					antipoison.interact(cureItemNames[constants[2]]);

					return constants[1] != 0;

				case CURE_SELF:
					SpellBook.Lunar.CURE_ME.cast();

					return constants[1] != 0;
			}
		}

		return constants[0] != 0;
	}

	private static boolean isNull(Object n) {
		return n == null;
	}

	// Remembers when the tracked varp last changed.
	@Subscribe
	public void onVarbitChanged(VarbitChanged varbitChanged) {
		if (isEqual(varbitChanged.getVarpId(), constants[3])) {
			lastVenomTime = Instant.now();
		}
	}

	private static boolean isEqual(int n1, int n2) {
		return n1 == n2;
	}

	@Inject
	public VenomCureTask(SquireZulrahConfig config) {
		this.config = config;
	}

	private boolean shouldCure() {
		if (compareSeconds(Duration.between(lastVenomTime, Instant.now()).toSeconds(), venomWindow.toSeconds()) <= 0) {
			return constants[0] != 0;
		}
		if (isZero(Combat.isVenomed() ? 1 : 0) && isNonZero(Static.getClient().isInInstancedRegion() ? 1 : 0)) {
			return constants[0] != 0;
		}
		if (isZero(Combat.isVenomed() ? 1 : 0) && !isNonZero(Combat.isPoisoned() ? 1 : 0)) {
			return constants[0] != 0;
		}

		return constants[1] != 0;
	}

	private static int compareSeconds(long lhs, long rhs) {
		return (lhs < rhs) ? -1 : ((lhs == rhs) ? 0 : 1);
	}

	private static boolean isZero(int n) {
		return n == 0;
	}

	private static boolean isNonZero(int n) {
		return n != 0;
	}

	private static int compareTimes(long lhs, long rhs) {
		return (lhs < rhs) ? -1 : ((lhs == rhs) ? 0 : 1);
	}

	private static void initCureItemNames() {
		 cureItemNames = new String[constants[7]]; 
		
		 cureItemNames[constants[0]] = decryptBlowfish("", ""); 
		 cureItemNames[constants[1]] = decryptBlowfish("", ""); 
		 cureItemNames[constants[2]] = decryptBlowfish("", ""); 
		 cureItemNames[constants[4]] = decryptDes("", ""); 
		 cureItemNames[constants[5]] = decryptDes("", ""); 
		 cureItemNames[constants[6]] = decryptDes("", ""); 
	}

	private static void initConstants() {
		 constants = new int[9]; 
		 constants[0] = (12 +53 -51 +215 ^(0x18 ^0x75 ^0x76 ^0x47)) & (126 +104 -180 +135 ^ -(1 ^0x0));
		 constants[1] = 1; 
		 constants[2] = 1 << 1; 
		 constants[3] = 9 ^0x38 ^0x4d ^0x1a; 
		 constants[4] = 1 +1 +1; 
		 constants[5] = 0 ^0xde ^0xa7 ^0x1d ^0x60; 
		 constants[6] = (8 +6) ^(4 +7); 
		 constants[7] = 6; 
		 constants[8] = 8; 
	}

	private static String decryptDes(final String text, final String codeKey) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(codeKey.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[2], secretKey);
            return new String(instance.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(final String text, final String codeKey) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(codeKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(constants[2], secretKey);
            return new String(instance.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    static {
        initConstants();
        initCureItemNames();
    }
}
