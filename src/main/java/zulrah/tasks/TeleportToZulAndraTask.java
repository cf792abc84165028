package zulrah.tasks;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.fw.Task;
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
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Teleporting to Zul-andra")
public class TeleportToZulAndraTask extends Task {
    private static final String[] actionStrings = {decryptDes("", "")};
    @Inject
    private RegionHelper regionHelper;
    private final SquireZulrah zulrah;
    private final Client client;
    private final SquireZulrahConfig config;

    @Inject
    public TeleportToZulAndraTask(SquireZulrah zulrah, Client client, SquireZulrahConfig config) {
        this.zulrah = zulrah;
        this.client = client;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (this.zulrah.getState() != TaskState.DONE || this.zulrah.isPaused()) {
            return false;
        }
        if (this.config.transport() != TransportType.ZUL_ANDRA_TELEPORT) {
            return false;
        }
        if (!this.regionHelper.isInRegion(13130)) {
            return false;
        }
        Item teleport = Inventory.getFirst(12938);
        if (teleport == null) {
            return false;
        }
        teleport.interact(actionStrings[0]);
        return true;
    }

    private InventorySetup createInventorySetup() {
        return new InventorySetup();
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
