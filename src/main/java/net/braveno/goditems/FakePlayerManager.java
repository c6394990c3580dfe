package net.braveno.goditems;

import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Zombie;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

/**
 * Spawns fake players: named zombies tagged in their PersistentDataContainer, so the mark
 * lasts across restarts like the tags on God items.
 */
public final class FakePlayerManager {

    private final NamespacedKey fakeKey;

    public FakePlayerManager(Plugin plugin) {
        this.fakeKey = new NamespacedKey(plugin, "fake_player");
    }

    /** Spawns a zombie at the location with the name shown above it. */
    public void spawn(Location location, String name) {
        Zombie zombie = location.getWorld().spawn(location, Zombie.class);
        zombie.customName(Component.text(name));
        zombie.setCustomNameVisible(true);
        zombie.getPersistentDataContainer().set(fakeKey, PersistentDataType.BYTE, (byte) 1);
    }

    /** True only for an entity spawned by {@link #spawn}. */
    public boolean isFakePlayer(Entity entity) {
        return entity.getPersistentDataContainer().has(fakeKey, PersistentDataType.BYTE);
    }
}
