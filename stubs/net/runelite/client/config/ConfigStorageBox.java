// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.client.config;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

/**
 * Named values of one kind stored in the config, one of them selected by name.
 */
public class ConfigStorageBox<T>
{
    private final Map<String, T> values = new HashMap<>();

    @Getter
    private final String selected;

    public ConfigStorageBox()
    {
        selected = "";
    }

    public ConfigStorageBox(String name, T value)
    {
        values.put(name, value);
        selected = name;
    }

    public T selected(Class<T> type)
    {
        return type.cast(values.get(selected));
    }
}
