// Stand-in for org.bukkit.material.Pumpkin: the facing of a pumpkin or jack-o'-lantern (data 0 south, 1 west, 2 north, 3 east).
package org.bukkit.material;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class Pumpkin extends MaterialData {

    private static final BlockFace[] FACES = {BlockFace.SOUTH, BlockFace.WEST, BlockFace.NORTH, BlockFace.EAST};

    public Pumpkin(Material type, byte data) {
        super(type, data);
    }

    public void setFacingDirection(BlockFace face) {
        setData((byte) Arrays.asList(FACES).indexOf(face));
    }
}
