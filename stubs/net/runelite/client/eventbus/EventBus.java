// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class EventBus
{
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public void register(Object subscriber)
    {
        List<Method> methods = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods())
        {
            // Takes only public methods and silently skips those without one parameter; RuneLite
            // scans the declared methods of each superclass and rejects a wrong parameter count.
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
            {
                methods.add(method);
            }
        }
        subscribers.put(subscriber, methods);
    }

    public void unregister(Object subscriber)
    {
        subscribers.remove(subscriber);
    }

    // An exception in one subscriber is printed; the others still get the event
    public void post(Object event)
    {
        for (Map.Entry<Object, List<Method>> entry : new ArrayList<>(subscribers.entrySet()))
        {
            for (Method method : entry.getValue())
            {
                if (!method.getParameterTypes()[0].isInstance(event))
                {
                    continue;
                }
                try
                {
                    method.invoke(entry.getKey(), event);
                }
                catch (InvocationTargetException e)
                {
                    e.getCause().printStackTrace();
                }
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
