// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class World
{
    private final int id;
    private final boolean members;
    private final boolean normal;
    private final int location;
}
