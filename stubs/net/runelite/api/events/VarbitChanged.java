// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api.events;

import lombok.Value;

@Value
public class VarbitChanged
{
    int varpId;
}
