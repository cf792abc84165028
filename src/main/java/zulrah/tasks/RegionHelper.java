/*
 * Locates the local player on the map. It reports the current region id, mapping instanced
 * coordinates back to their template region, and checks whether an id is among the loaded map
 * regions. It also picks the nearest instance copy of a region point on the player's plane. The
 * injected client serves the first three methods, while nearestWorldPoint reads the client from
 * Static.
 */
package zulrah.tasks;

import java.util.Collection;
import java.util.Comparator;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@Singleton
public class RegionHelper
{
	@Inject
	private Client client;

	public boolean isInRegion(int region)
	{
		return getCurrentRegionId() == region;
	}

	public int getCurrentRegionId()
	{
		WorldPoint worldPoint = client.getLocalPlayer().getWorldLocation();
		LocalPoint localPoint = client.getLocalPlayer().getLocalLocation();
		// In an instance the raw world location is in instance coordinates, so it is converted
		// back to make region ids comparable with normal region numbers.
		if (client.isInInstancedRegion())
		{
			worldPoint = WorldPoint.fromLocalInstance(client, localPoint);
		}
		return worldPoint.getRegionID();
	}

	public boolean isInMapRegion(int id)
	{
		int[] mapRegions = client.getMapRegions();

		for (int region : mapRegions)
		{
			if (region == id)
			{
				return true;
			}
		}
		return false;
	}

	
	/**
	 * A single template point can map to several instance points; only those on the current plane
	 * are kept, the one closest to the local player is returned, and null is returned when none
	 * remain.
	 */
	public WorldPoint nearestWorldPoint(RegionPoint regionPoint)
	{
		Client client = Static.getClient();
		Collection<WorldPoint> worldPoints = WorldPoint.toLocalInstance(client, regionPoint.toWorld());
		return worldPoints.stream()
				                 .filter(worldPoint -> worldPoint.getPlane() == client.getPlane())
				                 .min(Comparator.comparingInt(worldPoint -> worldPoint.distanceTo(Players.getLocal())))
				                 .orElse(null);		
	}
	
}
