/*
 * Encodes each phase of the boss's rotations as a form, an attack type and two tile offsets, one
 * for the boss and one for where the player stands. Tiles are resolved against the spawn tile of
 * the current instance, so the same table works in every instance. The fight tests walk through
 * these nodes and check the stand tiles, the prayers and the gear each one picks.
 */
package zulrah.tasks;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

/**
 * One phase of a rotation: FORM_BOSSPOSITION_STANDSPOT. Tiles are offsets from the spawn tile.
 * Boss positions: centre (-2, 3), south (-2, -7), west (-12, -2), east (8, -2). Stand spots:
 * NE (4, 5), NW (-6, 5), W (-6, 0), E (4, 0), C (-1, -2), CW (-3, -2), CE (1, -2).
 */
public enum NodeData
{
    /**
     * The opening phase puts the boss at the centre position and the player at the C spot.
     */
    INITIAL(ZulrahType.GREEN, AttackType.RANGE, -2, 3, -1, -2),
    GREEN_EAST_NE(ZulrahType.GREEN, AttackType.RANGE, 8, -2, 4, 5),
    GREEN_EAST_E(ZulrahType.GREEN, AttackType.RANGE, 8, -2, 4, 0),
    GREEN_EAST_CE(ZulrahType.GREEN, AttackType.RANGE, 8, -2, 1, -2),
    GREEN_SOUTH_W(ZulrahType.GREEN, AttackType.RANGE, -2, -7, -6, 0),
    GREEN_SOUTH_E(ZulrahType.GREEN, AttackType.RANGE, -2, -7, 4, 0),
    GREEN_CENTER_W(ZulrahType.GREEN, AttackType.RANGE, -2, 3, -6, 0),
    GREEN_CENTER_E(ZulrahType.GREEN, AttackType.RANGE, -2, 3, 4, 0),
    GREEN_WEST_W(ZulrahType.GREEN, AttackType.RANGE, -12, -2, -6, 0),
    TANZ_WEST_W(ZulrahType.TANZ, AttackType.MAGIC, -12, -2, -6, 0),
    TANZ_EAST_E(ZulrahType.TANZ, AttackType.MAGIC, 8, -2, 4, 0),
    TANZ_EAST_NE(ZulrahType.TANZ, AttackType.MAGIC, 8, -2, 4, 5),
    TANZ_CENTER_E(ZulrahType.TANZ, AttackType.MAGIC, -2, 3, 4, 0),
    TANZ_CENTER_NE(ZulrahType.TANZ, AttackType.MAGIC, -2, 3, 4, 5),
    TANZ_SOUTH_C(ZulrahType.TANZ, AttackType.MAGIC, -2, -7, -1, -2),
    TANZ_SOUTH_CW(ZulrahType.TANZ, AttackType.MAGIC, -2, -7, -3, -2),
    MAGMA_CENTER_NW(ZulrahType.MAGMA, AttackType.MELEE, -2, 3, -6, 5),
    MAGMA_CENTER_NE(ZulrahType.MAGMA, AttackType.MELEE, -2, 3, 4, 5),
    MAGMA_CENTER_W(ZulrahType.MAGMA, AttackType.MELEE, -2, 3, -6, 0),
    MAGMA_CENTER_E(ZulrahType.MAGMA, AttackType.MELEE, -2, 3, 4, 0),
    /**
     * These are the only nodes whose attack type is a jad type. The west one starts in the green
     * form, and the east one in the tanzanite form.
     */
    JAD_PHASE_W(ZulrahType.GREEN, AttackType.JAD_RANGE_FIRST, -12, -2, -6, 0),
    JAD_PHASE_E(ZulrahType.TANZ, AttackType.JAD_MAGIC_FIRST, 8, -2, 4, 0);

    @Getter
    private final ZulrahType type;

    @Getter
    private final AttackType attackType;

    /**
     * Offsets in tiles, x then y. Both offsets keep the spawn tile's plane.
     */
    private final int bossDx;
    private final int bossDy;
    private final int standDx;
    private final int standDy;

    NodeData(ZulrahType type, AttackType attackType, int bossDx, int bossDy, int standDx, int standDy)
    {
        this.type = type;
        this.attackType = attackType;
        this.bossDx = bossDx;
        this.bossDy = bossDy;
        this.standDx = standDx;
        this.standDy = standDy;
    }

    public boolean hasMixedAttacks()
    {
        // True for exactly the two jad nodes. FightTest checks that this matches the names that
        // start with "JAD".
        return attackType == AttackType.JAD_RANGE_FIRST || attackType == AttackType.JAD_MAGIC_FIRST;
    }

    public WorldPoint getBossTile(WorldPoint spawn)
    {
        // With the spawn at (2268, 3068), JAD_PHASE_W's offset (-12, -2) gives the boss tile
        // (2256, 3066), as FightTest asserts.
        return spawn.dx(bossDx).dy(bossDy);
    }

    public WorldPoint getStandTile(WorldPoint spawn)
    {
        // MAGMA_CENTER_NE's offset (4, 5) from the spawn at (2268, 3068) gives (2272, 3073).
        return spawn.dx(standDx).dy(standDy);
    }
}
