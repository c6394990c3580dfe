// Stand-in for the Paper API (stubs/).
package org.bukkit;

public enum Particle {
    CRIT, SWEEP_ATTACK
}
