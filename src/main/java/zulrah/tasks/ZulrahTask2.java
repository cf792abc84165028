package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.unethicalite.api.entities.NPCs;

public abstract class ZulrahTask2 extends Task {

    @Inject
    protected SquireZulrah zulrah;

    protected final SquireZulrahConfig config;
    private final Client client;


    protected ZulrahTask2(Client client, SquireZulrahConfig config) {
        this.client = client;
        this.config = config;
    }

    private static String[] strings;
    private static int[] ints;

    private static String decryptDes(String str, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, ints[4]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[5], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int i) {
        return i == ints[0];
    }

    private static boolean isNotNull(Object i) {
        return i != null;
    }

    private static void initInts() {
        ints = new int[6];
        ints[0] = 0;
        ints[1] = " ".length();
        ints[2] = 9008;
        ints[3] = 9007;
        ints[4] = 8;
        ints[5] = "  ".length();
    }

    private static void initStrings() {
        strings = new String[ints[1]];
        strings[ints[0]] = decryptDes("", "");
    }

    static {
        initInts();
        initStrings();
    }

    private static boolean intEquals(int i, int j) {
        return i == j;
    }

    private static boolean intNotEquals(int i, int j) {
        return i != j;
    }

    // True when inside an instance whose map regions include one of the two expected regions
    private boolean isAtZulrah()
    {
        if (isZero(client.isInInstancedRegion() ? ints[1] : ints[0])) {
            zulrah.setInInstance(ints[0] != 0);
            return ints[0] != 0;
        }
        for (int region : client.getMapRegions())
            if (!intNotEquals(region, ints[2]) || intEquals(region, ints[3]))
                return ints[1] != 0;
        return ints[0] != 0;
    }

    private static boolean intLessThan(int i, int j) {
        return i < j;
    }

    public boolean run()
    {
        if (isZero(isAtZulrah() ? ints[1] : ints[0]))
            return ints[0] != 0;

        if (isNotNull(NPCs.getNearest(strings[ints[0]])))
            return ints[0] != 0;

        return this.performStep();
    }

    public abstract boolean performStep();
}
