// Stand-in for org.bukkit.entity.Bat.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * A class here, unlike Bukkit, where Bat is an interface.
 */
public class Bat extends LivingEntity {

    public Bat(EntityType type, Location location) {
        super(type, location);
    }
}
