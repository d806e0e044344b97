// Stand-in for org.bukkit.entity.PigZombie: a kind of Zombie.
package org.bukkit.entity;

import org.bukkit.Location;

public class PigZombie extends Zombie {

    public PigZombie(EntityType type, Location location) {
        super(type, location);
    }
}
