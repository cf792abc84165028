package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Prayer;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Handling prayers", priority = Integer.MAX_VALUE, register = true)
public class PrayerHandlingTask extends BaseZulrahTask
{
    private static int[] SQ;
    private static String[] STR_DATA;

    public static final int magicProjectileId;
    public static final int missileProjectileId;

    private Prayer queuedPrayer;

    @Inject
    protected PrayerHandlingTask(ZulrahTracker context, Client client, SquireZulrahConfig config)
    {
        super(context, client, config);
    }

    @Override
    public boolean execute()
    {
        // The projectile-based prayer is only used while the node has mixed attacks
        Prayer pray;
        if (0 == (getNodeData().hasMixedAttacks() ? 1 : 0))
        {
            queuedPrayer = null;
            pray = getNodeData().getAttackType().getProtectionPrayer();
        }
        else if (null == queuedPrayer)
        {
            pray = getNodeData().getAttackType().getProtectionPrayer();
        }
        else
        {
            pray = queuedPrayer;
        }

        var weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        var offensivePrayer = weapon != null && 0 == (weapon.getName().toLowerCase().contains(STR_DATA[SQ[0]]) ? 1 : 0)
            && !(0 != (weapon.getName().toLowerCase().contains(STR_DATA[SQ[1]]) ? 1 : 0))
            ? config.magePrayer().getPrayer()
            : config.rangePrayer().getPrayer();

        var prays = new ArrayList<>(List.of(pray, offensivePrayer));

        if (0 != (clickPrayers(prays, SQ[0] != 0) ? 1 : 0))
        {
            sleep(SQ[1]);
        }

        clickPrayers(prays, 0 != SQ[1]);

        return 0 != SQ[1];
    }

    // Clicks the widget of each prayer, skipping disabled ones unless includeDisabled is set;
    // returns whether a skipped prayer was disabled
    private boolean clickPrayers(List<Prayer> prays, boolean includeDisabled)
    {
        var done = SQ[0] != 0;

        for (var pray : prays)
        {
            if (pray == Prayer.PROTECT_ITEM)
            {
                continue;
            }

            if (0 == (Prayers.isEnabled(pray) ? 1 : 0) && !(0 != (includeDisabled ? 1 : 0)))
            {
                if (0 == (Prayers.isEnabled(pray) ? 1 : 0))
                {
                    done = SQ[1] != 0;
                }
            }
            else
            {
                var prayWidget = Widgets.get(pray.getWidgetInfo());
                if (null == prayWidget)
                {
                    continue;
                }

                WidgetPackets.widgetFirstOption(prayWidget);
            }
        }

        return (done ? 1 : 0) != 0;
    }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned spawn)
    {
        if (0 == (client.isInInstancedRegion() ? 1 : 0))
        {
            return;
        }

        var nodeData = getNodeData();
        if (0 == (nodeData == null ? 1 : 0)
            && 0 != (nodeData.hasMixedAttacks() ? 1 : 0))
        {
            var projectile = spawn.getProjectile();

            if (projectile.getId() == magicProjectileId)
            {
                queuedPrayer = Prayer.PROTECT_FROM_MAGIC;
            }
            else if (projectile.getId() == missileProjectileId)
            {
                queuedPrayer = Prayer.PROTECT_FROM_MISSILES;
            }
        }
    }

    static
    {
        initSQ();
        initSTR();

        magicProjectileId = SQ[2];
        missileProjectileId = SQ[3];
    }

    private static void initSQ()
    {
        SQ = new int[6];
        SQ[0] = (0x30 ^ 0x2c) & ~(0x49 ^ 0x55);
        SQ[1] = " ".length();
        SQ[2] = -(~0x4e70 & 0x5ef9) & (~0x2320 & 0x37bc);
        SQ[3] = -(~0xe5a & 0x7f7b) & (~0x48 & 0x757e);
        SQ[4] = "  ".length();
        SQ[5] = 3 ^ 0x5b ^ (0x3a ^ 0x6a);
    }

    private static void initSTR()
    {
        STR_DATA = new String[SQ[4]];
        STR_DATA[SQ[0]] = decodeString("", "");
        STR_DATA[SQ[1]] = decrypt("", "");
    }

    private static String decrypt(final String s0, final String s1)
    {
        try
        {
            // Create a SecretKeySpec from the digest of the key
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s1.getBytes(StandardCharsets.UTF_8)), SQ[5]), "DES");

            // Initialize the cipher for decryption
            final Cipher cipher = Cipher.getInstance("DES");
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

    private static String decodeString(String codedStr, final String key)
    {
        codedStr = new String(Base64.getDecoder().decode(codedStr.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        final StringBuilder decodedStr = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        var keyIndex = SQ[0];

        for (final char codedChar : codedStr.toCharArray())
        {
            decodedStr.append((char) (codedChar ^ keyChars[keyIndex % keyChars.length]));
            keyIndex += SQ[1];
        }

        return String.valueOf(decodedStr);
    }
}
