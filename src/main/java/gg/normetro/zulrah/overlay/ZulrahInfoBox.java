/*
 * Draws a stats panel in the top-left of the client each frame. It shows elapsed run time, the
 * current task, kill and bank counts, and the reset count with its hourly rate. While the tracker
 * holds a boss NPC, it also shows that NPC's health and two route fields. Label texts come from a
 * static table that is filled once at class load. initStrings first builds an int table of indices
 * and sizes, then decodes each label with the xor or cipher helpers.
 */
package gg.normetro.zulrah.overlay;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrah;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.util.Text;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import zulrah.tasks.ZulrahTracker;

@Singleton
public class ZulrahInfoBox extends OverlayPanel {
    
    private final ZulrahTracker stateTracker;
    private final SquireZulrah plugin;
    
    // Projects the given count to an hourly rate based on the time since the plugin started
    public long perHour(int count) {
        Duration elapsed = Duration.between(plugin.getStarted(), Instant.now());

        if (isZero(elapsed.isZero() ? 1 : 0)) {
            double elapsedMillis = elapsed.toMillis();
            double msPerHour = Duration.ofHours(1L).toMillis();
            // The double result is truncated to int and then widened to the long return type.
            return (int) (count * msPerHour / elapsedMillis);
        }
        return 0L;
    }

    
    @Inject
    public ZulrahInfoBox(SquireZulrah plugin,
                         ZulrahTracker stateTracker) {
        this.plugin = plugin;
        this.stateTracker = stateTracker;
        setPosition(OverlayPosition.TOP_LEFT);
        setPriority(OverlayPriority.LOW);
    }
    
    static {
        initStrings();
    }

    private static String decryptDes(String base64, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestedKey = md.digest(password.getBytes(StandardCharsets.UTF_8));
            // Only the first constants[10] = 8 digest bytes are kept, because a DES key is 8 bytes
            // long.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digestedKey, constants[10]), "DES");
            
            Cipher cipher = Cipher.getInstance("DES");
            // constants[4] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[4], keySpec);
            
            byte[] encrypted = Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encrypted);
            
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDefault(String base64, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestedKey = md.digest(password.getBytes(StandardCharsets.UTF_8));
            // Unlike decryptDes, this uses the whole digest as the key without trimming it.
            SecretKeySpec keySpec = new SecretKeySpec(digestedKey, "");
            
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[4], keySpec);
            
            byte[] encrypted = Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encrypted);
            
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    
    @Override
    public Dimension render(Graphics2D graphics) {
        // A null return draws nothing for this frame and adds no children.
        if(isNonZero(plugin.isPaintDisabled() ? 1 : 0)){
        	return null;
        }
        
        // constants[0] is 10, so each border side is 10 pixels.
        panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));
        // This is a width of 258 and a height of 0, from constants[1] and constants[2].
        panelComponent.setPreferredSize(new Dimension(constants[1], constants[2]));
        
        // Children are added anew on every call, and super.render at the end lays them out and
        // draws them.
        panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(strings[constants[2]]).build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[3]])
                .right(strings[constants[4]]).build());
        
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[5]])
                .right(Time.format(Duration.between(plugin.getStarted(), Instant.now()))).build());
        
      
		panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[6]])
                .right(plugin.getManager().getCurrentTask()).build());
        
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[7]])
                .right(String.valueOf(plugin.getKillCount())).build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[8]])
                .right(String.valueOf(plugin.getBankCount())).build());

        // Reset count and rate are read separately, so the tracker could change between the two
        // reads.
        int resetsPerHour = (int) perHour(stateTracker.getResetCount());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[9]])
                .right(String.format(strings[constants[10]], stateTracker.getResetCount(), resetsPerHour)).build());

        NPC bossNPC = stateTracker.getBoss();
        
        if (isNotNull(bossNPC)) {
        
        	panelComponent.getChildren().add(LineComponent.builder()
                    .left(strings[constants[11]])
                    .right(String.valueOf((int) (bossNPC.getHealthRatio() * 4.25))).build());

            // constants[0] is 10, so this label is strings[10], not strings[0].
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(strings[constants[0]])
                    .right(Text.titleCase(stateTracker.getRoute().getData())).build());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(strings[constants[12]])
                    .right(Text.titleCase(stateTracker.getRoute().getData().getType())).build());
        }

        return super.render(graphics);
    }
    
    /**
     * These fields have no initializers, so the static block above, which runs first, sets them
     * and nothing later resets them.
     */
    private static String[] strings;
    private static int[] constants;
    
    private static void initConstants() {
        // Every entry is a small int, used as a table index, a size, a key length or a cipher
        // mode. Here 0 and 10 come from XORs, 258 comes from bit masks, and 1, 2 and 3 are
        // space-string lengths.
        constants = new int[14];
        constants[0] = 128 + 89 - 65 + 4 ^ 4 + 114 - 68 + 100;
        constants[1] = -(~0x900 & 0x1bd6) & (~0x4c20 & 0x5ff7);
        constants[2] = (0xe3 ^ 0xc0) & ~(0x47 ^ 0x64);
        constants[3] = " ".length();
        constants[4] = "  ".length();
        constants[5] = "   ".length();
        constants[6] = 0x22 ^ 0x26;
        constants[7] = 0x2a ^ 0x2f;
        constants[8] = 0x8c ^ 0x8a;
        constants[9] = 0x93 ^ 0x94;
        constants[10] = 0x98 ^ 0x90;
        // Addition binds tighter than ^, so this is 159 ^ 150 = 9.
        constants[11] = 42 + 14 - -35 + 68 ^ 59 + 7 - 16 + 100;
        constants[12] = 0xb6 ^ 0xbd;
        constants[13] = 0x73 ^ 0x7f;
    }
    
    private static void initStrings() {
        // Must run first, because the array size (constants[13] = 12), the indices and the helpers
        // all read constants.
        initConstants();
        // Slots 0 to 11 are filled in the order the lines below list them.
        strings = new String[constants[13]];
        strings[constants[2]] = xorDecode("", "");
        strings[constants[3]] = decryptDes("", "");
        strings[constants[4]] = xorDecode("", "");
        strings[constants[5]] = decryptDefault("", "");
        strings[constants[6]] = xorDecode("", "");
        strings[constants[7]] = xorDecode("", "");
        strings[constants[8]] = decryptDes("", "");
        strings[constants[9]] = decryptDes("", "");
        strings[constants[10]] = xorDecode("", "");
        strings[constants[11]] = decryptDes("", "");
        strings[constants[0]] = decryptDes("", "");
        strings[constants[12]] = decryptDefault("", "");
    }
    /**
     * First decodes the Base64 input to UTF-8 text. Then it XORs each character with the secret,
     * cycling through the secret's characters.
     */
    private static String xorDecode(String string, String secret) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] secretArray = secret.toCharArray();
        // i and count both start at constants[2], which is 0, and they advance together. With a
        // 3-character secret, character 4 is XORed with secret[4 % 3] = secret[1].
        int i = constants[2];
        char[] stringCharArray = string.toCharArray();
        int length = stringCharArray.length;
        int count = constants[2];
        while (isLessThan(count, length)) {
            char character = stringCharArray[count];
            builder.append((char) (character ^ secretArray[i % secretArray.length]));
            ++i;
            ++count;
        }
        return String.valueOf(builder);
    }
    

 
}
