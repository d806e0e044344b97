// Stand-in for org.bukkit.event.player.PlayerShearEntityEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class PlayerShearEntityEvent extends Event {

    private final Entity entity;

    /**
     * Bukkit's constructor also takes the shearing player; this stub has no getPlayer.
     */
    public PlayerShearEntityEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
