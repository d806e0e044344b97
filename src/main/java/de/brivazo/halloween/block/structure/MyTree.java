/*
 * Spawns a tree from the fixed TREE matrix turned by a random rotation from 0 to 3. spawn asks the
 * inherited getLocation for a placement point; when one is found, build writes each non-null
 * [y][x][z] cell at that point plus its offsets and time is stamped, otherwise null is returned.
 * For every overwritten block, the old and new material and data are recorded in the inherited
 * blocks list.
 */
package de.brivazo.halloween.block.structure;

import de.brivazo.halloween.Halloween;
import de.brivazo.halloween.data.HalloweenBlock;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public class MyTree extends MyStructure {

    public MyTree(Halloween plugin) {
        super(plugin);
    }

    /**
     * Holds the rotated matrix of the last spawn; getSize reads it, so it throws until spawn has
     * assigned it.
     */
    protected MSB[][][] buildMatrix = null;

    @Override
    public MyTree spawn(Location loc) {
        this.buildMatrix = rotate((int) (Math.random() * 4), Structure.TREE.get());
        loc = getLocation(loc);
        if (loc != null) {
            build(loc, this.buildMatrix);
            this.time = System.currentTimeMillis();
            return this;
        } else {
            return null;
        }
    }

    @Override
    protected int[] getSize() {
        // Converts the [y][x][z] lengths to x,y,z order, taken from the first layer and row.
        return new int[]{this.buildMatrix[0].length, this.buildMatrix.length, this.buildMatrix[0][0].length};
    }

    private void build(Location loc, MSB[][][] buildMatrix) {
        //y,x,z
        for (int y = 0; y < buildMatrix.length; y++) {
            for (int x = 0; x < buildMatrix[y].length; x++) {
                for (int z = 0; z < buildMatrix[y][x].length; z++) {
                    MSB myStructureBlock = buildMatrix[y][x][z];
                    // Null cells leave the world block unchanged and add no record.
                    if (myStructureBlock != null) {
                        Location location = new Location(loc.getWorld(), loc.getBlockX() + x, loc.getBlockY() + y, loc.getBlockZ() +
                                z);
                        Block block = location.getBlock();
                        Material materialOld = block.getType();
                        byte dataOld = block.getData();
                        block.setType(myStructureBlock.getMaterial());
                        block.setData(myStructureBlock.getData());
                        // Materials passing checkMaterial go to the front of blocks, ahead of the
                        // rest in reverse order, and all others are appended in placement order.
                        if (checkMaterial(myStructureBlock.getMaterial())) {
                            this.blocks.add(0, new HalloweenBlock(materialOld, dataOld, myStructureBlock.getMaterial(),
                                    myStructureBlock.getData(), location));
                        } else {
                            this.blocks.add(new HalloweenBlock(materialOld, dataOld, myStructureBlock.getMaterial(),
                                    myStructureBlock.getData(), location));
                        }
                    }
                }
            }
        }
    }
}
