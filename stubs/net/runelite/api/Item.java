// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import lombok.Getter;

import net.unethicalite.client.Static;

@Getter
public class Item
{
    private final int id;
    private final String name;
    private final List<String> actions;

    public Item(int id, String name, String... actions)
    {
        this.id = id;
        this.name = name;
        this.actions = Arrays.asList(actions);
    }

    public boolean hasAction(String... names)
    {
        return Arrays.stream(names).anyMatch(actions::contains);
    }

    public boolean hasAction(Predicate<String> filter)
    {
        return actions.stream().anyMatch(filter);
    }

    public void interact(String... actions)
    {
        Static.getClient().log("item " + this + ": " + String.join(" / ", actions));
    }

    // Uses the first of the item's actions that the filter takes
    public void interact(Predicate<String> filter)
    {
        interact(actions.stream().filter(filter).findFirst().orElse(null));
    }

    public void useOn(Item target)
    {
        Static.getClient().log("item " + this + ": use on " + target);
    }

    @Override
    public String toString()
    {
        return name + " (" + id + ")";
    }
}
