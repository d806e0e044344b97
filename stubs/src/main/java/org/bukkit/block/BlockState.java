// Stand-in for org.bukkit.block.BlockState: a copy of a block that update() writes back.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.material.Dispenser;
import org.bukkit.material.MaterialData;
import org.bukkit.material.Pumpkin;

public class BlockState {

    protected final Block block;
    protected Material type;
    protected byte data;
    protected String[] lines;
    protected SkullType skullType;
    protected BlockFace rotation;

    public BlockState(Block block) {
        this.block = block;
        type = block.type;
        data = block.data;
        lines = block.lines.clone();
        skullType = block.skullType;
        rotation = block.rotation;
    }

    public MaterialData getData() {
        switch (type) {
        case PUMPKIN:
        case JACK_O_LANTERN:
            return new Pumpkin(type, data);
        case DISPENSER:
            return new Dispenser(type, data);
        default:
            return new MaterialData(type, data);
        }
    }

    public void setData(MaterialData materialData) {
        data = materialData.getData();
    }

    public void setRawData(byte data) {
        this.data = data;
    }

    /**
     * Always writes back and returns true, unlike Bukkit's update(), which changes nothing and
     * returns false when the block's type no longer matches the state's type.
     */
    public boolean update() {
        block.type = type;
        block.data = data;
        block.lines = lines;
        block.skullType = skullType;
        block.rotation = rotation;
        return true;
    }
}
