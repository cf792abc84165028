// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api.util;

public class Text
{
    // GREEN_EAST_NE reads "Green East Ne"
    public static String titleCase(Enum<?> value)
    {
        StringBuilder builder = new StringBuilder();
        for (String word : value.name().toLowerCase().split("_"))
        {
            if (builder.length() > 0)
            {
                builder.append(' ');
            }
            builder.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return builder.toString();
    }
}
