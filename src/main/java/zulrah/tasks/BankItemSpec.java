/*
 * Lists the items that can send the player to a bank, each with the display name used to find it
 * and the action to run on it. Lombok builds the constructor and getters from the two final
 * fields.
 */
package zulrah.tasks;

import java.util.function.Consumer;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.Item;

/**
 * The items that take the player to a bank.
 */
@Getter
@RequiredArgsConstructor
public enum BankItemSpec
{
    RING_OF_DUELING("Ring of dueling", item -> item.interact("Rub")),
    AMULET_OF_GLORY("Amulet of glory", item -> item.interact("Rub")),
    CRAFTING_CAPE("Crafting cape", item -> item.interact("Teleport")),
    TELEPORT_TO_HOUSE("Teleport to house", item -> item.interact("Break"));

    private final String itemName;

    /**
     * Gets the item that was found and performs the interaction. AfterKillTest logs "item Teleport
     * to house (8013): Break" for the house tab.
     */
    private final Consumer<Item> useAction;
}
