// Stand-in for org.bukkit.entity.Zombie.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Bukkit's Zombie is an interface; here setBaby only records the flag.
 */
public class Zombie extends LivingEntity {

    public Zombie(EntityType type, Location location) {
        super(type, location);
    }

    public void setBaby(boolean flag) {
        values.put("baby", flag);
    }
}
