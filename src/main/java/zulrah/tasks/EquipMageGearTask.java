package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Equipping mage gear", priority = 10)
public class EquipMageGearTask extends ZulrahTask3 {
	private final GearResolver gear;

	@Inject
	protected EquipMageGearTask(Client client, GearResolver gear, SquireZulrahConfig config) {
		super(client, config);
		this.gear = gear;
	}

	@Override
	public boolean performAction() {
		return this.gear.equipGear(this.gear.getMageIds());
	}
}
