// Stand-in for the host client, written from the plug-in's calls; not the real API.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
    TaskManager manager;

    // True when the task acted this tick
    public abstract boolean run();

    // Skips the next ticks of the plug-in's run
    protected void sleep(int ticks)
    {
        manager.sleep(ticks);
    }

    public TaskDesc getDesc()
    {
        return getClass().getAnnotation(TaskDesc.class);
    }
}
