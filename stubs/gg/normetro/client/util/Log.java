// Stand-in for the host client, written from the plug-in's calls; not the real API.
package gg.normetro.client.util;

public class Log
{
    public static void info(String message)
    {
        System.out.println("[info] " + message);
    }
}
