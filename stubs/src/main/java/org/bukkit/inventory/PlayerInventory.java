// Stand-in for the Paper API (stubs/): a player's slots; an empty slot holds null.
package org.bukkit.inventory;

import java.util.Arrays;

public final class PlayerInventory {

    private final ItemStack[] contents = new ItemStack[36];
    private int heldSlot;

    /** The held stack itself, so changes to it stay in the hand. */
    public ItemStack getItemInMainHand() {
        return contents[heldSlot];
    }

    public void setItemInMainHand(ItemStack item) {
        contents[heldSlot] = item;
    }

    /** Puts a copy into the first empty slot; a full inventory takes nothing. */
    public void addItem(ItemStack item) {
        int free = Arrays.asList(contents).indexOf(null);
        if (free >= 0) {
            contents[free] = item.clone();
        }
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }
}
