/*
 * Finds a spot on the ground where a structure box fits, and turns a 3D block layout by quarter
 * turns. getLocation walks down from the top of the column to the first occluding block. It moves
 * one block above it, offsets by getShift, and checks every cell of the getSize box against the
 * allowed materials and isOccupied. rotate reorders an MSB array indexed [y][x][z] and passes each
 * entry through rotateBlock, which rewrites the data value of logs, stairs, wall signs and glazed
 * terracotta in place. The default size is null, so no location is found unless getSize returns a
 * size.
 */
package de.brivazo.halloween.block.structure;

import de.brivazo.halloween.Halloween;
import de.brivazo.halloween.block.MyBlock;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class MyStructure extends MyBlock {
    
    /**
     * Read by isOccupied to reach the plugin's data store.
     */
    protected Halloween plugin;
    /**
     * isValid accepts only these materials for each cell of the structure box, so a box may
     * overlap air, plants and plain ground but nothing else.
     */
    protected Material[] materials = {
            Material.AIR,
            Material.LONG_GRASS,
            Material.DEAD_BUSH,
            Material.RED_ROSE,
            Material.YELLOW_FLOWER,
            Material.SAPLING,
            Material.RED_MUSHROOM,
            Material.BROWN_MUSHROOM,
            Material.CARPET,
            Material.SNOW,
            Material.GRASS,
            Material.DIRT,
            Material.STONE,
            Material.SAND
    };

    public MyStructure(Halloween plugin) {
        this.plugin = plugin;
    }
    
    /**
     * Box extent in x, y, z order as read by getLocation; returning null makes getLocation return
     * null at once.
     */
    protected int[] getSize() {
        return null;
    }

    /**
     * Offset in x, y, z added to the spot just above the ground block; the default zeros start the
     * box directly on top of it.
     */
    protected int[] getShift() {
        return new int[3];
    }

    /**
     * True only for these six materials; every other material, including AIR, gives false.
     */
    protected boolean checkMaterial(Material material) {
        switch(material) {
            case DEAD_BUSH:
            case YELLOW_FLOWER:
            case RED_ROSE:
            case TORCH:
            case WALL_SIGN:
            case SIGN:
                return true;
            default:
                return false;
        }
    }
    
    /**
     * Accepts either a quarter-turn count or degrees; any other value returns the same array
     * reference, not a copy.
     */
    protected MSB[][][] rotate(int deg, MSB[][][] b) {
        switch(deg) {
            case 1:
            case 90:
                return rotate90(b);
            case 2:
            case 180:
                return rotate180(b);
            case 3:
            case 270:
                return rotate270(b);
            default: return b;
        }
    }

    /**
     * Dimensions come from b[0] and b[0][0], so every layer must be non-empty and the same size.
     * The x and z axes swap: with an x length of 3, b[0][2][1] lands at nB[0][1][0].
     */
    private MSB[][][] rotate90(MSB[][][] b) {
        MSB[][][] nB = new MSB[b.length][b[0][0].length][b[0].length];       
        for(int y = 0; y < b.length; y++)
            for(int x = 0; x < b[y].length; x++)
                for(int z = 0; z < b[y][x].length; z++)
                    nB[y][z][x] = rotateBlock(90, b[y][b[y].length - (x+1)][z]);
        return nB;
    }
    
    /**
     * Both horizontal indices are mirrored and the dimensions stay the same; with lengths 3 by 4,
     * b[y][0][0] ends at nB[y][2][3].
     */
    private MSB[][][] rotate180(MSB[][][] b) {
        MSB[][][] nB = new MSB[b.length][b[0].length][b[0][0].length];       
        for(int y = 0; y < b.length; y++)
            for(int x = 0; x < b[y].length; x++)
                for(int z = 0; z < b[y][x].length; z++)
                    nB[y][x][z] = rotateBlock(180, b[y][b[y].length - (x+1)][b[y][x].length - (z+1)]);
        return nB;
    }
    
    /**
     * Swaps x and z while mirroring z; with a z length of 4, b[y][1][3] lands at nB[y][0][1].
     */
    private MSB[][][] rotate270(MSB[][][] b) {
        MSB[][][] nB = new MSB[b.length][b[0][0].length][b[0].length];       
        for(int y = 0; y < b.length; y++)
            for(int x = 0; x < b[y].length; x++)
                for(int z = 0; z < b[y][x].length; z++)
                    nB[y][z][x] = rotateBlock(270, b[y][x][b[y][x].length - (z+1)]);
        return nB;
    }

    /**
     * Changes the given MSB in place and returns the same object, so the source array's entries
     * are altered too. Null entries and materials not listed pass through unchanged.
     */
    private MSB rotateBlock(int r, MSB b) {
        if(b != null) {
            Material m = b.getMaterial();
            switch(m) {
                case LOG:
                case LOG_2: return rotateLog(r, b);
                case SPRUCE_WOOD_STAIRS:
                case WOOD_STAIRS:
                case BIRCH_WOOD_STAIRS:
                case JUNGLE_WOOD_STAIRS:
                case COBBLESTONE_STAIRS:
                case BRICK_STAIRS:
                case SMOOTH_STAIRS:
                case NETHER_BRICK_STAIRS:
                case SANDSTONE_STAIRS:
                case QUARTZ_STAIRS:
                case ACACIA_STAIRS:
                case DARK_OAK_STAIRS:
                case RED_SANDSTONE_STAIRS:
                case PURPUR_STAIRS:
                    return rotateStairs(r, b);
                case WALL_SIGN: return rotateSign(r, b);
                case BLACK_GLAZED_TERRACOTTA:
                case BLUE_GLAZED_TERRACOTTA:
                case BROWN_GLAZED_TERRACOTTA:
                case CYAN_GLAZED_TERRACOTTA:
                case GRAY_GLAZED_TERRACOTTA:
                case GREEN_GLAZED_TERRACOTTA:
                case LIGHT_BLUE_GLAZED_TERRACOTTA:
                case LIME_GLAZED_TERRACOTTA:
                case MAGENTA_GLAZED_TERRACOTTA:
                case ORANGE_GLAZED_TERRACOTTA:
                case PINK_GLAZED_TERRACOTTA:
                case PURPLE_GLAZED_TERRACOTTA:
                case RED_GLAZED_TERRACOTTA:
                case SILVER_GLAZED_TERRACOTTA:
                case WHITE_GLAZED_TERRACOTTA:
                case YELLOW_GLAZED_TERRACOTTA:
                    return rotateGlazedTerracotta(r, b);
                default: break;
            }
        }
        return b;
    }

    private MSB rotateLog(int r, MSB b) {
        // Only data 4 to 11 changes. For 90 and 270 the result is d%8+4, which swaps the 4–7 and
        // 8–11 groups: 5 becomes 9 and 9 becomes 5. For 180, ((d+4)%8)+4 gives d back, e.g. 6 →
        // 10%8+4 = 6.
        if(b.getData() >= 4 && b.getData() < 12) {
            switch(r) {
                case 1:
                case 90:
                    b.setData((b.getData() % 8) + 4);
                    break;
                case 2:
                case 180:
                    b.setData((((b.getData() + 4) % 8) + 4));
                    break;
                case 3:
                case 270:
                    b.setData((((b.getData() + 8) % 8) + 4));
                    break;
                default: break;
            }
        }
        return b;
    }
    
    /**
     * The result is always 0 to 3. A 90 turn adds 3 mod 4, so 0 becomes 3 and 1 becomes 0. A 270
     * turn adds 1, undoing a 90 turn, and 180 adds 2.
     */
    private MSB rotateGlazedTerracotta(int r, MSB b) {
        switch(r) {
            case 1:
            case 90:
                b.setData((b.getData() + 3) % 4);
                break;
            case 2:
            case 180:
                b.setData((b.getData() + 2) % 4);
                break;
            case 3:
            case 270:
                b.setData((b.getData() + 1) % 4);
                break;
            default: break;
        }
        return b;
    }

    /**
     * Only d%4 changes; the rest of the value is kept because each step stays within its group of
     * four. A 90 turn maps 0→3, 1→2, 2→0, 3→1, so 4 becomes 7. A 180 turn swaps 0↔1 and 2↔3, and
     * 270 undoes 90.
     */
    private MSB rotateStairs(int r, MSB b) {
        switch(r) {
            case 1:
            case 90:
                switch(b.getData() % 4) {
                case 0:
                    b.setData(b.getData() + 3);
                    break;
                case 1:
                    b.setData(b.getData() + 1);
                    break;
                case 2:
                case 3:
                    b.setData(b.getData() - 2);
                    break;
                default: break;
                }
                break;
            case 2:
            case 180:
                switch(b.getData() % 4) {
                case 0:
                case 2:
                    b.setData(b.getData() + 1);
                    break;
                case 1:
                case 3:
                    b.setData(b.getData() - 1);
                    break;
                default: break;
                }
                break;
            case 3:
            case 270:
                switch(b.getData() % 4) {
                case 0:
                case 1:
                    b.setData(b.getData() + 2);
                    break;
                case 2:
                    b.setData(b.getData() - 1);
                    break;
                case 3:
                    b.setData(b.getData() - 3);
                    break;
                default: break;
                }
                break;
            default: break;
        }
        return b;
    }
    
    /**
     * Only data 2 to 5 changes. A 90 turn maps 2→4, 3→5, 4→3, 5→2. A 180 turn swaps 2↔3 and 4↔5,
     * and 270 undoes 90.
     */
    private MSB rotateSign(int r, MSB b) {
        switch(r) {
            case 1:
            case 90:
                switch(b.getData()) {
                case 2:
                case 3:
                    b.setData(b.getData() + 2);
                    break;
                case 4:
                    b.setData(3);
                    break;
                case 5:
                    b.setData(2);
                    break;
                default: break;
                }
                break;
            case 2:
            case 180:
                switch(b.getData()) {
                case 2:
                case 4:
                    b.setData(b.getData() + 1);
                    break;
                case 3:
                case 5:
                    b.setData(b.getData() - 1);
                    break;
                default: break;
                }
                break;
            case 3:
            case 270:
                switch(b.getData()) {
                case 2:
                    b.setData(5);
                    break;
                case 3:
                    b.setData(4);
                    break;
                case 4:
                case 5:
                    b.setData(b.getData() - 2);
                    break;
                default: break;
                }
                break;
            default: break;
        }
        return b;
    }

    @Override
    protected Location getLocation(Location loc) {
        if(getSize() != null) {
            // Starts at the column's highest block, then steps down one block at a time through
            // non-occluding blocks until an occluding one is found or y drops below 0.
            Block m = loc.getWorld().getHighestBlockAt(loc);
            do {
                if(m.getType().isOccluding()) {
                    // The base is one block above the occluding block plus the shift. With the
                    // block at y 63 and shift {-2,0,-2}, the base is (bx-2, 64, bz-2).
                    m = loc.getWorld().getBlockAt( m.getLocation().getBlockX() + getShift()[0], m.getLocation().getBlockY() + 1 + getShift()[1], m.getLocation().getBlockZ() + getShift()[2] );
                    // Checks every cell of the box from the base; size {5,4,5} means 100 cells.
                    // The first bad cell returns null without trying lower ground.
                    for(int x = 0; x < getSize()[0]; x++)
                        for(int y = 0; y < getSize()[1]; y++)
                            for(int z = 0; z < getSize()[2]; z++) {
                                Location blockLoc = new Location(m.getWorld(), m.getLocation().getBlockX() + x, m.getLocation().getBlockY() + y, m.getLocation().getBlockZ() + z);
                                Material mat = loc.getWorld().getBlockAt(blockLoc).getType();
                                if(!isValid(mat)) return null;	//blockmaterial not valid
                                else if(isOccupied(blockLoc)) return null;	//blockposition not valid
                            }
                    // Returns the shifted base, not the ground block.
                    return m.getLocation();
                }
                else m = loc.getWorld().getBlockAt( m.getLocation().getBlockX(), m.getLocation().getBlockY() -1, m.getLocation().getBlockZ() );
            } while(m.getLocation().getBlockY() >= 0);
        }
        // Also reached when the column has no occluding block at y 0 or above.
        return null;
    }

    @Override
    protected boolean isValid(Material m) {
        // Linear search; only membership in materials matters, not order or duplicates.
        for(int i = 0; i < materials.length; i++) {
            if(m.equals(materials[i])) return true;
        }
        return false;
    }

    protected boolean isOccupied(Location loc) {
        // Looks one block out in each direction around loc. Any entity there marks the cell
        // occupied; otherwise the plugin's checkForBlock result decides.
        Collection<Entity> entities = loc.getWorld().getNearbyEntities(loc, 1, 1, 1);

        if(entities == null || entities.isEmpty()) {
            return plugin.getHalloweenData().checkForBlock(loc);
        }
        else return true;
    }

}
