/*
 * Describes each bank the plugin can go to: the map regions that count as being there, a way to
 * walk to it, and a way to travel there by worn jewellery. Both ways are built in the constructor
 * as BooleanSuppliers that capture the constant's arguments.
 */
package zulrah.tasks;

import java.util.List;
import java.util.function.BooleanSupplier;

import lombok.Getter;

import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

/**
 * The banks the plug-in walks or travels to; travelling uses the worn jewellery that goes there.
 */
@Getter
public enum BankLocationType
{
    /**
     * Ferox Enclave covers two regions. It shares its eight travel ids with Castle Wars because
     * the same item offers both destinations, and only the option text differs.
     */
    FEROX_ENCLAVE(List.of(12344, 12600), BankLocation.FEROX_ENCLAVE, "Ferox Enclave", 2552, 2554, 2556, 2558, 2560, 2562, 2564, 2566),
    CASTLE_WARS(List.of(9776), BankLocation.CASTLE_WARS, "Castle Wars", 2552, 2554, 2556, 2558, 2560, 2562, 2564, 2566),
    EDGEVILLE(List.of(12342), BankLocation.EDGEVILLE, "Edgeville", 1706, 1708, 1710, 1712, 11976, 11978);

    private final List<Integer> regionIds;

    private final BooleanSupplier walkAction;

    private final BooleanSupplier travelAction;

    BankLocationType(List<Integer> regionIds, BankLocation bank, String travelOption, int... travelItemIds)
    {
        this.regionIds = regionIds;
        // Passes on Movement.walkTo's result, so the caller learns whether walking began.
        this.walkAction = () -> Movement.walkTo(bank.getArea());
        this.travelAction = () ->
        {
            // Equipment.getFirst picks the first worn item whose id is one of the listed ids. When
            // none is worn, the supplier returns false without interacting.
            Item item = Equipment.getFirst(travelItemIds);
            if (item == null)
            {
                return false;
            }
            item.interact(travelOption);
            return true;
        };
    }
}
