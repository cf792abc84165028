package zulrah.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The items a panic teleport tries; a two-step item is used from the equipment with its action.
 */
@RequiredArgsConstructor
public enum TeleportItem
{
    ROYAL_SEED_POD(19564, false, "Commune"),
    ECTOPHIAL(4251, false, "Empty"),
    AMULET_OF_GLORY(1712, true, "Edgeville"),
    RING_OF_DUELING(2552, true, "Ferox Enclave");

    @Getter
    private final int itemId;

    private final boolean twoStepAction;

    @Getter
    private final String action;

    public boolean hasTwoStepAction()
    {
        return twoStepAction;
    }
}
