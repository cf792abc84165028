package zulrah.tasks;

import com.google.inject.Inject;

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

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Traversing to Zul-andra")
public class ZulAndraTraverseTask extends Task
{
    private final Client client;
    private final SquireZulrahConfig config;
    private final SquireZulrah plugin;
    private final ZulrahTracker context;

    private static final int boatObjectId = 10068;
    private static final int zulAndraRegion = 8751;
    private static final WorldPoint destination = new WorldPoint(2200, 3056, 0);  // Zul-Andra walk target

    @Inject
    protected ZulAndraTraverseTask(SquireZulrahConfig config, SquireZulrah plugin, ZulrahTracker context, Client client, GearResolver gearResolver)
    {
        this.config = config;
        this.plugin = plugin;
        this.context = context;
        this.client = client;
        // gearResolver is injected but not used
    }

    private boolean walkToDestination()
    {
        if (Movement.shouldWalk())
        {
            Movement.walkTo(destination);
        }
        return true;
    }

    public boolean run()
    {
        // Only traverse once the plugin state is DONE and it is not halted
        if (plugin.getState() == TaskState.DONE && !plugin.isPaused())
        {
            // The teleport transport needs no walking
            if (config.transport() == TransportType.ZUL_ANDRA_TELEPORT)
            {
                return false;
            }

            WorldPoint local = Players.getLocal().getWorldLocation();

            if (client.isInInstancedRegion())
            {
                for (int region : client.getMapRegions())
                {
                    if (region == 9008)  // Instance already contains this region
                    {
                        return false;
                    }

                }
            }

            // Count inventory items that have the looked-up action
            int actionItemCount = Inventory.getCount(item -> item.hasAction(stringConstants[1]));

            // Cure is ready when a matching cure item is carried or cures are ignored
            boolean hasCureItem = Inventory.contains(item -> item.getName().startsWith(config.cure().getCureItemName()));
            boolean cureReady = true;

            if (!hasCureItem && !(config.cure() == CureMode.IGNORE))
            {
                cureReady = false;
            }

            if (actionItemCount >= config.multiple() && cureReady)
            {
                // Still inside the configured bank location
                if (config.bankLocation().getRegionIds().contains(local.getRegionID()))
                {
                    return false;
                }

                // Already at the destination
                if (destination.distanceTo(local) <= 16 && local.getX() >= destination.getX())
                {
                    return false;
                }

                TileObject portal = TileObjects.getNearest(26645);
                if (portal == null)
                {
                    if (local.getRegionID() != 12344)
                    {
                        return walkToDestination();
                    }
                    return false;
                }
                else
                {
                    portal.interact(stringConstants[0]);
                    sleep(4);
                    return true;
                }
            }

            return false;
        }
        else
        {
            // State not DONE or plugin halted
            return false;
        }
    }

    private static int[] intConstants;
    private static String[] stringConstants;

    private static void initIntConstants()
    {
        intConstants = new int[13];
        intConstants[0] = (0x8B ^ 0xD2 ^ (0x52 ^ 0x43)) & (0x45 ^ 0x20 ^ (0x14 ^ 0x39) ^ -1);  // 0
        intConstants[1] = ~21575 & 30583;       // region id checked while instanced
        intConstants[2] = 1;
        intConstants[3] = 121 ^ 105;
        intConstants[4] = -225 & (~5378 & 32247);
        intConstants[5] = ~3012 & 15356;
        intConstants[6] = 197 ^ 193;
        intConstants[7] = -(~13633 & 30179) & (~2048 & 28661);
        intConstants[8] = -(~10756 & 16341) & (~0 & 14335);
        intConstants[9] = ~18243 & 20443;
        intConstants[10] = -(~3056 & 28661) & (~4096 & 32756);
        intConstants[11] = 2;
        intConstants[12] = 142 ^ 133 ^ 3;
    }

    private static void initStringConstants()
    {
        stringConstants = new String[intConstants[11]];
        stringConstants[intConstants[0]] = decryptDes("A77ldC9VOT4=", "EHFZK");
        stringConstants[intConstants[2]] = decryptBlowfish("RKEPWcrGq3w=", "FlzCz");
    }

    static
    {
        initIntConstants();
        initStringConstants();
    }

    private static String decryptDes(String encoded, String md5Key)
    {
        try
        {
            SecretKeySpec key = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("MD5").digest(md5Key.getBytes(StandardCharsets.UTF_8)), intConstants[12]),
                    "DES"
            );
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[11], key); // DECRYPT_MODE
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(String encoded, String md5Key)
    {
        try
        {
            SecretKeySpec key = new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(md5Key.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish"
            );
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[11], key); // DECRYPT_MODE
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
