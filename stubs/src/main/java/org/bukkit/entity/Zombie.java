// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Zombie extends LivingEntity {

    public Zombie(Location location) {
        super(location, "Zombie", 0.6, 1.95, 5);
    }

    @Override
    protected List<ItemStack> loot() {
        // Always one flesh; the game's drop is random.
        return new ArrayList<>(List.of(new ItemStack(Material.ROTTEN_FLESH)));
    }
}
