// Stand-in for the Paper API (stubs/).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public final class EntityTransformEvent extends EntityEvent implements Cancellable {

    public EntityTransformEvent(Entity entity) {
        super(entity);
    }
}
