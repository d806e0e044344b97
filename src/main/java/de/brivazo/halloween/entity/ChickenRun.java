/*
 * Spawns a chicken carrying an invisible baby zombie as its passenger on the highest block at the
 * location, but only in worlds that allow monsters; otherwise spawn returns null and nothing is
 * created.
 */
package de.brivazo.halloween.entity;

import org.bukkit.Location;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Zombie;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Unsichtbaren Zombie-Baby auf einem Huhn
 *
 */
public class ChickenRun extends MyEntity {

    /**
     * Erstellt ein ChickenRun an der Location wenn monster erlaubt sind
     *
     * @param loc Location
     */
    @Override
    public ChickenRun spawn(Location loc) {
        if (loc.getWorld().getAllowMonsters()) {
            loc = getTopLevel(loc);
            Chicken chicken = (Chicken) loc.getWorld().spawnEntity(loc, EntityType.CHICKEN);
            Zombie zombie = (Zombie) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE);
            chicken.setRemoveWhenFarAway(true);
            zombie.setRemoveWhenFarAway(true);
            zombie.setBaby(true);
            // A duration of Integer.MAX_VALUE ticks means the invisibility practically never runs
            // out, so only the chicken is seen.
            zombie.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1));
            chicken.addPassenger(zombie);
            // Both entities go into the list so kill() removes rider and mount together.
            entities.add(chicken);
            entities.add(zombie);
            time = System.currentTimeMillis();
            return this;
        } else return null;
    }
}
