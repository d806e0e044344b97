// Stand-in for org.bukkit.entity.ZombieVillager: a kind of Zombie.
package org.bukkit.entity;

import org.bukkit.Location;

public class ZombieVillager extends Zombie {

    public ZombieVillager(EntityType type, Location location) {
        super(type, location);
    }
}
