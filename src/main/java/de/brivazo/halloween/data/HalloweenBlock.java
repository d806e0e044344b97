package de.brivazo.halloween.data;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * One block that a Halloween spawn replaced: what stood there before and what was set
 *
 */
public class HalloweenBlock {

    private Material materialOld;
    private byte dataOld;
    private Material materialNew;
    private byte dataNew;
    private Location location;

    /**
     * Creates a new {@link HalloweenBlock}; the location is copied, because Location.add changes the one the caller goes on with
     */
    public HalloweenBlock(Material materialOld, byte dataOld, Material materialNew, byte dataNew, Location location) {
        this.materialOld = materialOld;
        this.dataOld = dataOld;
        this.materialNew = materialNew;
        this.dataNew = dataNew;
        this.location = location.clone();
    }

    /** Returns the location of the block */
    public Location getLocation() {
        return location;
    }

    /** Returns the material that stood there before */
    public Material getMaterialOld() {
        return materialOld;
    }

    /** Returns the data that stood there before */
    public byte getDataOld() {
        return dataOld;
    }

    /** Returns the material that was set */
    public Material getMaterialNew() {
        return materialNew;
    }
}
