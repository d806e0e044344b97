package de.brivazo.halloween.block.structure;

import org.bukkit.Material;

/**
 * The build matrices [y][x][z] of the structures; the variants differ by their ground
 *
 */
public enum Structure {

    CRYPT(Shape.CRYPT, Material.GRASS, 0, Material.DIRT, 1),
    CRYPT_SAND(Shape.CRYPT, Material.SAND, 0, Material.SANDSTONE, 0),
    CRYPT_REDSAND(Shape.CRYPT, Material.SAND, 1, Material.RED_SANDSTONE, 0),
    GRAVE_GRASS(Shape.GRAVE, Material.GRASS, 0, Material.DIRT, 1),
    GRAVE_SAND(Shape.GRAVE, Material.SAND, 0, Material.SANDSTONE, 0),
    GRAVE_SNOW(Shape.GRAVE, Material.SNOW_BLOCK, 0, Material.DIRT, 1),
    GRAVE_REDSAND(Shape.GRAVE, Material.SAND, 1, Material.RED_SANDSTONE, 0),
    TREE(Shape.TREE, Material.GRASS, 0, Material.DIRT, 1),
    TREE2(Shape.TREE2, Material.GRASS, 0, Material.DIRT, 1);

    private MSB[][][] buildMatrix;

    /**
     * @param shape the layers from the bottom, split by |, each layer's rows along x split by , and a char along z
     */
    Structure(String shape, Material ground, int groundData, Material under, int underData) {
        String[] layers = shape.split("\\|");
        buildMatrix = new MSB[layers.length][][];
        for (int y = 0; y < layers.length; y++) {
            String[] rows = layers[y].split(",");
            buildMatrix[y] = new MSB[rows.length][rows[0].length()];
            for (int x = 0; x < rows.length; x++)
                for (int z = 0; z < rows[x].length(); z++)
                    buildMatrix[y][x][z] = getBlock(rows[x].charAt(z), new MSB(ground, groundData), new MSB(under, underData));
        }
    }

    /**
     * Returns a fresh copy of the build matrix, because rotate changes the blocks it gets
     */
    public MSB[][][] get() {
        MSB[][][] copy = new MSB[buildMatrix.length][buildMatrix[0].length][buildMatrix[0][0].length];
        for (int y = 0; y < buildMatrix.length; y++)
            for (int x = 0; x < buildMatrix[y].length; x++)
                for (int z = 0; z < buildMatrix[y][x].length; z++)
                    if (buildMatrix[y][x][z] != null) copy[y][x][z] = new MSB(buildMatrix[y][x][z]);
        return copy;
    }

    /** Returns the block of a char of the shape, null leaves the block as it is */
    private static MSB getBlock(char c, MSB ground, MSB under) {
        switch (c) {
        case 'g':
            return ground;
        case 'd':
            return under;
        case 'a':
            return new MSB(Material.AIR, 0);
        case 'B':
            return new MSB(Material.SMOOTH_BRICK, 0);
        case 'M':
            return new MSB(Material.SMOOTH_BRICK, 1);
        case 'C':
            return new MSB(Material.SMOOTH_BRICK, 2);
        case '0':
        case '1':
        case '2':
        case '3':
            return new MSB(Material.SMOOTH_STAIRS, c - '0');
        case 'H':
            return new MSB(Material.MOSSY_COBBLESTONE, 0);
        case 'W':
            return new MSB(Material.COBBLE_WALL, 1);
        case 'N':
            return new MSB(Material.WALL_SIGN, 2);
        case 'S':
            return new MSB(Material.WALL_SIGN, 3);
        case 'L':
            return new MSB(Material.LOG, 0);
        case 'X':
            return new MSB(Material.LOG, 4);
        case 'Z':
            return new MSB(Material.LOG, 8);
        case 'b':
            return new MSB(Material.DEAD_BUSH, 0);
        default:
            return null;
        }
    }

    /**
     * g ground, d under the ground, a air, B/M/C stone bricks (mossy, cracked), 0-3 their stairs, H headstone,
     * W wall, N/S wall signs facing north/south, L/X/Z logs (up, along x, along z), b dead bush
     */
    private static class Shape {
        // the bottom layer replaces the ground (MyGrave shifts it one down)
        static final String GRAVE = "ggggg,gggdd,ggggg|...b.,NHSdd,.....|.....,.W...,.....";
        // all but the top four layers sink into the ground (MyCrypt)
        static final String CRYPT = "BBBBB,BBBBB,BBBBB,BBBBB,BBBBB|ggggg,gaaag,gaaag,gaaag,ggggg"
                + "|BBBBB,BaaaB,aaaaB,BaaaB,BBBBB|BMBBB,BaaaC,aaaaB,BaaaB,BBCBB|BBBBB,BBBMB,BBBBB,BCBBB,BBBBB"
                + "|.....,..0..,.2B3.,..1..,.....";
        // stands on the ground
        static final String TREE = "...,.L.,...|...,.L.,...|.X.,.L.,...|...,ZLZ,...|...,.L.,.X.";
        // one down: its roots replace the ground
        static final String TREE2 = ".d.,dLd,.d.|...,.L.,...|.X.,.L.,.X.|...,.L.,...|...,ZLZ,...|...,.L.,...";
    }
}
