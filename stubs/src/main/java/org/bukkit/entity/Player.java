// Stand-in for the Paper API (stubs/): a player; what it is told is printed as plain text.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends LivingEntity implements CommandSender {

    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<Material, Integer> cooldowns = new EnumMap<>(Material.class);
    private boolean sneaking;

    public Player(Location location, String name) {
        super(location, name, 0.6, 1.8, 0);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getEyeLocation() {
        // The eyes stay 1.62 up even while sneaking, unlike the game, which lowers them.
        return getLocation().add(new Vector(0, 1.62, 0));
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneak) {
        this.sneaking = sneak;
    }

    /**
     * Stored as given and never counts down, unlike Bukkit, where a cooldown falls each tick.
     */
    public void setCooldown(Material material, int ticks) {
        cooldowns.put(material, ticks);
    }

    public int getCooldown(Material material) {
        return cooldowns.getOrDefault(material, 0);
    }

    @Override
    public void sendMessage(Component message) {
        tell("", message);
    }

    public void sendActionBar(Component message) {
        tell(" action bar", message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        tell(" hears", Component.text(sound.toString()));
    }

    private void tell(String channel, Component message) {
        System.out.println("[" + getName() + channel + "] " + PlainTextComponentSerializer.plainText().serialize(message));
    }
}
