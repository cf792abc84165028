package zulrah.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

@Singleton
public class GearResolver
{
	/**
	 * Supplies the selected mage and ranged equipment setups that getMageIds and getRangedIds read
	 * on every call.
	 */
	private final SquireZulrahConfig config;

	/**
	 * Each inner list is a set of item ids that getRelatedIds treats as interchangeable; it is
	 * built in the last static block, after the three groups it holds are assigned.
	 */
	private static final List<List<Integer>> equipGroups;
	private static final List<Integer> gearGroupOne;
	private static final List<Integer> gearGroupTwo;
	private static final List<Integer> gearGroupThree;

	@Inject
	public GearResolver(SquireZulrahConfig config)
	{
		this.config = config;
	}

	
	/**
	 * Uses the ranged setup's ids whenever the mage setup's selected entry equals
	 * stringConstants[0], and the mage setup's ids otherwise.
	 */
	public int[] getMageIds()
	{
		return config.mageGear().getSelected().equals(stringConstants[0]) ? getSetupIds(config.rangedGear()) : getSetupIds(config.mageGear());
	}

	public int[] getRangedIds()
	{
		return getSetupIds(config.rangedGear());
	}

	
	/**
	 * Returns an empty array when no setup is selected, so equipGear then finds nothing and
	 * returns false.
	 */
	public int[] getSetupIds(ConfigStorageBox<EquipmentSetup> equipmentSetup)
	{
		EquipmentSetup setup = equipmentSetup.selected(EquipmentSetup.class);
		return setup != null ? setup.getIds() : new int[0];
	}
	

	/**
	 * Returns false only when no inventory item matches; it returns true once interactions are
	 * issued, without checking their result.
	 */
	public boolean equipGear(int[] ids)
	{
		List<Item> toInteract = new ArrayList<>();
		for (int id : ids)
		{
			// Ring of recoil is never collected; the same item can be added more than once, e.g.
			// ids 4708 and 4860 share the first group, so each matching item is added for both,
			// and duplicates count toward the cap of seven.
			toInteract.addAll(Inventory.getAll(i -> i.getId() != ItemID.RING_OF_RECOIL && getRelatedIds(id).contains(i.getId())));
		}
		if (toInteract.isEmpty())
		{
			return false;
		}
		// interact with at most seven matching items per call
		for (int i = 0; i < Math.min(toInteract.size(), 7); i++)
		{
			// Picks the first menu action equal to one of the three stored strings; items with
			// null actions are skipped by the predicate.
			toInteract.get(i).interact(action -> action != null && (action.equals(stringConstants[1]) || action.equals(stringConstants[2]) || action.equals(stringConstants[3])));
		}
		return true;
	}

	
	/**
	 * The id itself comes first, then every group containing it, e.g. 4858 gives [4858, 4860,
	 * 4859, 4858, 4857, 4856, 4708], while an id in no group gives just [id].
	 */
	public List<Integer> getRelatedIds(int id)
	{
		List<Integer> result = new ArrayList<>();
		result.add(id);
		for (List<Integer> group : equipGroups)
		{
			if (group.contains(id))
			{
				result.addAll(group);
			}
		}
		return result;
	}
	

	/**
	 * Base64-decodes the first argument as UTF-8 text, then XORs each character with the key
	 * character at the same index modulo the key length.
	 */
	private static String decodeXor(String arg1, String arg2)
	{
		arg1 = new String(Base64.getDecoder().decode(arg1.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder strBuilder = new StringBuilder();
		char[] charArr2 = arg2.toCharArray();
		int argCounter = 0x00;
		for (char c : arg1.toCharArray())
		{
			strBuilder.append((char) (c ^ charArr2[argCounter % charArr2.length]));
			argCounter++;
		}
		return String.valueOf(strBuilder);
	}

	/**
	 * Hashes the key, keeps the first 8 digest bytes as a DES key, and decrypts the Base64 input;
	 * any exception is printed and null is returned.
	 */
	private static String decryptDes(String encText, String decryptionKey)
	{
		try
		{
			byte[] digestOfPass = MessageDigest.getInstance("").digest(decryptionKey.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digestOfPass, 8), "DES");
			Cipher decipher = Cipher.getInstance("DES");
			decipher.init(Cipher.DECRYPT_MODE, keySpec);
			byte[] plainText = decipher.doFinal(Base64.getDecoder().decode(encText.getBytes(StandardCharsets.UTF_8)));
			return new String(plainText, StandardCharsets.UTF_8);
		}
		catch (Exception ignored)
		{
			ignored.printStackTrace();
		}
		return null;
	}

	/**
	 * Filled once by the static initializer; index 0 is compared with the mage selection and
	 * indexes 1 to 3 are the accepted menu actions.
	 */
	private static String[] stringConstants;
	static { initStringConstants(); }
	private static void initStringConstants() {
		stringConstants = new String[4];
		stringConstants[0] = decodeXor("", "");
		stringConstants[1] = decodeXor("", "");
		stringConstants[2] = decryptDes("", "");
		stringConstants[3] = decodeXor("", "");
	}

	static {
		gearGroupOne = Arrays.asList(4860, 4859, 4858, 4857, 4856, 4708);
	}
	static {
		gearGroupTwo = Arrays.asList(4872, 4871, 4870, 4869, 4868, 4712);
	}
	static {
		gearGroupThree = Arrays.asList(4878, 4877, 4876, 4875, 4874, 4714);
	}
	static {
		equipGroups = Arrays.asList(gearGroupOne, gearGroupTwo, gearGroupThree);
	}

	
}
