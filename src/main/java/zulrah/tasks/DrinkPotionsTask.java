package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking potions", priority = 5)
public class DrinkPotionsTask extends BaseZulrahTask
{
    @Override
    public boolean execute()
    {
        for (var potion : PotionType.values())
        {
            if (potion.isActive())
            {
                continue;
            }

            var item = Inventory.getFirst(i -> i.getName().startsWith(potion.getNamePrefix()));

            if (item != null)
            {
                item.interact(ITEM_ACTION);
                return true;
            }
        }

        return false;
    }

    private static final String ITEM_ACTION = xorDecode("", "");

    @Inject
    protected DrinkPotionsTask(ZulrahTracker zulrahTracker, Client client,
                               SquireZulrahConfig config)
    {
        super(zulrahTracker, client, config);
    }

    private static String xorDecode(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray())
        {
            out.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(out);
    }
}
