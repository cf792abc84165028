package zulrah.tasks;

import lombok.Getter;

/**
 * The items a panic teleport tries, with the ids of all their charges; a two-step item is used
 * from the equipment with its action.
 */
public enum TeleportItem
{
    ROYAL_SEED_POD(false, "Commune", 19564),
    ECTOPHIAL(false, "Empty", 4251),
    AMULET_OF_GLORY(true, "Edgeville", 1706, 1708, 1710, 1712, 11976, 11978),
    RING_OF_DUELING(true, "Ferox Enclave", 2552, 2554, 2556, 2558, 2560, 2562, 2564, 2566);

    @Getter
    private final int[] itemId;

    private final boolean twoStepAction;

    @Getter
    private final String action;

    TeleportItem(boolean twoStepAction, String action, int... itemId)
    {
        this.itemId = itemId;
        this.twoStepAction = twoStepAction;
        this.action = action;
    }

    public boolean hasTwoStepAction()
    {
        return twoStepAction;
    }
}
