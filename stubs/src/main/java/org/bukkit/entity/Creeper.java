// Stand-in for org.bukkit.entity.Creeper.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Bukkit's Creeper is an interface; here setPowered only records the flag.
 */
public class Creeper extends LivingEntity {

    public Creeper(EntityType type, Location location) {
        super(type, location);
    }

    public void setPowered(boolean value) {
        values.put("powered", value);
    }
}
