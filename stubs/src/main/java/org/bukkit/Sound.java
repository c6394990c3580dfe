// Stand-in for the Paper API (stubs/).
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP, ITEM_TRIDENT_RETURN, ITEM_TRIDENT_THROW, ITEM_TRIDENT_RIPTIDE_3
}
