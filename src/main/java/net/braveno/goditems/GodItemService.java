package net.braveno.goditems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

/**
 * Creates God items and applies their tier state (name, lore, enchants, kill
 * count). Everything that identifies an item lives in its PersistentDataContainer,
 * so items keep working across restarts and can't be faked with renamed
 * vanilla items.
 */
public final class GodItemService {

    private final NamespacedKey typeKey;
    private final NamespacedKey levelKey;
    private final NamespacedKey killsKey;

    public GodItemService(Plugin plugin) {
        this.typeKey = new NamespacedKey(plugin, "type");
        this.levelKey = new NamespacedKey(plugin, "level");
        this.killsKey = new NamespacedKey(plugin, "kills");
    }

    public NamespacedKey typeKey() {
        return typeKey;
    }

    /**
     * Builds a tier-0 item tagged with type, level 0 and kills 0.
     */
    public ItemStack create(GodItemType type) {
        ItemStack item = new ItemStack(type.material());
        ItemMeta meta = item.getItemMeta();
        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        pdc.set(typeKey, PersistentDataType.STRING, type.id());
        pdc.set(levelKey, PersistentDataType.INTEGER, 0);
        pdc.set(killsKey, PersistentDataType.INTEGER, 0);
        // The tags must be committed here. applyTier re-reads the meta from the item, and without
        // this step its write would drop them.
        item.setItemMeta(meta);
        applyTier(item, type, 0, 0);
        return item;
    }

    /**
     * Returns 0 for null, for an item without meta, and for an item without the level tag, so
     * non-God items also read as 0.
     */
    public int levelOf(ItemStack item) {
        if (item == null || !item.hasItemMeta()) {
            return 0;
        }
        return item.getItemMeta().getPersistentDataContainer()
            .getOrDefault(levelKey, PersistentDataType.INTEGER, 0);
    }

    /**
     * Returns null when the item has no type tag or the stored id matches no type. byId matches
     * case-insensitively.
     */
    public GodItemType typeOf(ItemStack item) {
        if (item == null || !item.hasItemMeta()) {
            return null;
        }
        String id = item.getItemMeta().getPersistentDataContainer().get(typeKey, PersistentDataType.STRING);
        return id == null ? null : GodItemType.byId(id);
    }

    /**
     * Records one player kill and advances the tier. Returns the new level, or -1 if
     * the level didn't rise or the item isn't a God item.
     */
    public int recordKill(ItemStack item) {
        // Changes the given stack in place. A caller holding a stack that lives elsewhere must
        // write it back.
        GodItemType type = typeOf(item);
        if (type == null) {
            return -1;
        }
        ItemMeta meta = item.getItemMeta();
        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        int kills = pdc.getOrDefault(killsKey, PersistentDataType.INTEGER, 0) + 1;
        int oldLevel = pdc.getOrDefault(levelKey, PersistentDataType.INTEGER, 0);
        // Kills keep counting past the cap while the level stops at MAX_LEVEL. At level 7 with 12
        // kills, one more kill gives 13 kills, level 7 and returns -1.
        int level = Math.min(oldLevel + 1, GodItemType.MAX_LEVEL);
        pdc.set(killsKey, PersistentDataType.INTEGER, kills);
        pdc.set(levelKey, PersistentDataType.INTEGER, level);
        // Commit before applyTier, which reads the meta again and would otherwise overwrite the
        // new counts.
        item.setItemMeta(meta);
        applyTier(item, type, level, kills);
        return level > oldLevel ? level : -1;
    }

    /** Rewrites name, lore, enchants, and model data to match the given tier. */
    public void applyTier(ItemStack item, GodItemType type, int level, int kills) {
        ItemMeta meta = item.getItemMeta();
        meta.displayName(tierDisplayName(type, level));

        List<Component> lore = new ArrayList<>();
        lore.add(Component.text("Tier " + level + "/" + GodItemType.MAX_LEVEL + " — " + type.tierName(level))
            .color(NamedTextColor.GRAY).decoration(TextDecoration.ITALIC, false));
        lore.add(Component.text("Player kills: " + kills)
            .color(NamedTextColor.GRAY).decoration(TextDecoration.ITALIC, false));
        lore.add(Component.text(type.flavor())
            .color(NamedTextColor.DARK_GRAY).decoration(TextDecoration.ITALIC, true));
        meta.lore(lore);

        // Remove exactly what's on there, then add this tier's table.
        for (Enchantment enchant : meta.getEnchants().keySet()) {
            meta.removeEnchant(enchant);
        }
        // Passing true lifts the level restriction, so table levels above the usual limits are
        // still applied.
        for (Map.Entry<Enchantment, Integer> entry : type.enchantsFor(level).entrySet()) {
            meta.addEnchant(entry.getKey(), entry.getValue(), true);
        }

        // Model data hooks for resource packs; harmless when unused.
        meta.setCustomModelData(type.customModelData(level));
        item.setItemMeta(meta);
    }

    /**
     * The level is clamped by Tiers and tierName. Bold is used only at MAX_LEVEL.
     */
    public Component tierDisplayName(GodItemType type, int level) {
        return Component.text(type.tierName(level)).color(Tiers.color(level))
            .decoration(TextDecoration.ITALIC, false)
            .decoration(TextDecoration.BOLD, Tiers.bold(level));
    }
}
