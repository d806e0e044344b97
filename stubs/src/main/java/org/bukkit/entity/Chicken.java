// Stand-in for org.bukkit.entity.Chicken.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * A class here, unlike Bukkit, where Chicken is an interface.
 */
public class Chicken extends LivingEntity {

    public Chicken(EntityType type, Location location) {
        super(type, location);
    }
}
