/*
 * Spawns a spider with a randomly chosen skeleton-type rider on the highest block at the location,
 * only when the world allows monsters, and returns null otherwise.
 */
package de.brivazo.halloween.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * Reitet eine Spinne :D
 *
 */
public class SpiderRider extends MyEntity {

    /**
     * Erstellt eine Spinne mit einem zufälligen Reiter an der Location
     *
     * @param loc Location
     */
    @Override
    public SpiderRider spawn(Location loc) {
        if (loc.getWorld().getAllowMonsters()) {
            loc = getTopLevel(loc);
            Entity spider = loc.getWorld().spawnEntity(loc, EntityType.SPIDER);
            Entity rider = null;
            // (int)(Math.random() * 3) yields 0, 1 or 2 with equal chance; for example 0.5 gives
            // 1.5, which truncates to 1 and picks the wither skeleton.
            switch ((int) (Math.random() * 3)) {
                case (0):
                    rider = loc.getWorld().spawnEntity(loc, EntityType.SKELETON);
                    break;
                case (1):
                    rider = loc.getWorld().spawnEntity(loc, EntityType.WITHER_SKELETON);
                    break;
                case (2):
                default:
                    rider = loc.getWorld().spawnEntity(loc, EntityType.STRAY);
                    break;
            }
            spider.addPassenger(rider);
            // Spider and rider are both stored so kill() removes the pair.
            entities.add(spider);
            entities.add(rider);
            time = System.currentTimeMillis();
            return this;
        } else return null;
    }
}
