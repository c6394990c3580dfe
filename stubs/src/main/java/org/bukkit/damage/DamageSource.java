// Stand-in for the Paper API (stubs/).
package org.bukkit.damage;

import org.bukkit.entity.Entity;

public record DamageSource(Entity getDirectEntity, Entity getCausingEntity) {
}
