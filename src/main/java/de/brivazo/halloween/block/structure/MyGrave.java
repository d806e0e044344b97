/*
 * Spawns a grave. spawn picks a block matrix by biome, rotates it randomly or as requested, and
 * gets a placement point from the inherited getLocation. build then writes each non-null cell into
 * the world. For every block written, the old and new material and data are recorded in the
 * inherited blocks list. Wall signs may get random epitaph text, some naming a random player from
 * the plugin's data.
 */
package de.brivazo.halloween.block.structure;

import de.brivazo.halloween.Halloween;
import de.brivazo.halloween.data.HalloweenBlock;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

public class MyGrave extends MyStructure {

    public MyGrave(Halloween plugin) {
        super(plugin);
    }

    /**
     * Holds the rotated matrix of the last spawn, indexed [y][x][z]; getSize throws a
     * NullPointerException until spawn has assigned it.
     */
    protected MSB[][][] buildMatrix = null;

    @Override
    public MyGrave spawn(Location loc) {
        // The random rotation is 0 to 3, since Math.random() stays below 1. The matrix is stored
        // before getLocation runs, and on a null location nothing is built and null is returned.
        this.buildMatrix = rotate((int) (Math.random() * 4), getBuildMatrix(loc));
        loc = getLocation(loc);
        if (loc != null) {
            build(loc, this.buildMatrix);
            this.time = System.currentTimeMillis();
            return this;
        } else {
            return null;
        }
    }

    /**
     * Works like spawn(Location), but the caller supplies the rotation value passed to rotate.
     */
    public MyGrave spawn(Location loc, int rotate) {
        this.buildMatrix = rotate(rotate, getBuildMatrix(loc));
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
    protected int[] getShift() {
        // The offset is in the same x,y,z order as getSize: only y is shifted, by -1, while x and
        // z stay 0.
        int[] shift = new int[3];
        shift[1] = -1;
        return shift;
    }

    @Override
    protected int[] getSize() {
        // Reorders the [y][x][z] lengths to x,y,z, measured on the first layer and row; 3 layers
        // of 2 rows by 4 cells give {2, 3, 4}.
        return new int[]{this.buildMatrix[0].length, this.buildMatrix.length, this.buildMatrix[0][0].length};
    }

    private void build(Location loc, MSB[][][] buildMatrix) {
        //y,x,z
        for (int y = 0; y < buildMatrix.length; y++) {
            for (int x = 0; x < buildMatrix[y].length; x++) {
                for (int z = 0; z < buildMatrix[y][x].length; z++) {
                    MSB myStructureBlock = buildMatrix[y][x][z];
                    // Null cells leave the existing world block untouched and are not recorded.
                    if (myStructureBlock != null) {
                        Location location = new Location(loc.getWorld(), loc.getBlockX() + x, loc.getBlockY() + y, loc.getBlockZ() +
                                z);
                        Block block = location.getBlock();
                        // The old type and data are read before overwriting so the record keeps
                        // both states.
                        Material materialOld = block.getType();
                        byte dataOld = block.getData();
                        block.setType(myStructureBlock.getMaterial());
                        block.setData(myStructureBlock.getData());
                        // Only wall signs with a data value other than 2 or 4 get text; a null
                        // text leaves the sign blank, and update() is what writes the lines to the
                        // block.
                        if (myStructureBlock.getMaterial().equals(Material.WALL_SIGN) &&
                                (myStructureBlock.getData() != 2 && myStructureBlock.getData() != 4)) {
                            String[] text = getSignText();
                            if (text != null) {
                                Sign sign = (Sign) block.getState();
                                for (int i = 0; i < text.length; i++) {
                                    sign.setLine(i, text[i]);
                                }
                                sign.update();
                            }
                        }
                        // Entries passing checkMaterial are inserted at index 0, ahead of all
                        // others in reverse placement order; the rest are appended in placement
                        // order.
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

    private String[] getSignText() {
        // Picks 0 to 5. Without a player name, case 0 falls through to case 1 and then to the
        // plain R.I.P of case 2, and case 5 falls through to the text under case 6. Sign lines
        // beyond the array length are not set.
        switch ((int) (Math.random() * 6)) {
            case 0:
                String player = getPlayer();
                if (player != null) {
                    return new String[]{"",
                            player};
                }
            case 1:
                player = getPlayer();
                if (player != null) {
                    return new String[]{"", "R.I.P",
                            player};
                }
            case 2:
                return new String[]{"", "R.I.P"};
            case 3:
                return new String[]{"Here are", "lying my", "dreams"};
            case 4:
                return new String[]{"Here are", "lying my", "dreams", "Grimwald"};
            case 5:
                player = getPlayer();
                if (player != null) {
                    return new String[]{"Gaming was", "his demise", "",
                            player};
                }
            case 6:
                return new String[]{"", "Gaming was", "his demise"};
        }
        return null;
    }

    private String getPlayer() {
        // Returns a random name from the plugin's player list, since (int)(random*size) lies in 0
        // to size-1, or null when the list is null or empty.
        List<Player> player = this.plugin.getHalloweenData().getPlayer();
        if (player != null && !player.isEmpty()) {
            return player.get((int) (Math.random() * player.size())).getName();
        } else {
            return null;
        }
    }

    private MSB[][][] getBuildMatrix(Location loc) {
        // The biome at the spawn point picks the variant: desert biomes get sand, ice and cold
        // beach biomes snow, mesa biomes red sand, and all others grass.
        Biome biome = loc.getBlock().getBiome();
        switch (biome) {
            case DESERT:
            case DESERT_HILLS:
            case MUTATED_DESERT:
                return Structure.GRAVE_SAND.get();

            case ICE_FLATS:
            case ICE_MOUNTAINS:
            case COLD_BEACH:
            case MUTATED_ICE_FLATS:
                return Structure.GRAVE_SNOW.get();

            case MESA:
            case MESA_ROCK:
            case MESA_CLEAR_ROCK:
            case MUTATED_MESA:
            case MUTATED_MESA_ROCK:
            case MUTATED_MESA_CLEAR_ROCK:
                return Structure.GRAVE_REDSAND.get();
            default:
                return Structure.GRAVE_GRASS.get();
        }
    }
}
