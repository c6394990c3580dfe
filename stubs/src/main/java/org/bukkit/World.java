// Stand-in for the Paper API (stubs/): a world of entities and solid blocks; effects are printed.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Entity;
import org.bukkit.util.BoundingBox;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public final class World {

    private final List<Entity> entities = new ArrayList<>();
    private final Set<List<Integer>> solidBlocks = new HashSet<>();

    public List<Entity> getEntities() {
        return List.copyOf(entities);
    }

    /** Entities call this as they are made. */
    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    /** Makes an entity through its (Location) constructor, which puts it into the world. */
    public <T extends Entity> T spawn(Location location, Class<T> type) {
        try {
            return type.getConstructor(Location.class).newInstance(location);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn " + type.getSimpleName(), e);
        }
    }

    /** The entities whose bounding boxes overlap the box of half-sizes x, y, z around the location. */
    public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        Vector centre = location.toVector();
        BoundingBox box = new BoundingBox(centre.getX() - x, centre.getY() - y, centre.getZ() - z,
            centre.getX() + x, centre.getY() + y, centre.getZ() + z);
        return entities.stream().filter(entity -> entity.getBoundingBox().overlaps(box)).toList();
    }

    public void setSolid(int x, int y, int z) {
        solidBlocks.add(List.of(x, y, z));
    }

    /** The first point inside a solid block along the ray within the distance, found in 0.01 steps, or null. */
    public RayTraceResult rayTraceBlocks(Location start, Vector direction, double maxDistance,
                                         FluidCollisionMode fluidCollisionMode, boolean ignorePassableBlocks) {
        Vector step = direction.clone().normalize().multiply(0.01);
        Vector point = start.toVector();
        for (double travelled = 0; travelled <= maxDistance; travelled += 0.01, point.add(step)) {
            if (solidBlocks.contains(List.of((int) Math.floor(point.getX()), (int) Math.floor(point.getY()),
                (int) Math.floor(point.getZ())))) {
                return new RayTraceResult(point);
            }
        }
        return null;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        effect("sound " + sound + " at " + location);
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        effect(count + " " + particle + " at " + location);
    }

    public void spawnParticle(Particle particle, Location location, int count,
                              double offsetX, double offsetY, double offsetZ, double extra) {
        spawnParticle(particle, location, count);
    }

    public void strikeLightningEffect(Location location) {
        effect("lightning effect at " + location);
    }

    private static void effect(String text) {
        System.out.println("  * " + text);
    }
}
