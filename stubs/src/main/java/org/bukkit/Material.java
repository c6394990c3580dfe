// Stand-in for the Paper API (stubs/).
package org.bukkit;

public enum Material {
    MACE, TRIDENT, GOLD_BLOCK, NETHERITE_INGOT, DIAMOND_BLOCK, ROTTEN_FLESH
}
