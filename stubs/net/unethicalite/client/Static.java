// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Client;

public class Static
{
    @Getter
    @Setter
    private static Client client;
}
