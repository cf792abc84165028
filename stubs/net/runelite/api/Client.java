// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.widgets.Widget;

/**
 * The game world as the plug-in sees it, and the log of everything the plug-in asks of the game.
 */
@Getter
@Setter
public class Client
{
    private int tickCount;
    private GameState gameState = GameState.LOGGED_IN;
    private boolean inInstancedRegion;
    private int[] mapRegions = new int[0];
    private int plane;
    private int baseX;
    private int baseY;
    private Player localPlayer;
    private final List<NPC> npcs = new ArrayList<>();
    private final List<TileObject> tileObjects = new ArrayList<>();
    private final List<TileItem> tileItems = new ArrayList<>();
    private final List<Item> inventory = new ArrayList<>();
    private final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
    private final List<Item> bank = new ArrayList<>();
    private boolean bankOpen;
    private final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
    private int runEnergy = 100;
    private boolean runEnabled;
    private int specEnergy = 100;
    private boolean specEnabled;
    private final Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);
    private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    private final Map<Integer, Integer> varps = new HashMap<>();
    private final Map<Integer, Integer> varbits = new HashMap<>();
    private boolean dialogOpen;
    private String dialogText = "";
    private boolean canContinue;
    private boolean viewingOptions;
    private boolean enterInputOpen;
    private final Map<Integer, Widget> widgets = new HashMap<>();
    private final List<World> worlds = new ArrayList<>();
    private World world;
    private boolean hopperOpen;
    private final List<String> log = new ArrayList<>();

    public Client()
    {
        for (Prayer prayer : Prayer.values())
        {
            widgets.put(prayer.getWidgetInfo(), new Widget(prayer.getWidgetInfo(), prayer.name(), true));
        }
    }

    public void log(String line)
    {
        log.add(line);
    }

    public Widget getWidget(int packedId)
    {
        return widgets.get(packedId);
    }

    public int getRealSkillLevel(Skill skill)
    {
        // A skill that was never set reads as 99 in this stub, whatever the player's level,
        // whereas RuneLite's client returns the level the game holds.
        return realLevels.getOrDefault(skill, 99);
    }

    public int getBoostedSkillLevel(Skill skill)
    {
        return boostedLevels.getOrDefault(skill, getRealSkillLevel(skill));
    }

    public void setSkillLevel(Skill skill, int real, int boosted)
    {
        realLevels.put(skill, real);
        boostedLevels.put(skill, boosted);
    }

    public int getVarp(int id)
    {
        return varps.getOrDefault(id, 0);
    }

    public int getVarbit(int id)
    {
        return varbits.getOrDefault(id, 0);
    }
}
