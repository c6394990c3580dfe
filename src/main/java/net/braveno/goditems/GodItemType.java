/*
 * Defines the two upgradeable weapons as enum constants. Each constant carries a persistent id, a
 * base material, a display name, a model-data base, flavor text, eight tier names and eight
 * per-tier enchantment maps, all indexed by level 0 through MAX_LEVEL. Every level lookup passes
 * through clamp, so an out-of-range level reads the nearest end of each list instead of throwing.
 * The enchants helper turns alternating enchantment and level arguments into a map. byId turns an
 * id string back into its constant.
 */
package net.braveno.goditems;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * The two God items. Each tracks player kills and advances up to
 * {@link #MAX_LEVEL}, with its own enchantment table per tier.
 */
public enum GodItemType {

    /**
     * Index 0 of each list is the freshly crafted item, with no enchantments; index 7 is the top
     * tier. Both lists need exactly MAX_LEVEL + 1 entries, or a clamped lookup would index past
     * the end.
     */
    MACE("mace", Material.MACE, "God Mace", 7001,
        "Forged to end gods.",
        List.of("Rusty Mace", "Heavy Mace", "Brutal Mace", "Windforged Mace",
            "Stormbreaker Mace", "Infernal Mace", "Titan Mace", "God Mace"),
        List.of(
            Map.of(),
            enchants(Enchantment.DENSITY, 1),
            enchants(Enchantment.DENSITY, 2, Enchantment.UNBREAKING, 1),
            enchants(Enchantment.DENSITY, 3, Enchantment.BREACH, 1, Enchantment.WIND_BURST, 1),
            enchants(Enchantment.DENSITY, 4, Enchantment.BREACH, 2, Enchantment.WIND_BURST, 1,
                Enchantment.FIRE_ASPECT, 1),
            enchants(Enchantment.DENSITY, 5, Enchantment.BREACH, 3, Enchantment.WIND_BURST, 2,
                Enchantment.FIRE_ASPECT, 2, Enchantment.UNBREAKING, 3),
            enchants(Enchantment.DENSITY, 5, Enchantment.BREACH, 4, Enchantment.WIND_BURST, 3,
                Enchantment.FIRE_ASPECT, 2, Enchantment.UNBREAKING, 3, Enchantment.MENDING, 1),
            enchants(Enchantment.DENSITY, 5, Enchantment.BREACH, 5, Enchantment.WIND_BURST, 3,
                Enchantment.FIRE_ASPECT, 2, Enchantment.UNBREAKING, 3, Enchantment.MENDING, 1)
        )),

    /**
     * The spear's model data runs from 7101 to 7108, apart from the mace's 7001 to 7008.
     */
    SPEAR("spear", Material.TRIDENT, "God Spear", 7101,
        "Thrown once, feared forever.",
        List.of("Worn Spear", "Soldier's Spear", "Hunter's Spear", "Tidal Spear",
            "Storm Spear", "Tempest Spear", "Titan Spear", "God Spear"),
        List.of(
            Map.of(),
            enchants(Enchantment.IMPALING, 1),
            enchants(Enchantment.IMPALING, 2, Enchantment.UNBREAKING, 1),
            enchants(Enchantment.IMPALING, 3, Enchantment.LOYALTY, 1, Enchantment.UNBREAKING, 2),
            enchants(Enchantment.IMPALING, 4, Enchantment.LOYALTY, 2, Enchantment.CHANNELING, 1,
                Enchantment.UNBREAKING, 2),
            enchants(Enchantment.IMPALING, 5, Enchantment.LOYALTY, 3, Enchantment.CHANNELING, 1,
                Enchantment.UNBREAKING, 3),
            enchants(Enchantment.IMPALING, 5, Enchantment.LOYALTY, 3, Enchantment.CHANNELING, 1,
                Enchantment.UNBREAKING, 3, Enchantment.MENDING, 1),
            enchants(Enchantment.IMPALING, 5, Enchantment.LOYALTY, 3, Enchantment.CHANNELING, 1,
                Enchantment.UNBREAKING, 3, Enchantment.MENDING, 1)
        ));

    /**
     * Raising this requires one more tier name and one more enchantment map for each constant, and
     * a matching entry in the colors of Tiers.
     */
    public static final int MAX_LEVEL = 7;

    private final String id;
    private final Material material;
    private final String displayName;
    /** Custom model data base; the level (0..7) is added to it. */
    private final int customModelDataBase;
    private final String flavor;
    private final List<String> tierNames;
    private final List<Map<Enchantment, Integer>> enchantTable;

    GodItemType(String id, Material material, String displayName, int customModelDataBase,
                String flavor, List<String> tierNames, List<Map<Enchantment, Integer>> enchantTable) {
        this.id = id;
        this.material = material;
        this.displayName = displayName;
        this.customModelDataBase = customModelDataBase;
        this.flavor = flavor;
        this.tierNames = tierNames;
        this.enchantTable = enchantTable;
    }

    public String id() {
        return id;
    }

    public Material material() {
        return material;
    }

    public String displayName() {
        return displayName;
    }

    public String flavor() {
        return flavor;
    }

    /** Tier name for the given level (0 = base item). */
    public String tierName(int level) {
        return tierNames.get(clamp(level));
    }

    /**
     * Example: MACE at level 3 gives 7001 + 3 = 7004, and a level of 9 clamps to 7 and gives 7008.
     */
    public int customModelData(int level) {
        return customModelDataBase + clamp(level);
    }

    /** Enchantment table for the given level. */
    public Map<Enchantment, Integer> enchantsFor(int level) {
        // Returns the table's own map instance, so it is shared by every item of this type at that
        // level.
        return enchantTable.get(clamp(level));
    }

    /**
     * Matching ignores case, so "MACE" and "mace" both resolve. A null or unknown id matches
     * nothing and yields null, which callers read as "not a God item".
     */
    public static GodItemType byId(String id) {
        for (GodItemType type : values()) {
            if (type.id.equalsIgnoreCase(id)) {
                return type;
            }
        }
        return null;
    }

    private static int clamp(int level) {
        // Example: -2 becomes 0, 12 becomes 7, and values from 0 to 7 pass through unchanged.
        return Math.max(0, Math.min(level, MAX_LEVEL));
    }

    private static Map<Enchantment, Integer> enchants(Object... pairs) {
        // A LinkedHashMap keeps the pairs in the order written, so the enchantments are applied to
        // the item in that order.
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        // Arguments must alternate enchantment and Integer level. A misplaced type fails the cast,
        // and an odd count reads past the end of the array.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((Enchantment) pairs[i], (Integer) pairs[i + 1]);
        }
        return map;
    }
}
