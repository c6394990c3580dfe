// Stand-in for the Paper API (stubs/): the stand-in world has no fluids, so every mode acts alike.
package org.bukkit;

public enum FluidCollisionMode {
    NEVER
}
