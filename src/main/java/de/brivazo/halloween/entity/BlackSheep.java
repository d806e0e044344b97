/*
 * Spawns a black sheep with a dark red italic name on the highest block at the given location,
 * with no check on whether the world allows monsters.
 */
package de.brivazo.halloween.entity;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Sheep;

/**
 * Die schwarze Schafsversion
 *
 */
public class BlackSheep extends MyEntity{

    /**
     * Erschafft einen Blacksheep an der Location
     *
     * @param loc Location
     */
    @Override
    public BlackSheep spawn(Location loc) {
        loc = getTopLevel(loc);
        Sheep sheep = (Sheep) loc.getWorld().spawnEntity(loc, EntityType.SHEEP);
        sheep.setRemoveWhenFarAway(true);
        sheep.setCustomName(ChatColor.DARK_RED + "" + ChatColor.ITALIC + "Black Sheep");
        sheep.setColor(DyeColor.BLACK);
        // Keeping the sheep in entities lets kill() remove it later.
        entities.add(sheep);
        time = System.currentTimeMillis();
        return this;
    }
}
