package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Banking", priority = 10, blocking = true)
public class BankingTask extends BaseBankingTask
{
    private static final String LOG_MESSAGE = decrypt("", "");

    @Inject
    protected BankingTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearResolver gearResolver)
    {
        super(zulrah, config, client, gearResolver);
    }

    @Override
    public boolean bankStep()
    {
        //if we dont need to bank
        if (isZero(getBankLoadout().needsToBank() ? 1 : 0))
        {
            Bank.close();
            return false;
        }
        if (isNonZero(gearResolver.equipGear(gearResolver.getMageIds()) ? 1 : 0))
        {
            return true;
        }
        if (isNonZero(client.isInInstancedRegion() ? 1 : 0))
        {
            return false;
        }
        if (isZero(BankLoadouts.withdrawWithRetries(getBankLoadout(), 5) ? 1 : 0))
        {
            Log.info(LOG_MESSAGE);
            return false;
        }

        sleep(2);

        return true;
    }

    private static boolean isZero(int i)
    {
        return i == 0;
    }

    private static boolean isNonZero(int i)
    {
        return i != 0;
    }

    // Decodes an encrypted string constant
    private static String decrypt(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
