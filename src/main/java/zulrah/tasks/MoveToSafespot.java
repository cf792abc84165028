package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.ScenePoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Moving to safespot",
        priority = 15
)
public class MoveToSafespot extends BaseZulrahTask {
	@Inject
	protected MoveToSafespot(ZulrahTracker context, Client client, SquireZulrahConfig config) {
		super(context, client, config);
	}

	@Override
	public boolean execute() {
		final Player player = Players.getLocal();
		if (player == null) {
			return false;
		}

		final WorldPoint safeTile = getTargetTile();
		if (safeTile == null) {
			return false;
		}

		final WorldPoint destTile;

		// check jad split
		if (context.getRoute().getData() == NodeData.JAD_PHASE_W && context.getProjectileCount() >= 10) {
			final TreeNode splitDest = context.getRoute().getChildren().get(0);
			destTile = splitDest.getData().getStandTile(context.getSpawnTile());
		} else {
			destTile = safeTile;
		}

		if (player.getWorldLocation().equals(destTile)) {
			return false;
		}

		if (hasObjectAt(destTile)) {
			return false;
		}

		int distToDest = destTile.distanceTo2D(player.getWorldLocation());
		if (distToDest <= 4 && context.isAtMagmaCenterNorth()) {
			return false;
		}

		ScenePoint sceneDest = ScenePoint.fromWorld(destTile);
		Movement.setDestination(sceneDest.getX(), sceneDest.getY());
		sleep(2);
		return distToDest > 2; // true while still more than 2 tiles away
	}

	private boolean hasObjectAt(WorldPoint location) {
		for (TileObject object : TileObjects.getAll()) {
			if (object.getId() == 11700 && ((GameObject) object).getWorldArea().contains2D(location)) {
				return true;
			}
		}
		return false;
	}
}
