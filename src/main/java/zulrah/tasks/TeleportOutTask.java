package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Teleporting out", priority = 1)
public class TeleportOutTask extends ZulrahTask2 {

    @Inject
    protected TeleportOutTask(Client client, SquireZulrahConfig config) {
        super(client, config);
    }

    private static String decryptDes3(String str, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, ints3[2]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints3[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings3() {
        strings3 = new String[ints3[1]];
        strings3[ints3[0]] = decryptDes3("", "USrcR");
    }

    private static boolean isNonZero(int i) {
        return i != ints3[0];
    }

    private static boolean intGreaterOrEqual(int i, int j) {
        return i >= j;
    }

    private static boolean isZero(int i) {
        return i == ints3[0];
    }

    private static void initInts3() {
        ints3 = new int[4];
        ints3[0] = 0;
        ints3[1] = " ".length();
        ints3[2] = 8;
        ints3[3] = "  ".length();
    }

    static {
        initInts3();
        initStrings3();
    }

    private static boolean isSame(Object i, Object j) {
        return i == j;
    }

    private static boolean isNotNull(Object i) {
        return i != null;
    }

    private static String[] strings3;
    private static int[] ints3;

    @Override
    public boolean performStep() {
        if (isZero(zulrah.shouldTeleportOut() ? ints3[1] : ints3[0])) return ints3[0] != 0;
        int supplyCount = Inventory.getCount(new Predicate<Item>() {
            @Override
            public boolean test(Item item) {
                return item.hasAction(strings3[ints3[0]]);
            }
        });
        // Zero when a cure is wanted but none is carried
        int hasCure;
        if (isZero(Inventory.contains(new Predicate<Item>() {
            @Override
            public boolean test(Item item) {
                return item.getName().startsWith(config.cure().getCureItemName());
            }
        }) ? ints3[1] : ints3[0]) && !isSame(config.cure(), CureMode.IGNORE)) {
            hasCure = ints3[0];
        } else {
            hasCure = ints3[1];
        }
        if (intGreaterOrEqual(supplyCount, config.multiple()) && isNonZero(config.multiple()) && isNonZero(hasCure)) {
            return ints3[0] != 0;
        }

        zulrah.setTeleportingOut((ints3[1] != 0));
        BankItemSpec teleportItem = config.bankTeleportItem();
        Item item = Inventory.getFirst(new Predicate<Item>() {
            @Override
            public boolean test(Item item) {
                return item.getName().startsWith(teleportItem.getItemName());
            }
        });
        if (isNotNull(item)) {
            teleportItem.getUseAction().accept(item);
            return ints3[1] != 0;
        }
        return config.bankLocation().getTravelAction().getAsBoolean();
    }
}
