// Stand-in for the Paper API (stubs/).
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.persistence.PersistentDataContainer;

public final class ItemMeta {

    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private final PersistentDataContainer data = new PersistentDataContainer();
    private Component displayName;
    private List<Component> lore;
    private Integer customModelData;

    public Component displayName() {
        return displayName;
    }

    public void displayName(Component name) {
        this.displayName = name;
    }

    public List<Component> lore() {
        return lore;
    }

    public void lore(List<Component> lines) {
        this.lore = lines == null ? null : List.copyOf(lines);
    }

    /** A copy, so callers may remove enchants while they walk it. */
    public Map<Enchantment, Integer> getEnchants() {
        return new LinkedHashMap<>(enchants);
    }

    /** The stand-in knows no level limits, so every level is applied. */
    public void addEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction) {
        // Returns nothing here, where Bukkit's addEnchant returns whether the meta changed.
        enchants.put(enchant, level);
    }

    /**
     * Returns nothing, unlike Bukkit's removeEnchant, which reports whether the meta changed.
     */
    public void removeEnchant(Enchantment enchant) {
        enchants.remove(enchant);
    }

    public boolean hasCustomModelData() {
        return customModelData != null;
    }

    public int getCustomModelData() {
        return customModelData;
    }

    public void setCustomModelData(Integer data) {
        this.customModelData = data;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.enchants.putAll(enchants);
        data.copyTo(copy.data, true);
        copy.displayName = displayName;
        copy.lore = lore;
        copy.customModelData = customModelData;
        return copy;
    }
}
