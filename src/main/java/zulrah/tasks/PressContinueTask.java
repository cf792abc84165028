package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Pressing continue", priority = Integer.MAX_VALUE - 2, blocking = true)
public class PressContinueTask extends Task {
    private static final String DIALOG_TEXT = decrypt("", "");

    private final ZulrahTracker tracker;

    public boolean run() {
        if (isTrue(Dialog.canContinue() ? 1 : 0)) {
            if (isTrue(Dialog.getText().contains(DIALOG_TEXT) ? 1 : 0)) {
                tracker.resetRoute();
            }
            Dialog.continueSpace();
            return true;
        }
        return false;
    }

    @Inject
    public PressContinueTask(ZulrahTracker tracker) {
        this.tracker = tracker;
    }

    private static boolean isTrue(int i) {
        return i != 0;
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
