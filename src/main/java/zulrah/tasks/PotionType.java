package zulrah.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

/**
 * The potions kept up during the fight; one is active while its skill is boosted.
 */
@RequiredArgsConstructor
public enum PotionType
{
    RANGING("Ranging potion", Skill.RANGED),
    MAGIC("Magic potion", Skill.MAGIC);

    @Getter
    private final String namePrefix;

    private final Skill skill;

    public boolean isActive()
    {
        Client client = Static.getClient();
        return client.getBoostedSkillLevel(skill) > client.getRealSkillLevel(skill);
    }
}
