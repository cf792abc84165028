package zulrah.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Zulrah's three forms and the NPC id of each.
 */
@Getter
@RequiredArgsConstructor
public enum ZulrahType
{
    GREEN(2042),
    MAGMA(2043),
    TANZ(2044);

    private final int npcId;
}
