package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Looting items", priority = 10, blocking = true)
public class LootTask extends ZulrahTask2
{
    private static int[] SQ;

    private static String[] STR_DATA;

    @Inject
    protected LootTask(Client client, SquireZulrahConfig config)
    {
        super(client, config);
    }

    @Override
    public boolean performStep()
    {
        var items = TileItems.getAll();
        if (0 != (items.isEmpty() ? 1 : 0))
        {
            return SQ[0] != 0;
        }

        if (0 != (Inventory.isFull() ? 1 : 0))
        {
            var invItem = Inventory.getFirst(i -> {
                var action = STR_DATA[SQ[2]];
                return i.hasAction(given -> action.equals(given));
            });
            if (null == invItem)
            {
                return SQ[0] != 0;
            }

            invItem.interact(STR_DATA[SQ[0]]);
        }

        items.get(SQ[0]).interact(STR_DATA[SQ[1]]);
        return SQ[1] != 0;
    }

    static
    {
        initSQ();
        initSTR();
    }

    private static void initSQ()
    {
        SQ = new int[4];
        SQ[0] = (0xf9 ^ 0xb6) & ~(0x13 ^ 0x5c);
        SQ[1] = " ".length();
        SQ[2] = "  ".length();
        SQ[3] = "   ".length();
    }

    private static void initSTR()
    {
        STR_DATA = new String[SQ[3]];
        STR_DATA[SQ[0]] = decrypt("", "");
        STR_DATA[SQ[1]] = decrypt("", "");
        STR_DATA[SQ[2]] = decrypt("", "");
    }

    private static String decrypt(final String s0, final String s1)
    {
        try
        {
            // Create a SecretKeySpec from the digest of the key
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(s1.getBytes(StandardCharsets.UTF_8)), "");

            // Initialize the cipher for decryption
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            // Decrypt the encoded string
            final byte[] encrypted = Base64.getDecoder().decode(s0.getBytes(StandardCharsets.UTF_8));
            final byte[] decrypted = cipher.doFinal(encrypted);

            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (final Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }
}
