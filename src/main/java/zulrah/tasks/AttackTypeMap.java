package zulrah.tasks;

class AttackTypeMap
{

    // Maps AttackType ordinals to switch case numbers
    static final int[] SWITCH_MAP;
    private static int[] constants;

    static
    {
        initConstants();
        SWITCH_MAP = new int[AttackType.values().length];
        try
        {
            SWITCH_MAP[AttackType.RANGE.ordinal()] = constants[0];
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            SWITCH_MAP[AttackType.JAD_MAGIC_FIRST.ordinal()] = constants[1];
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            SWITCH_MAP[AttackType.MELEE.ordinal()] = constants[2];
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            SWITCH_MAP[AttackType.JAD_RANGE_FIRST.ordinal()] = constants[3];
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            SWITCH_MAP[AttackType.MAGIC.ordinal()] = constants[4];
        }
        catch (NoSuchFieldError e)
        {
        }
    }

    private static void initConstants()
    {
        constants = new int[5];
        constants[0] = 1;       // 0x1
        constants[1] = 2;       // 0x2
        constants[2] = 3;       // 0x3
        constants[3] = 4;       // 0x4
        constants[4] = 5;       // 0x5
    }
}
