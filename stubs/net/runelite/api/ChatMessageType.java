// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api;

public enum ChatMessageType
{
    GAMEMESSAGE,
    PUBLICCHAT
}
