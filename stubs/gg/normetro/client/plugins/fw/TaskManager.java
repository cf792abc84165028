// Stand-in for the host client, written from the plug-in's calls; not the real API.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

/**
 * Runs the tasks once a tick, highest priority first. A task that acts becomes the current task;
 * a blocking one ends the tick's run.
 */
public class TaskManager
{
    @Getter
    private final List<Task> tasks = new ArrayList<>();

    @Getter
    private String currentTask;

    private int sleepTicks;

    // Ties keep the given order
    public void setTasks(List<Task> given)
    {
        tasks.clear();
        tasks.addAll(given);
        tasks.sort(Comparator.comparingInt((Task task) -> task.getDesc().priority()).reversed());
        tasks.forEach(task -> task.manager = this);
    }

    void sleep(int ticks)
    {
        sleepTicks = Math.max(sleepTicks, ticks);
    }

    public void run()
    {
        if (sleepTicks > 0)
        {
            sleepTicks--;
            return;
        }
        for (Task task : tasks)
        {
            try
            {
                if (!task.run())
                {
                    continue;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                continue;
            }
            currentTask = task.getDesc().name();
            if (task.getDesc().blocking())
            {
                return;
            }
        }
    }
}
