// Stand-in for the host client, written from the plug-in's calls; not the real API.
package gg.normetro.api;

public class InventorySetup
{
}
