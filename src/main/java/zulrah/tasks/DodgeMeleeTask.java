package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.Client;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Dodging Melee", priority = 30, blocking = true)
public class DodgeMeleeTask extends BaseZulrahTask
{
    private static final List<Integer> dodgeOrientations = Arrays.asList(
            1943,
            1944,
            1640,
            1641,
            2047,
            2048,
            2492,
            2550
    );

    @Override
    public boolean execute()
    {
        var boss = context.getBoss();

        if (boss == null || !context.isAtMagmaCenterNorth()) return false;

        var summedOrientation = boss.getOrientation() + Players.getLocal().getOrientation();
        var baseTile = getTargetTile();
        var dodgeTile = getNodeData() == NodeData.MAGMA_CENTER_NW
                ? baseTile.dx(-1).dy(-3)
                : baseTile.dx(-2);

        var pos = Players.getLocal().getWorldLocation();
        var distance = Math.min(pos.distanceTo(baseTile),
                pos.distanceTo(dodgeTile));

        if (distance > 0)
        {
            if (!Players.getLocal().isMoving())
            {
                Movement.walkTo(baseTile);
                return true;
            }
            return false;
        }

        if (!dodgeOrientations.contains(summedOrientation))
        {
            nextDodgeTick = client.getTickCount() + 1;
            return true;
        }

        if (client.getTickCount() - nextDodgeTick <= 0) return true;

        sleep(Rand.nextInt(3, 5));

        if (baseTile.equals(pos))
        {
            Movement.walk(dodgeTile);
        }
        else
        {
            Movement.walk(baseTile);
        }

        return true;
    }

    private int nextDodgeTick;

    @Inject
    protected DodgeMeleeTask(ZulrahTracker zulrahTracker, Client client,
                             SquireZulrahConfig config)
    {
        super(zulrahTracker, client, config);
    }
}
