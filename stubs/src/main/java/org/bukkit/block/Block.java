// Stand-in for org.bukkit.block.Block: one position of a stand-in world with its type, data and tile state.
package org.bukkit.block;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.World;

public class Block {

    private final World world;
    private final int x;
    private final int y;
    private final int z;
    Material type;
    byte data;
    String[] lines = {"", "", "", ""};
    SkullType skullType;
    BlockFace rotation;

    public Block(World world, int x, int y, int z, Material type) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }

    public World getWorld() {
        return world;
    }

    public Material getType() {
        return type;
    }

    public byte getData() {
        return data;
    }

    /** a new type starts with data 0 and no tile state, as in Bukkit */
    public void setType(Material type) {
        // Applies no physics and notifies no neighbours, unlike Bukkit's setType, which applies
        // physics by default.
        this.type = type;
        data = 0;
        lines = new String[] {"", "", "", ""};
        skullType = null;
        rotation = null;
    }

    public void setData(byte data) {
        this.data = data;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    /**
     * Gives one biome for the whole world here, unlike Bukkit, where the biome depends on the
     * block's column.
     */
    public Biome getBiome() {
        return world.getBiome();
    }

    public BlockState getState() {
        switch (type) {
        case SKULL:
            return new Skull(this);
        case WALL_SIGN:
        case SIGN_POST:
            return new Sign(this);
        default:
            return new BlockState(this);
        }
    }

    /** whether it still is the flat terrain's block */
    public boolean isTerrain() {
        return type == World.terrain(y) && data == 0 && skullType == null && String.join("", lines).isEmpty();
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z + " " + type + ":" + data
                + (String.join("", lines).isEmpty() ? "" : " lines " + Arrays.toString(lines))
                + (skullType == null ? "" : " skull " + skullType + " " + rotation);
    }
}
