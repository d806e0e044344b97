package de.brivazo.halloween.effect;

import de.brivazo.halloween.Halloween;

import org.bukkit.Location;

/**
 * Thunder for 1.12 servers, which can be silent
 *
 */
public class Thunder extends ThunderOld {

    private Halloween plugin;

    public Thunder(Halloween plugin) {
        this.plugin = plugin;
    }

    /** Spawns the lightning effect (no damage) at the location, without sound if silent */
    @Override
    public void spawnThunder(Location loc, boolean silent) {
        loc.getWorld().spigot().strikeLightningEffect(loc, silent);
    }
}
