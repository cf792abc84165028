package zulrah.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * How venom is cured; the name prefix is that of the item the mode needs (the runes for the spell).
 */
@Getter
@RequiredArgsConstructor
public enum CureMode
{
    ANTI_VENOM("Anti-venom"),
    ANTI_DOTE("Antidote++"),
    ANTI_POISON("Antipoison"),
    CURE_SELF("Astral rune"),
    IGNORE("");

    private final String cureItemName;
}
