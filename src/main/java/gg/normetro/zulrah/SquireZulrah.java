package gg.normetro.zulrah;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.zulrah.overlay.ZulrahInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

import zulrah.tasks.AttackZulrahTask;
import zulrah.tasks.BankOpeningTask;
import zulrah.tasks.BankingTask;
import zulrah.tasks.BoardBoatTask;
import zulrah.tasks.CollectItemsTask;
import zulrah.tasks.DeathDetectTask;
import zulrah.tasks.DodgeMeleeTask;
import zulrah.tasks.DrinkPotionTask;
import zulrah.tasks.DrinkPotionsTask;
import zulrah.tasks.EatForSpaceTask;
import zulrah.tasks.EatingTask;
import zulrah.tasks.EnableRunTask;
import zulrah.tasks.EnableSpecialTask;
import zulrah.tasks.EnterPortalTask;
import zulrah.tasks.EquipGearTask;
import zulrah.tasks.EquipMageGearTask;
import zulrah.tasks.EquipRecoilRingTask;
import zulrah.tasks.GearResolver;
import zulrah.tasks.GearSwapTask;
import zulrah.tasks.HouseHandlingTask;
import zulrah.tasks.LootTask;
import zulrah.tasks.MoveToSafespot;
import zulrah.tasks.OpenBankTeleportTask;
import zulrah.tasks.OrientationOverlay;
import zulrah.tasks.PanicTeleportTask;
import zulrah.tasks.PrayerDisableTask;
import zulrah.tasks.PrayerHandlingTask;
import zulrah.tasks.PressContinueTask;
import zulrah.tasks.ReturnTask;
import zulrah.tasks.TaskState;
import zulrah.tasks.TeleportOutTask;
import zulrah.tasks.TeleportToZulAndraTask;
import zulrah.tasks.TileOverlay;
import zulrah.tasks.UseImbuedHeartTask;
import zulrah.tasks.VenomCureTask;
import zulrah.tasks.WalkToBankTask;
import zulrah.tasks.WalkToBankTask2;
import zulrah.tasks.WalkToZulrahTask;
import zulrah.tasks.WithdrawTeleportTask;
import zulrah.tasks.ZulAndraTeleportTask;
import zulrah.tasks.ZulAndraTraverseTask;
import zulrah.tasks.ZulrahTracker;

@PluginDescriptor(
        name = "Squire Zulrah",
        description = "Zulrah killing plugin",
        tags = { "zulrah", "helper", "squire" },
        enabledByDefault = false
)
public class SquireZulrah extends SquirePlugin
{

    @Setter
    @Getter
    private TaskState state = TaskState.DONE;

    @Inject
    private SquireZulrahConfig config;

    @Getter
    private int bankCount;

    @Getter
    @Setter
    private int tickCount;

    private static final String TRIGGER_MESSAGE = decrypt("e2+TsL7l1sA1xo19dw88ByTSc4bhE0tO", "JtHsd");

    @Inject
    private ZulrahInfoBox infoBox;

    @Setter
    @Getter
    private boolean paused;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private TileOverlay tileOverlay;

    @Inject
    private GearResolver gearResolver;

    @Inject
    private EventBus eventBus;

    @Inject
    private OrientationOverlay orientationOverlay;

    @Inject
    private ZulrahTracker tracker;

    @Getter
    @Setter
    private boolean lootReceived;

    @Getter
    private int killCount;

    @Getter
    @Setter
    private int lastHopTick;

    @Getter
    @Setter
    private boolean banking;

    @Setter
    private boolean bossDespawned;

    @Setter
    private boolean teleportingOut;

    private boolean inInstance;

    // True once the boss has despawned in this instance and no teleport out has begun
    public boolean shouldTeleportOut()
    {
        return bossDespawned && !teleportingOut;
    }

    // Leaving the instance clears the despawn and teleport flags for the next trip
    public void setInInstance(boolean inInstance)
    {
        this.inInstance = inInstance;
        if (!inInstance)
        {
            bossDespawned = false;
            teleportingOut = false;
        }
    }

    // Decodes a Base64 Blowfish-encrypted string constant, keyed by the MD5 of the given key
    private static String decrypt(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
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

    @Provides
    SquireZulrahConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquireZulrahConfig.class);
    }

    @Subscribe
    public void onNpcLootReceived(NpcLootReceived npcLootReceived)
    {
        lootReceived = true;
        killCount++;
    }


    @Subscribe
    public void onChatMessage(ChatMessage chatMessage)
    {
        if (chatMessage.getType() != ChatMessageType.GAMEMESSAGE)
        {
            return;
        }
        if (!chatMessage.getMessage().equals(TRIGGER_MESSAGE))
        {
            return;
        }
        state = TaskState.BANKING;
        bankCount++;
    }

    @Override
    protected void onStart()
    {
        tracker.reset();
        paused = false;
        lootReceived = false;
        killCount = 0;
        state = TaskState.DONE;
        eventBus.register(tracker);
        overlayManager.add(infoBox);
        overlayManager.add(orientationOverlay);
        overlayManager.add(tileOverlay);
        tickCount = Static.getClient().getTickCount();
    }

    @Override
    protected void onStop()
    {
        eventBus.unregister(tracker);
        overlayManager.remove(infoBox);
        overlayManager.remove(tileOverlay);
        overlayManager.remove(orientationOverlay);
    }

    @Override
    protected Class<?>[] tasks()
    {
        return new Class[]{
                PressContinueTask.class,
                VenomCureTask.class,
                EquipRecoilRingTask.class,
                MoveToSafespot.class,
                PrayerHandlingTask.class,
                AttackZulrahTask.class,
                DodgeMeleeTask.class,
                EatingTask.class,
                DrinkPotionsTask.class,
                GearSwapTask.class,
                EnableSpecialTask.class,
                EatForSpaceTask.class,
                PrayerDisableTask.class,
                LootTask.class,
                TeleportOutTask.class,
                ReturnTask.class,
                BoardBoatTask.class,
                DrinkPotionTask.class,
                EquipMageGearTask.class,
                UseImbuedHeartTask.class,
                BankingTask.class,
                BankOpeningTask.class,
                ZulAndraTeleportTask.class,
                EnterPortalTask.class,
                WalkToBankTask.class,
                HouseHandlingTask.class,
                WalkToBankTask2.class,
                OpenBankTeleportTask.class,
                CollectItemsTask.class,
                WithdrawTeleportTask.class,
                WalkToZulrahTask.class,
                EquipGearTask.class,
                TeleportToZulAndraTask.class,
                ZulAndraTraverseTask.class,
                PanicTeleportTask.class,
                EnableRunTask.class,
                DeathDetectTask.class
        };
    }
}
