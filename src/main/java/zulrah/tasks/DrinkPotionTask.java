package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking potions", priority = 5)
public class DrinkPotionTask extends ZulrahTask3 {

	@Inject
	protected DrinkPotionTask(Client client, SquireZulrahConfig config) {
		super(client, config);
	}

	@Override
	public boolean performAction() {
		return Combat.drinkBoostingPotion(50);
	}
}
