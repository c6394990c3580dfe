// Stand-in for the Paper API (stubs/): an entity with health that dies and names its killer.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.damage.DamageSource;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public abstract class LivingEntity extends Entity {

    private final int experience;
    private double health = 20;
    private Player killer;

    protected LivingEntity(Location location, String name, double width, double height, int experience) {
        super(location, name, width, height);
        this.experience = experience;
    }

    public double getHealth() {
        return health;
    }

    /** The player who caused the fatal damage, or null. */
    public Player getKiller() {
        return killer;
    }

    /**
     * Lowers health. At zero the entity dies: the player who caused the damage (a trident's
     * shooter) becomes the killer, an EntityDeathEvent is called, and the entity leaves the world.
     */
    public void damage(double amount, Entity source) {
        if (health <= 0) {
            return;
        }
        health = Math.max(0, health - amount);
        System.out.println(getName() + " takes " + amount + " damage, health " + health);
        if (health > 0) {
            return;
        }
        Entity causing = source instanceof Trident trident ? trident.getShooter() : source;
        killer = causing instanceof Player player ? player : null;
        EntityDeathEvent death = new EntityDeathEvent(this, new DamageSource(source, causing), loot(), experience);
        Bukkit.getPluginManager().callEvent(death);
        System.out.println(getName() + " died, dropping " + death.getDrops().stream().map(ItemStack::getType).toList()
            + " and " + death.getDroppedExp() + " experience");
        remove();
    }

    /** What the entity drops when it dies. */
    protected List<ItemStack> loot() {
        return new ArrayList<>();
    }
}
