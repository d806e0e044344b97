/*
 * Places a cobweb, either on the surface like the other decorations or, by chance, hanging in air
 * directly under leaves. It records the replaced block for remove. The overridden getLocation
 * makes that choice while walking down the column from its top block.
 */
package de.brivazo.halloween.block;

import de.brivazo.halloween.data.HalloweenBlock;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class MyWeb extends MyBlock {

	@Override
	@SuppressWarnings("deprecation")
	public MyWeb spawn(Location loc) {
		loc = this.getLocation(loc);
		if (loc != null) {
			Block block = loc.getBlock();
			Material materialOld = block.getType();
			byte dataOld = block.getData();

			block.setType(Material.WEB);

			blocks.add(new HalloweenBlock(materialOld, dataOld, Material.WEB, (byte) 0, loc));
			time = System.currentTimeMillis();
			return this;
		}
		return null;
	}

	/**
	 * Returns the next valid Location at the given Location. For Web with a chance to hang below Leaves
	 */
	@Override
	protected Location getLocation(Location loc) {
		Block block = loc.getWorld().getHighestBlockAt(loc);
		do {
			if (block.getType().isOccluding()) {
				block = loc.getWorld().getBlockAt(block.getLocation().getBlockX(), block.getLocation().getBlockY() + 1,
						block.getLocation().getBlockZ());
				// Location set, now the best Location for spawning
				if (this.isValid(block.getType())) return block.getLocation();
				return null;
			}
			block = loc.getWorld().getBlockAt(block.getLocation().getBlockX(), block.getLocation().getBlockY() - 1,
					block.getLocation().getBlockZ());
			// Below height 0 there is nothing left to check, so no spot is returned.
			if (block.getLocation().getBlockY() < 0) return null;
			// Each air block met with LEAVES or LEAVES_2 directly above gets its own 50% chance to
			// be chosen before the search reaches the ground.
			if ((block.getType().equals(Material.AIR))
					&& (block.getRelative(BlockFace.UP).getType().equals(Material.LEAVES) || block
							.getRelative(BlockFace.UP).getType().equals(Material.LEAVES_2)) && (Math.random() < .5))
				return block.getLocation();
		}
		while (true);
	}
}
