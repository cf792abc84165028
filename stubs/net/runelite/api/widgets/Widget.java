// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api.widgets;

import lombok.Getter;
import lombok.Setter;

import net.unethicalite.client.Static;

@Getter
@Setter
public class Widget
{
    private final int id;
    private String text;
    private boolean visible;

    public Widget(int id, String text, boolean visible)
    {
        this.id = id;
        this.text = text;
        this.visible = visible;
    }

    public void interact(String... actions)
    {
        Static.getClient().log("widget " + (id >> 16) + ":" + (id & 0xFFFF) + ": " + String.join(" / ", actions));
    }
}
