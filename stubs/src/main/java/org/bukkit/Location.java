// Stand-in for the Paper API (stubs/).
package org.bukkit;

import org.bukkit.util.Vector;

public final class Location {

    private final World world;
    private double x;
    private double y;
    private double z;
    private final float yaw;
    private final float pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() {
        return world;
    }

    /** Yaw 0 faces +z and turns towards -x; pitch 90 looks straight down. */
    public Vector getDirection() {
        double flat = Math.cos(Math.toRadians(pitch));
        return new Vector(-flat * Math.sin(Math.toRadians(yaw)), -Math.sin(Math.toRadians(pitch)),
            flat * Math.cos(Math.toRadians(yaw)));
    }

    public Location add(Vector offset) {
        x += offset.getX();
        y += offset.getY();
        z += offset.getZ();
        return this;
    }

    public Vector toVector() {
        return new Vector(x, y, z);
    }

    @Override
    public Location clone() {
        return new Location(world, x, y, z, yaw, pitch);
    }

    @Override
    public String toString() {
        // Prints only the coordinates, unlike Bukkit's Location, whose text also names the world,
        // yaw and pitch.
        return toVector().toString();
    }
}
