package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attacking zulrah", priority = 35, register = true)
public class AttackZulrahTask extends BaseZulrahTask
{
    @Override
    public boolean execute()
    {
        if (client.getTickCount() - context.getLastAnimationTick() <= 1) return false;

        var zulrah = NPCs.getNearest(allowedNpcNames);
        if (zulrah == null || zulrah.getAnimation() == ZulrahTracker.BASE_ANIMATION || zulrah.isDead()) return false;

        var player = Players.getLocal();
        var nodeData = context.getRoute().getData();

        if (player.isMoving() && nodeData == NodeData.INITIAL) return false;

        // Hold off in the jad phase once the count reaches 8
        if (nodeData == NodeData.JAD_PHASE_W && context.getProjectileCount() >= 8) return false;

        if (player.getInteracting() == null && client.getTickCount() - lastChatTick > 1)
        {
            // Don't attack while still moving at the magma center NW node
            if (player.isMoving() && nodeData == NodeData.MAGMA_CENTER_NW) return false;
            zulrah.interact(1);
            sleep(1);
            return true;
        }

        return false;
    }

    private final SquireZulrah zulrah;
    private int lastChatTick;
    private static final String[] allowedNpcNames = {
            decrypt("", "")
    };
    private static final String chatMarker = decrypt("", "FRile");

    @Inject
    protected AttackZulrahTask(SquireZulrah zulrah,
                               ZulrahTracker zulrahTracker,
                               Client client, SquireZulrahConfig config)
    {

        super(zulrahTracker, client, config);

        this.zulrah = zulrah;
    }

    @Subscribe
    public void onChatMessage(ChatMessage chatMessage)
    {
        if (chatMessage.getMessage().contains(chatMarker))
        {
            lastChatTick = client.getTickCount();
        }
    }

    private static String decrypt(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
