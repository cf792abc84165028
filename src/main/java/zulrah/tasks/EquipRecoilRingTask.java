package zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping recoil ring", priority = Integer.MAX_VALUE -1, blocking = true)
public class EquipRecoilRingTask extends Task {
    private static final String ACTION = decrypt("", "");

    public boolean run() {
       Item ring =  Equipment.fromSlot(EquipmentInventorySlot.RING);
       if(isNotNull(ring) && intsEqual(ring.getId(), ItemID.RING_OF_RECOIL))
           return false;

      Item recoil = Inventory.getFirst(ItemID.RING_OF_RECOIL);
      if(isNull(recoil))
          return false;

      recoil.interact(ACTION);
      return true;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean intsEqual(int a, int b) {
        return a == b;
    }

    // Decodes an encrypted string constant
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
