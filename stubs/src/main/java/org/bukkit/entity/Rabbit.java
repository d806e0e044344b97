// Stand-in for org.bukkit.entity.Rabbit.
package org.bukkit.entity;

import org.bukkit.Location;

public class Rabbit extends LivingEntity {

    public Rabbit(EntityType type, Location location) {
        super(type, location);
    }

    public void setRabbitType(Type type) {
        values.put("rabbitType", type);
    }

    public enum Type {
        /**
         * Bukkit defines more rabbit types.
         */
        THE_KILLER_BUNNY
    }
}
