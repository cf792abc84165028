// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.client.Static;

/**
 * Loads a plug-in as the host does: a fresh client and an injector for the host's services, a
 * child injector that binds the plug-in and installs it as a module, event bus registration and
 * start-up. Game ticks and events are posted through it.
 */
@Getter
public class PluginHost
{
    private final Client client = new Client();
    private final Injector injector;
    private final EventBus eventBus;
    private final ConfigManager configManager;
    private Injector pluginInjector;

    public PluginHost()
    {
        Static.setClient(client);
        injector = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client));
        eventBus = injector.getInstance(EventBus.class);
        configManager = injector.getInstance(ConfigManager.class);
    }

    public <T extends Plugin> T start(Class<T> type) throws Exception
    {
        T plugin = type.getDeclaredConstructor().newInstance();
        pluginInjector = injector.createChildInjector(binder -> binder.bind(type).toInstance(plugin), plugin);
        eventBus.register(plugin);
        plugin.startUp();
        return plugin;
    }

    public void stop(Plugin plugin) throws Exception
    {
        plugin.shutDown();
        eventBus.unregister(plugin);
    }

    public void post(Object event)
    {
        eventBus.post(event);
    }

    public void tick()
    {
        client.setTickCount(client.getTickCount() + 1);
        eventBus.post(new GameTick());
    }
}
