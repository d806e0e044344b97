package de.brivazo.halloween.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * Einfacher herumlaufender Erschrecker
 *
 */
public class Stray extends MyEntity {

    /**
     * Erstellt einen Stray an der Location (wenn Monster erlaubt sind)
     *
     * @param loc Location
     */
    @Override
    public Stray spawn(Location loc) {
        // Returns null and spawns nothing when monsters are forbidden in the world.
        if (loc.getWorld().getAllowMonsters()) {
            loc = getTopLevel(loc);
            Entity e = loc.getWorld().spawnEntity(loc, EntityType.STRAY);
            entities.add(e);
            time = System.currentTimeMillis();
            return this;
        } else return null;
    }
}
