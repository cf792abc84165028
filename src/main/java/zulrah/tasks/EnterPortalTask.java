package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Entering portal", priority = 1000, blocking = true)
public class EnterPortalTask extends BaseBankingTask {

    private static final String ACTION = xorDecode("", "");

    @Inject
    protected EnterPortalTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearResolver gearResolver) {
        super(zulrah, config, client, gearResolver);
    }

    @Override
    public boolean bankStep() {
        return false;
    }

    @Override
    public boolean run() {
        if (isZero(zulrah.isBanking() ? 1 : 0) && !isZero(isInBankArea() ? 1 : 0)) {
        int[] portalIds =  new int[" ".length()];
        portalIds[0] = 26645;
            TileObject portal = TileObjects.getNearest(portalIds);
            if(isNull(portal))
                    return false;

            if(isNonZero(getBankLoadout().needsToBank() ? 1 : 0))
                return false;

            portal.interact(ACTION);
            return true;
        } else
            return false;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    // Decodes a Base64 string and XORs it with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }
}
