package de.brivazo.halloween.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * Frische CaveSpider zum besseren Erschrecken
 *
 */
public class CaveSpider extends MyEntity {

    /**
     * Erzeugt eine CaveSpider an der Location (nur wenn Monster erlaubt sind)
     *
     * @param loc Location
     */
    @Override
    public CaveSpider spawn(Location loc) {
        // Returns null when the world forbids monsters; nothing is spawned and time stays
        // unchanged, so callers must handle null.
        if (loc.getWorld().getAllowMonsters()) {
            loc = getTopLevel(loc);
            Entity e = loc.getWorld().spawnEntity(loc, EntityType.CAVE_SPIDER);
            entities.add(e);
            time = System.currentTimeMillis();
            return this;
        } else return null;
    }
}
