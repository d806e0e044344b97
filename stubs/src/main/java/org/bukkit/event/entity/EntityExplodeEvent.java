// Stand-in for org.bukkit.event.entity.EntityExplodeEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event {

    private final Entity entity;

    /**
     * Bukkit's constructor also takes location, block list and yield; this stub keeps only the
     * entity.
     */
    public EntityExplodeEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
