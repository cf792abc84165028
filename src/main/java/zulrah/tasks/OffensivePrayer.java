/*
 * Wraps the offensive prayers the config can pick, each holding the Prayer that gets toggled.
 */
package zulrah.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.Prayer;

@Getter
@RequiredArgsConstructor
public enum OffensivePrayer
{
    EAGLE_EYE(Prayer.EAGLE_EYE),
    MYSTIC_MIGHT(Prayer.MYSTIC_MIGHT),
    RIGOUR(Prayer.RIGOUR),
    AUGURY(Prayer.AUGURY);

    private final Prayer prayer;
}
