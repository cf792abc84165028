package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Returning to Zul'Andra", priority = 10, blocking = true)
public class ReturnTask extends ZulrahTask2 {

    @Inject
    protected ReturnTask(Client client, SquireZulrahConfig config) {
        super(client, config);
    }


    private static String decodeXorString(String encodedString, String keyString) {
        byte[] decodedBytes = Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8));
        encodedString = new String(decodedBytes, StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] encodedChars = encodedString.toCharArray();
        int keyIndex = ints2[0];
        char[] keyChars = keyString.toCharArray();
        for (int i = ints2[0], length = encodedChars.length; intLessThan2(i, length); i++) {
            char encodedChar = encodedChars[i];
            char decodedChar = (char) (encodedChar ^ keyChars[keyIndex % keyChars.length]);
            result.append(decodedChar);
            keyIndex++;
        }
        return String.valueOf(result);
    }


    private static boolean intGreaterOrEqual(int i, int j) {
        return i >= j;
    }

    private static boolean isZero(int i) {
        return i == ints2[0];
    }

    private static String decryptDes2(String str, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(digestOfPassword, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints2[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isSame(Object i, Object j) {
        return i == j;
    }

    private static boolean isNotSame(Object i, Object j) {
        return i != j;
    }


    private static boolean intLessThan2(int i, int j) {
        return i < j;
    }


    private static boolean isNonZero(int i) {
        return i != ints2[0];
    }

    private static boolean isNull(Object i) {
        return i == null;
    }


    private static void initInts2() {
        ints2 = new int[5];
        ints2[0] = 0;
        ints2[1] = " ".length();
        ints2[2] = 11701;
        ints2[3] = "  ".length();
        ints2[4] = "   ".length();
    }


    private static void initStrings2() {
        strings2 = new String[ints2[4]];
        strings2[ints2[0]] = decodeXorString("", "");
        strings2[ints2[1]] = decryptDes2("", "");
        strings2[ints2[3]] = decryptDes2("", "");
    }

    private static int[] ints2;
    private static String[] strings2;

    static  {
        initInts2();
        initStrings2();
    }

    @Override
    public boolean performStep()
    {
        if (intGreaterOrEqual(Inventory.getCount(item -> item.hasAction(strings2[ints2[3]])), config.multiple()) && !isZero(config.multiple())) {
            // Zero when a cure is wanted but none is carried
            int proceed;
            if (isZero(Inventory.contains(new Predicate<Item>() {
                @Override
                public boolean test(Item item) {
                    return item.getName().startsWith(config.cure().getCureItemName());
                }
            }) ? ints2[1] : ints2[0]) && isNotSame(config.cure(), CureMode.CURE_SELF) && !isSame(config.cure(), CureMode.IGNORE)) {
                proceed = ints2[0];
            } else {
                proceed = ints2[1];
            }
            if (isZero(proceed))
                return ints2[0] != 0;
            if (isNonZero(Dialog.isViewingOptions() ? ints2[1] : ints2[0])) {
                Dialog.chooseOption(strings2[ints2[0]]);
                return ints2[1] != 0;
            }
            TileObject portal = TileObjects.getNearest(ints2[2]);
            if (isNull(portal))
                return ints2[0] != 0;
            portal.interact(strings2[ints2[1]]);
            return ints2[1] != 0;
        }
        return ints2[0] != 0;
    }
}
