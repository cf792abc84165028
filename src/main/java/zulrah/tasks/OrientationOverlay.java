/*
 * Draws a text label over the tracked boss NPC showing the boss's orientation, the local player's
 * orientation and their sum. The boss comes from the tracker, and the label pattern is decoded
 * once when the class loads. Nothing is drawn while no boss is tracked, no local player exists, or
 * the label cannot be placed on the canvas.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.Point;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.unethicalite.api.entities.Players;

public class OrientationOverlay extends Overlay
{
    /**
     * Decoded once when the class loads; render fills it with three int arguments in this order:
     * boss orientation, player orientation, their sum.
     */
    private static final String LABEL_FORMAT = decrypt("OviPrJzmORV0cpzxyf+oIeN8D+iQaULJLwx/MiQK2LwsQtbz1pv/Zg==", "HIsIx");

    private final Client client;

    private final ZulrahTracker tracker;

    @Inject
    public OrientationOverlay(Client client, ZulrahTracker tracker)
    {
        this.client = client;
        this.tracker = tracker;

        // The above-scene layer with dynamic position lets render place text at canvas coordinates
        // it works out each frame, instead of inside a fixed box.
        setLayer(OverlayLayer.ABOVE_SCENE);
        setPosition(OverlayPosition.DYNAMIC);
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        NPC zulrah = tracker.getBoss();
        if (zulrah == null)
        {
            return null;
        }

        Player player = Players.getLocal();
        if (player == null)
        {
            return null;
        }

        // The third value is a plain int sum that is not wrapped, so orientations 1536 and 1024
        // give 2560.
        String label = String.format(LABEL_FORMAT, zulrah.getOrientation(), player.getOrientation(), zulrah.getOrientation() + player.getOrientation());

        // The trailing 1 is the height offset given to getCanvasTextLocation, which returns null
        // when the boss's tile does not project onto the canvas.
        Point point = Perspective.getCanvasTextLocation(client, graphics, zulrah.getLocalLocation(), label, 1);
        if (point == null)
        {
            return null;
        }
        graphics.drawString(label, point.getX(), point.getY());
        // Returning null is enough here because a dynamic overlay reserves no area of its own.
        return null;
    }

    // Decodes an obfuscated string constant
    private static String decrypt(String data, String key)
    {
        try
        {
            // The Blowfish key is the 16-byte MD5 digest of the UTF-8 key string, and the cipher
            // uses the provider's default mode and padding.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // Any failure, such as bad Base64, a wrong key or bad padding, is printed and turns
            // into null, so the caller gets null rather than an exception.
            e.printStackTrace();
            return null;
        }
    }
}
