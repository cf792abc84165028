/*
 * Talks to the NPC with priestessNpcId while the plugin is in COLLECTING_ZULRAH, and sets the
 * state to DONE once a dialog or chat message shows completion. Each tryAct call takes at most one
 * step: using an item on item 12791, picking an option, or interacting with the NPC. The text it
 * matches and the actions it sends come from the strings array, which the decode helpers fill once
 * at class load.
 */
package zulrah.tasks;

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
import net.runelite.api.NPC;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Collecting items", priority = Integer.MAX_VALUE - 1, blocking = true, register = true)
public class CollectItemsTask extends ZulrahTask {
    /**
     * Seven entries: 0 to 3 come from xorDecode, 4 and 6 from cipherDecode, and 5 from desDecode.
     * An entry is null if its helper threw.
     */
    private static String[] strings;
    /**
     * The group goes in the high bits and the child in the low bits, so (602 << 16) | 6 is
     * 39452678; chatWidgetId gives 39452682 the same way.
     */
    private static final int optionsWidgetId = 602 << 16 | 6;
    private static final int chatWidgetId = 602 << 16 | 10;

    static {
        // Runs once when the class loads, so the array is filled before any instance can call
        // tryAct.
        initStrings();
    }

    @Inject
    public CollectItemsTask(SquireZulrahConfig zulrahConfig, SquireZulrah zulrah, Client client) {
        super(zulrahConfig, zulrah, client, TaskState.COLLECTING_ZULRAH);
    }

    @Override
    public boolean tryAct() {
        final NPC priestess = NPCs.getNearest(priestessNpcId);
        if (priestess == null) {
            return false;
        }
        // While item 12791 is held, one matching item is used on it per call, and the dialog
        // checks wait until no such item remains.
        if (Inventory.contains(12791)) {
            final Item item = Inventory.getFirst(i -> i.getName().endsWith(strings[6]));
            if (item != null) {
                item.useOn(Inventory.getFirst(12791));
                return true;
            }
        }
        if (Dialog.isOpen()) {
            // Setting DONE here does not return, so the chat and option checks below still run in
            // this call.
            if (Dialog.getText().contains(strings[0])) {
                zulrah.setState(TaskState.DONE);
            }
        }
        final Widget chatWidget = client.getWidget(chatWidgetId);
        // split takes strings[1] as a regex, and only the text before its first match is searched;
        // if nothing matches, the whole text is checked.
        if (Widgets.isVisible(chatWidget) && chatWidget.getText().split(strings[1])[0].contains(strings[2])) {
            zulrah.setState(TaskState.DONE);
            return false;
        }
        final Widget optionsWidget = client.getWidget(optionsWidgetId);
        if (Widgets.isVisible(optionsWidget)) {
            optionsWidget.interact(strings[3], strings[4]);
            return true;
        }
        // Reached only when no item, dialog or option step applied, so this starts the talk with
        // the NPC again.
        priestess.interact(strings[5]);
        return true;
    }

    private static void initStrings() {
        strings = new String[7];
        strings[0] = xorDecode("", "");
        strings[1] = xorDecode("", "");
        strings[2] = xorDecode("", "");
        strings[3] = xorDecode("", "");
        strings[4] = cipherDecode("", "");
        strings[5] = desDecode("", "");
        strings[6] = cipherDecode("", "");
    }

    // Base64-decodes the text, then XORs it with the repeated key characters
    private static String xorDecode(String code, String args) {
        code = new String(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = args.toCharArray();
        int number = 0;
        final char[] chars = code.toCharArray();
        final int length = chars.length;
        while (number < length) {
            final char ch = chars[number];
            // The modulo wraps the key index: with a three-char key, the fifth char (index 4) is
            // XORed with key char 1. number is read before it increments, so the first char uses
            // key char 0.
            builder.append((char) (ch ^ keyChars[number++ % keyChars.length]));
        }
        return String.valueOf(builder);
    }

    // Decrypts with a DES key taken from the first 8 bytes of the hashed argument
    private static String desDecode(String code, String arg) {
        try {
            final MessageDigest instance = MessageDigest.getInstance("");
            final SecretKeySpec data = new SecretKeySpec(Arrays.copyOf(instance.digest(arg.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, data);
            return new String(cipher.doFinal(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts with a key made from the full hash of the argument
    private static String cipherDecode(String code, String arg) {
        try {
            final MessageDigest instance = MessageDigest.getInstance("");
            final SecretKeySpec data = new SecretKeySpec(instance.digest(arg.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, data);
            return new String(cipher.doFinal(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
