// Stand-in for org.bukkit.material.Dispenser: the facing of a dispenser (data 0 down, 1 up, 2 north, 3 south, 4 west, 5 east).
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class Dispenser extends MaterialData {

    public static final BlockFace[] FACES = {BlockFace.DOWN, BlockFace.UP, BlockFace.NORTH, BlockFace.SOUTH,
            BlockFace.WEST, BlockFace.EAST};

    public Dispenser(Material type, byte data) {
        super(type, data);
    }

    public BlockFace getFacing() {
        return FACES[getData() & 7];
    }
}
