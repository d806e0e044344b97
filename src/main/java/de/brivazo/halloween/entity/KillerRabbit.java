package de.brivazo.halloween.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Rabbit;

/**
 * Rabbit in einer besonderen Gestalt
 *
 */
public class KillerRabbit extends MyEntity {
    /**
     * Lässt einen Killerrabbit an der Location entstehen
     *
     * @param loc Location
     */
    @Override
    public KillerRabbit spawn(Location loc) {
        // There is no getAllowMonsters check here, so the rabbit spawns in any world and the
        // method never returns null.
        loc = getTopLevel(loc);
        Rabbit rabbit = (Rabbit) loc.getWorld().spawnEntity(loc, EntityType.RABBIT);
        rabbit.setRemoveWhenFarAway(true);
        rabbit.setRabbitType(Rabbit.Type.THE_KILLER_BUNNY);
        entities.add(rabbit);
        time = System.currentTimeMillis();
        return this;
    }
}
