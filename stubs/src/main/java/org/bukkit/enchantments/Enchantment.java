// Stand-in for the Paper API (stubs/).
package org.bukkit.enchantments;

public enum Enchantment {
    DENSITY, BREACH, WIND_BURST, FIRE_ASPECT, IMPALING, LOYALTY, CHANNELING, UNBREAKING, MENDING
}
