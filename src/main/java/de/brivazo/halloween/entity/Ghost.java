/*
 * Spawns a silent, invisible bat carrying an invisible charged creeper at a random height above
 * the highest block, only when the world allows monsters, and returns null otherwise.
 */
package de.brivazo.halloween.entity;

import org.bukkit.Location;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Multientity Geist
 *
 */
public class Ghost extends MyEntity {

    /**
     * Erstellt einen Geist in der Luft über der Location (wenn Monster erlaubt sind)
     *
     * @param loc Location
     */
    @Override
    public Ghost spawn(Location loc) {
        if (loc.getWorld().getAllowMonsters()) {
            // The random offset lies in [0, 20), so for example Math.random() = 0.35 puts the
            // ghost 7 blocks above the top block.
            loc = getTopLevel(loc).add(0, Math.random() * 20, 0);
            Bat bat = (Bat) loc.getWorld().spawnEntity(loc, EntityType.BAT);
            // The creeper is spawned at the bat's own location so it starts where it will ride.
            Creeper creeper = (Creeper) bat.getWorld().spawnEntity(bat.getLocation(), EntityType.CREEPER);
            bat.addPassenger(creeper);
            bat.setSilent(true);
            bat.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1));
            bat.setRemoveWhenFarAway(true);
            creeper.setPowered(true);
            creeper.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1));
            creeper.setRemoveWhenFarAway(true);
            entities.add(bat);
            entities.add(creeper);
            time = System.currentTimeMillis();
            return this;
        } else return null;
    }
}
