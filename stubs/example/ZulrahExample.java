// Stand-in for the host client: a short example that loads the plug-in as the host does and ticks the world.
package example;

import gg.normetro.zulrah.SquireZulrah;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.PluginHost;

/**
 * The player stands on Zul-Andra's shore beside the boat, outside any instance, with supplies.
 */
public class ZulrahExample
{
    public static void main(String[] args) throws Exception
    {
        PluginHost host = new PluginHost();
        Client client = host.getClient();
        client.setBaseX(2160);
        client.setBaseY(3000);
        client.setMapRegions(new int[]{8751});
        client.setLocalPlayer(new Player(new WorldPoint(2214, 3056, 0)));
        client.getTileObjects().add(new TileObject(10068, "Sacrificial boat", new WorldPoint(2213, 3057, 0)));
        client.getInventory().add(new Item(12913, "Anti-venom+(4)", "Drink"));
        client.getInventory().add(new Item(2444, "Ranging potion(4)", "Drink"));
        client.getInventory().add(new Item(3144, "Cooked karambwan", "Eat"));
        client.getInventory().add(new Item(385, "Shark", "Eat"));

        SquireZulrah plugin = host.start(SquireZulrah.class);
        List<String> log = client.getLog();
        for (int tick = 1, printed = 0; tick <= 4; tick++)
        {
            host.tick();
            System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask());
            for (; printed < log.size(); printed++)
            {
                System.out.println("  " + log.get(printed));
            }
        }
        host.stop(plugin);
    }
}
