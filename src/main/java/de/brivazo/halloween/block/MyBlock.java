/*
 * Places Halloween decorations in the world and can later undo them. A subclass's spawn finds a
 * spot through getLocation and isValid and swaps the block there. It then adds a HalloweenBlock
 * with the old and new material and data to the shared blocks list and sets time. remove passes
 * each entry to redo to put the old block back, then empties the list. getBlockFace and getFence
 * give the facing and the biome-based fence material for those placements.
 */
package de.brivazo.halloween.block;

import de.brivazo.halloween.data.HalloweenBlock;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/**
 * Thies Class implements all method and logics for a Halloween Block
 *
 */
public class MyBlock {

	/**
	 * Every block this instance has replaced, in the order it was placed. One instance can hold
	 * several entries, and remove restores all of them.
	 */
	protected List<HalloweenBlock>	blocks = new ArrayList<HalloweenBlock>();
	/**
	 * Milliseconds of the latest spawn call, set here and by each subclass spawn that succeeds.
	 */
	protected long					time;
	/**
	 * The materials a decoration may replace. getLocation only returns a block whose material is
	 * in this list.
	 */
	protected Material[]			materials	= new Material[] { Material.AIR, Material.LONG_GRASS,
			Material.DEAD_BUSH, Material.RED_ROSE, Material.YELLOW_FLOWER, Material.SAPLING, Material.RED_MUSHROOM,
			Material.BROWN_MUSHROOM, Material.CARPET, Material.SNOW };

	/**
	 * Spawn the Halloween Block
	 */
	public MyBlock spawn(Location loc) {
		// Only sets the time and returns null, the same result a subclass gives when it finds no
		// spot.
		time = System.currentTimeMillis();
		return null;
	}

	/**
	 * Returns the time the Halloween Block was spawned
	 */
	public long getTime() {
		return time;
	}

	/**
	 * Returns true if it is a Halloweenblock near to this Location
	 */
	public boolean isRadius(Location loc, double radius) {
		if (blocks == null || blocks.isEmpty()) { return false; }
		for (int i = 0; i < blocks.size(); i++) {
			HalloweenBlock b = blocks.get(i);
			// Measures distance in the X-Z plane only, so height is ignored. For example, loc at x
			// 3, z 4 and a block at 0, 0 are 5 apart, which is inside a radius of 6 but not a
			// radius of 5, because the test is strict.
			if (Math.sqrt(Math.pow(loc.getX() - b.getLocation().getX(), 2)
					+ Math.pow(loc.getZ() - b.getLocation().getZ(), 2)) < radius) return true;
		}
		return false;
	}

	/**
	 * Returns the next valid (surface) Location at the given Location
	 */
	protected Location getLocation(Location loc) {
		// Starts at the top block of the column and walks down one block at a time.
		Block block = loc.getWorld().getHighestBlockAt(loc);
		do {
			if (block.getType().isOccluding()) {
				// The first occluding block counts as the ground, and the spot is the block just
				// above it. If that block can't be replaced, the search ends with null instead of
				// going deeper.
				block = loc.getWorld().getBlockAt(block.getLocation().getBlockX(), block.getLocation().getBlockY() + 1,
						block.getLocation().getBlockZ());
				// Location set, now the best Location for spawning
				if (this.isValid(block.getType())) return block.getLocation();
				return null;
			}
			block = loc.getWorld().getBlockAt(block.getLocation().getBlockX(), block.getLocation().getBlockY() - 1,
					block.getLocation().getBlockZ());
		}
		while (block.getLocation().getBlockY() >= 0);
		return null;
	}

	/**
	 * Returns if this Material is valid for Halloween Block
	 */
	protected boolean isValid(Material m) {
		for (int i = 0; i < materials.length; i++) {
			if (m.equals(materials[i])) return true;
		}
		return false;
	}

	/**
	 * Returns the Halloween Blocks
	 */
	public List<HalloweenBlock> getBlocks() {
		return blocks;
	}

	/**
	 * Remove the Halloween Block
	 */
	public boolean remove() {
		if (blocks == null || blocks.isEmpty()) return false;
		for (int i = 0; i < blocks.size(); i++) {
			this.redo(blocks.get(i));
		}
		blocks.clear();
		return true;
	}

	/**
	 * Redo the Block
	 */
	@SuppressWarnings("deprecation")
	private boolean redo(HalloweenBlock hb) {
		Block block = hb.getLocation().getBlock();
		// Restores only if the block still holds the decoration's material, so a block changed
		// since then is left as it is.
		if (block.getType().equals(hb.getMaterialNew())) {
			block.setType(hb.getMaterialOld());
			block.setData(hb.getDataOld());
		}
		return false;
	}

	/**
	 * Returns the BlockFace to a counter
	 */
	public BlockFace getBlockFace(int args) {
		// Reduces any counter to 0..14, so each value picks one of fifteen faces; for example, 17
		// becomes 2 and gives SOUTH. A negative counter stays negative after the remainder and
		// falls to the null default.
		args %= 15;
		switch (args) {
		case 0:
			return BlockFace.EAST;
		case 1:
			return BlockFace.NORTH;
		case 2:
			return BlockFace.SOUTH;
		case 3:
			return BlockFace.WEST;
		case 4:
			return BlockFace.EAST_NORTH_EAST;
		case 5:
			return BlockFace.EAST_SOUTH_EAST;
		case 6:
			return BlockFace.NORTH_NORTH_EAST;
		case 7:
			return BlockFace.NORTH_NORTH_WEST;
		case 8:
			return BlockFace.NORTH_WEST;
		case 9:
			return BlockFace.SOUTH_EAST;
		case 10:
			return BlockFace.SOUTH_SOUTH_EAST;
		case 11:
			return BlockFace.SOUTH_SOUTH_WEST;
		case 12:
			return BlockFace.SOUTH_WEST;
		case 13:
			return BlockFace.WEST_NORTH_WEST;
		case 14:
			return BlockFace.WEST_SOUTH_WEST;
		default:
			return null;
		}

	}

	/**
	 * Returns the Material for a Fence to Biome
	 */
	@SuppressWarnings("deprecation")
	public Material getFence(Location loc) {
		// Picks a fence wood that matches the biome at loc. Any biome not listed gets the plain
		// FENCE default.
		switch (loc.getBlock().getBiome()) {
		case MESA:
		case DESERT:
		case DESERT_HILLS:
		case SAVANNA:
		case SAVANNA_ROCK:
		case MESA_ROCK:
		case MESA_CLEAR_ROCK:
		case MUTATED_DESERT:
		case MUTATED_SAVANNA:
		case MUTATED_SAVANNA_ROCK:
		case MUTATED_MESA:
		case MUTATED_MESA_ROCK:
		case MUTATED_MESA_CLEAR_ROCK:
			return Material.ACACIA_FENCE;
		case SWAMPLAND:
		case ROOFED_FOREST:
		case EXTREME_HILLS:
		case MUTATED_EXTREME_HILLS:
		case MUTATED_SWAMPLAND:
		case EXTREME_HILLS_WITH_TREES:
		case SMALLER_EXTREME_HILLS:
		case MUTATED_EXTREME_HILLS_WITH_TREES:
			return Material.DARK_OAK_FENCE;
		case TAIGA:
		case ICE_FLATS:
		case MUTATED_ICE_FLATS:
		case FROZEN_OCEAN:
		case FROZEN_RIVER:
		case ICE_MOUNTAINS:
		case TAIGA_HILLS:
		case COLD_BEACH:
		case TAIGA_COLD:
		case MUTATED_REDWOOD_TAIGA:
		case TAIGA_COLD_HILLS:
		case REDWOOD_TAIGA:
		case MUTATED_REDWOOD_TAIGA_HILLS:
		case REDWOOD_TAIGA_HILLS:
			return Material.SPRUCE_FENCE;
		case HELL:
			return Material.NETHER_FENCE;
		case SKY:
			return Material.END_ROD;
		case MUTATED_JUNGLE:
		case JUNGLE:
		case JUNGLE_HILLS:
		case MUTATED_JUNGLE_EDGE:
		case JUNGLE_EDGE:
			return Material.JUNGLE_FENCE;
		case MUTATED_BIRCH_FOREST:
		case MUTATED_BIRCH_FOREST_HILLS:
		case BIRCH_FOREST:
		case BIRCH_FOREST_HILLS:
			return Material.BIRCH_FENCE;
		case OCEAN:
		case PLAINS:
		case RIVER:
		case STONE_BEACH:
		default:
			return Material.FENCE;
		}
	}

}
