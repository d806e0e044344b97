package de.brivazo.halloween.effect;

import org.bukkit.Location;

/**
 * Thunder for servers before 1.12: they have no silent lightning
 *
 */
public class ThunderOld {

    /** Spawns the lightning effect (no damage) at the location, with its sound */
    public void spawnThunder(Location loc, boolean silent) {
        loc.getWorld().strikeLightningEffect(loc);
    }
}
