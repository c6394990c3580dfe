// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.util.BoundingBox;
import org.bukkit.util.Vector;

/**
 * A concrete class here, whereas Bukkit's Entity is an interface implemented by the server;
 * subclasses pass their name and size to the constructor.
 */
public class Entity {

    private final UUID uniqueId = UUID.randomUUID();
    private final PersistentDataContainer data = new PersistentDataContainer();
    private final String name;
    private final double width;
    private final double height;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private Component customName;
    private boolean customNameVisible;

    /** Puts the new entity into the location's world. */
    protected Entity(Location location, String name, double width, double height) {
        this.location = location.clone();
        this.name = name;
        this.width = width;
        this.height = height;
        location.getWorld().addEntity(this);
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    /** The custom name as plain text, else the entity's own name. */
    public String getName() {
        return customName == null ? name : PlainTextComponentSerializer.plainText().serialize(customName);
    }

    public void customName(Component name) {
        this.customName = name;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean visible) {
        this.customNameVisible = visible;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location destination) {
        // Always returns true here, whereas Bukkit's teleport can fail and return false.
        this.location = destination.clone();
        return true;
    }

    public double getWidth() {
        return width;
    }

    /** Centred on the feet across, reaching height up. */
    public BoundingBox getBoundingBox() {
        Vector feet = location.toVector();
        return new BoundingBox(feet.getX() - width / 2, feet.getY(), feet.getZ() - width / 2,
            feet.getX() + width / 2, feet.getY() + height, feet.getZ() + width / 2);
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    /** Nothing can be ridden in the stand-in world. */
    public Entity getVehicle() {
        return null;
    }

    public boolean isInsideVehicle() {
        return getVehicle() != null;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    public void remove() {
        getWorld().removeEntity(this);
    }
}
