// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Trident extends Entity {

    /**
     * The shooter is fixed in this stub, while Bukkit's Projectile can change it through
     * setShooter.
     */
    private final LivingEntity shooter;
    private ItemStack item;

    public Trident(Location location, LivingEntity shooter, ItemStack item) {
        super(location, "Trident", 0.5, 0.5);
        this.shooter = shooter;
        setItemStack(item);
    }

    public LivingEntity getShooter() {
        return shooter;
    }

    public ItemStack getItemStack() {
        return item.clone();
    }

    public void setItemStack(ItemStack item) {
        this.item = item.clone();
    }
}
