// Stand-in for org.bukkit.block.Skull: type and rotation of a skull block.
package org.bukkit.block;

import org.bukkit.SkullType;

public class Skull extends BlockState {

    public Skull(Block block) {
        super(block);
    }

    public void setSkullType(SkullType skullType) {
        this.skullType = skullType;
    }

    public void setRotation(BlockFace rotation) {
        this.rotation = rotation;
    }
}
