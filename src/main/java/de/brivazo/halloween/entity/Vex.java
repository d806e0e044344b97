package de.brivazo.halloween.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * Vex in der Luft
 *
 */
public class Vex extends MyEntity{

    /**
     * Erstellt eine Vex an der Location in einer zufälligen Höhe von 0-20 (wenn Monster erlaubt sind)
     *
     * @param loc Location
     */
    @Override
    public Vex spawn(Location loc) {
        if (loc.getWorld().getAllowMonsters()) {
            // Adds a random 0 to under 20 blocks above the highest block, so the vex appears in
            // the air.
            loc = getTopLevel(loc).add(0, Math.random() * 20, 0);
            Entity e = loc.getWorld().spawnEntity(loc, EntityType.VEX);
            entities.add(e);
            time = System.currentTimeMillis();
            return this;
        } else return null;
    }
}
