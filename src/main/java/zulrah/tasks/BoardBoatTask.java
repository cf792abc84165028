package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Boarding boat", priority = 10)
public class BoardBoatTask extends ZulrahTask3 {
    private static final int boatObjectId = 10068;
    private static final int hopIntervalTicks = 6000;
    private static final String[] actionStrings = {decryptDes("", "")};
    private final SquireZulrah plugin;

    @Inject
    protected BoardBoatTask(Client client, SquireZulrahConfig config, SquireZulrah plugin) {
        super(client, config);
        this.plugin = plugin;
    }

    @Override
    public boolean performAction() {
        if (plugin.getState() != TaskState.DONE) {
            return false;
        }
        TileObject boat = TileObjects.getNearest(boatObjectId);
        if (boat == null || !Movement.shouldWalk()) {
            return false;
        }
        int currentTick = Static.getClient().getTickCount();
        // Hop to another members world of the same location once the interval has passed
        if (currentTick - plugin.getLastHopTick() > hopIntervalTicks && this.config.hop()) {
            if (Worlds.isHopperOpen()) {
                this.plugin.setLastHopTick(currentTick);
            }
            World currentWorld = Worlds.getCurrentWorld();
            Worlds.hopTo(Worlds.getRandom(world -> world != currentWorld && world.isNormal()
                    && world.isMembers() && world.getLocation() == currentWorld.getLocation()));
            return true;
        }
        boat.interact(actionStrings[0]);
        return true;
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
