// Stand-in for the host client, written from the plug-in's calls; not the real API.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

/**
 * A plug-in made of tasks: built through its injector on start-up and run on each game tick.
 */
public abstract class SquirePlugin extends Plugin
{
    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    @Getter
    private Instant started;

    @Getter
    private final TaskManager manager = new TaskManager();

    @Getter
    @Setter
    private boolean paintDisabled;

    protected abstract Class<?>[] tasks();

    protected void onStart()
    {
    }

    protected void onStop()
    {
    }

    @Override
    public void startUp()
    {
        started = Instant.now();
        List<Task> tasks = new ArrayList<>();
        for (Class<?> type : tasks())
        {
            Task task = (Task) injector.getInstance(type);
            if (task.getDesc().register())
            {
                eventBus.register(task);
            }
            tasks.add(task);
        }
        manager.setTasks(tasks);
        onStart();
    }

    @Override
    public void shutDown()
    {
        manager.getTasks().forEach(eventBus::unregister);
        onStop();
    }

    @Subscribe
    public void onGameTick(GameTick tick)
    {
        manager.run();
    }
}
