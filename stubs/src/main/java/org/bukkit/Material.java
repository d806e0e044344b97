// Stand-in for org.bukkit.Material: the 1.12 materials that the plug-in, its structures and the flat terrain name.
package org.bukkit;

/**
 * Only the listed materials exist in this stub, with no ids, data classes or other Bukkit
 * properties; isOccluding just returns the flag given to each constant, true when none is given.
 */
public enum Material {
    AIR(false), STONE, GRASS, DIRT, BEDROCK, SAND, SANDSTONE, RED_SANDSTONE, SNOW_BLOCK, LOG, LOG_2,
    SMOOTH_BRICK, MOSSY_COBBLESTONE, PUMPKIN, JACK_O_LANTERN, WOOL, DISPENSER,
    LONG_GRASS(false), DEAD_BUSH(false), RED_ROSE(false), YELLOW_FLOWER(false), SAPLING(false),
    RED_MUSHROOM(false), BROWN_MUSHROOM(false), CARPET(false), SNOW(false), WEB(false), SKULL(false),
    LEAVES(false), LEAVES_2(false), TORCH(false), SIGN_POST(false), WALL_SIGN(false), COBBLE_WALL(false),
    FENCE(false), SPRUCE_FENCE(false), BIRCH_FENCE(false), JUNGLE_FENCE(false), DARK_OAK_FENCE(false),
    ACACIA_FENCE(false), NETHER_FENCE(false), END_ROD(false),
    WOOD_STAIRS(false), SPRUCE_WOOD_STAIRS(false), BIRCH_WOOD_STAIRS(false), JUNGLE_WOOD_STAIRS(false),
    ACACIA_STAIRS(false), DARK_OAK_STAIRS(false), COBBLESTONE_STAIRS(false), BRICK_STAIRS(false),
    SMOOTH_STAIRS(false), NETHER_BRICK_STAIRS(false), SANDSTONE_STAIRS(false), QUARTZ_STAIRS(false),
    RED_SANDSTONE_STAIRS(false), PURPUR_STAIRS(false),
    WHITE_GLAZED_TERRACOTTA, ORANGE_GLAZED_TERRACOTTA, MAGENTA_GLAZED_TERRACOTTA, LIGHT_BLUE_GLAZED_TERRACOTTA,
    YELLOW_GLAZED_TERRACOTTA, LIME_GLAZED_TERRACOTTA, PINK_GLAZED_TERRACOTTA, GRAY_GLAZED_TERRACOTTA,
    SILVER_GLAZED_TERRACOTTA, CYAN_GLAZED_TERRACOTTA, PURPLE_GLAZED_TERRACOTTA, BLUE_GLAZED_TERRACOTTA,
    BROWN_GLAZED_TERRACOTTA, GREEN_GLAZED_TERRACOTTA, RED_GLAZED_TERRACOTTA, BLACK_GLAZED_TERRACOTTA,
    SIGN(false), ANVIL(false), ARROW(false), BONE(false), TOTEM(false), PUMPKIN_PIE(false);

    private final boolean occluding;

    Material() {
        this(true);
    }

    Material(boolean occluding) {
        this.occluding = occluding;
    }

    /** true for full solid blocks */
    public boolean isOccluding() {
        return occluding;
    }
}
