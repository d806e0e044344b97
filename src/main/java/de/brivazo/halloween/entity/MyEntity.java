package de.brivazo.halloween.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

/**
 * Erstellt das Grundgerüst für die verschiedenen Entities
 *
 */
public class MyEntity {
    /**entity List*/
    protected List<Entity> entities = new ArrayList<>();
    /**erstellungszeit*/
    protected long time;


    /**
     * Grundversion: erstellt kein Entity und gibt null zurück,
     * wird von den einzelnen Entities überschrieben
     * @param location Location
     */
    public MyEntity spawn(Location location) {
        // The base version leaves entities null, which is why kill() checks for null.
        entities = null;
        time = System.currentTimeMillis();
        return null;
    }

    /**
     * Entfernt alle Entities die dazugehören
     * @return true wenn Entities vorhanden waren
     */
    public boolean kill() {
        if(entities != null && !entities.isEmpty()) {
            for (int i=0; i< entities.size(); i++) {
                Entity entity = entities.get(i);
                // Only live, valid entities are removed; the rest are just dropped from the list.
                if (entity.isValid() && !entity.isDead())
                    entity.remove();
            }
            // Clearing makes a second kill() return false.
            entities.clear();
            return true;
        } else return false;
    }

    /**
     * Gibt den höchsten Punkt (Blockdefiniert) einer location
     * @param loc Location
     */
    protected Location getTopLevel(Location loc) {
        // Location of the highest block in that column, in block coordinates.
        return loc.getWorld().getHighestBlockAt(loc).getLocation();
    }

    /**Gibt die Entities*/
    public List<Entity> getEntities() { return  entities; }

    /**gibt die Zeit*/
    public long getTime() { return  time; }
}
