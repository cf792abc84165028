package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Disabling prayers", priority = 100)
public class PrayerDisableTask extends ZulrahTask2
{
    private static int[] SQ;

    @Inject
    protected PrayerDisableTask(Client client, SquireZulrahConfig config)
    {
        super(client, config);
    }

    @Override
    public boolean performStep()
    {
        var shouldSleep = SQ[0] != 0;
        for (var prayer : Prayer.values())
        {
            if (0 == (Prayers.isEnabled(prayer) ? 1 : 0))
            {
                continue;
            }

            Prayers.toggle(prayer);
            shouldSleep = SQ[1] != 0;
        }

        return (shouldSleep ? 1 : 0) != 0;
    }

    static
    {
        initSQ();
    }

    private static void initSQ()
    {
        SQ = new int[2];
        SQ[0] = (181 + 110 - 189 + 80 ^ 15 + 91 - 105 + 151) & (15 + 31 - -108 + 83 ^ 23 + 105 - 57 + 124 ^ -" ".length());
        SQ[1] = " ".length();
    }
}
