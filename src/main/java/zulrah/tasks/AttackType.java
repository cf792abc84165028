/*
 * Names the attack styles of the boss's phases and maps each to the protection prayer against it.
 * The two jad values are for phases that mix ranged and magic.
 */
package zulrah.tasks;

import net.runelite.api.Prayer;

public enum AttackType
{
    RANGE,
    MAGIC,
    MELEE,
    JAD_RANGE_FIRST,
    JAD_MAGIC_FIRST;

    // A jad type is protected against its first attack
    public Prayer getProtectionPrayer()
    {
        // The case number comes from AttackTypeMap.SWITCH_MAP, indexed by this constant's ordinal.
        // Any value other than 1 to 5 falls through to default, and the method returns null.
        switch (AttackTypeMap.SWITCH_MAP[ordinal()])
        {
            case 1:
            case 4:
                return Prayer.PROTECT_FROM_MISSILES;
            case 2:
            case 5:
                return Prayer.PROTECT_FROM_MAGIC;
            case 3:
                return Prayer.PROTECT_FROM_MELEE;
            default:
                return null;
        }
    }
}
