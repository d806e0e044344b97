/*
 * Spawns one baby undead mob on the highest block at the location, either a zombie villager, a
 * zombie or a zombie pigman chosen at random, only when the world allows monsters, and returns
 * null otherwise.
 */
package de.brivazo.halloween.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Zombie;
import org.bukkit.entity.ZombieVillager;

/**
 * Drei verschiedene Baby-Monster
 *
 */
public class ZombieBaby extends MyEntity {

    /**
     * Erschafft einen Zombie-Baby / Pigman-Baby / ZombieVillager-Baby
     *
     * @param loc Location
     */
    @Override
    public ZombieBaby spawn(Location loc) {
        if (loc.getWorld().getAllowMonsters()) {
            loc = getTopLevel(loc);
            // The factor 3 gives index 0, 1 or 2, each with a one-in-three chance, so every
            // outcome has a case and exactly one entity is added.
            switch ((int) (Math.random() * 3)) {
                case 0:
                    ZombieVillager zombieVillager = (ZombieVillager) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE_VILLAGER);
                    zombieVillager.setBaby(true);
                    entities.add(zombieVillager);
                    break;
                case 1:
                    Zombie zombie = (Zombie) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE);
                    zombie.setBaby(true);
                    entities.add(zombie);
                    break;
                case 2:
                    PigZombie pigman = (PigZombie) loc.getWorld().spawnEntity(loc, EntityType.PIG_ZOMBIE);
                    pigman.setBaby(true);
                    entities.add(pigman);
                    break;
            }
            // The spawn time is recorded whichever case ran.
            time = System.currentTimeMillis();
            return this;
        } else return null;
    }
}
