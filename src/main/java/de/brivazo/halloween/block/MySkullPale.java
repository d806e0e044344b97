/*
 * Builds a two-block post: a fence whose wood depends on the biome, with a random mob head on top.
 * The overridden getLocation also requires the block above the spot to be replaceable, so both
 * blocks have room. Each of the two replaced blocks is added to blocks so remove can restore them.
 */
package de.brivazo.halloween.block;

import de.brivazo.halloween.data.HalloweenBlock;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Skull;

public class MySkullPale extends MyBlock {

	@Override
	@SuppressWarnings("deprecation")
	public MySkullPale spawn(Location loc) {
		loc = this.getLocation(loc);
		if (loc != null) {
			// If any step throws, remove restores every block this instance has recorded so far,
			// including a fence just placed, and clears the list. Null is then returned.
			try {
				Block block = loc.getBlock();
				Material materialOld = block.getType();
				byte dataOld = block.getData();

				Material fence = this.getFence(loc);
				block.setType(fence);

				blocks.add(new HalloweenBlock(materialOld, dataOld, fence, (byte) 0, loc));

				// Location.add changes loc itself and returns it, so from here loc points at the
				// head position one block above the fence.
				loc = loc.add(0, 1, 0);
				Block head = loc.getBlock();
				Material headOld = head.getType();
				byte headDataOld = head.getData();

				loc.getBlock().setType(Material.SKULL);
				Skull skull = (Skull) loc.getBlock().getState();
				skull.setRawData((byte) 1);
				BlockFace facing = getBlockFace((int) (Math.random() * 15.0));
				if (facing != null) {
					skull.setRotation(facing);
				}

				// Three outcomes, one for each head type, each equally likely.
				switch ((int) (Math.random() * 3.0)) {
				case 0:
					skull.setSkullType(SkullType.CREEPER);
					break;
				case 1:
					skull.setSkullType(SkullType.SKELETON);
					break;
				default:
					skull.setSkullType(SkullType.ZOMBIE);
					break;
				}
				skull.update();

				blocks.add(new HalloweenBlock(headOld, headDataOld, Material.SKULL, (byte) 0, loc));
				time = System.currentTimeMillis();
				return this;
			}
			catch (Exception e) {
				this.remove();
			}
		}
		return null;
	}

	/**
	 * Returns the next valid (surface) Location at the given Location, with free space for fence and head
	 */
	@Override
	protected Location getLocation(Location loc) {
		Block block = loc.getWorld().getHighestBlockAt(loc);
		do {
			if (block.getType().isOccluding()) {
				block = loc.getWorld().getBlockAt(block.getLocation().getBlockX(), block.getLocation().getBlockY() + 1,
						block.getLocation().getBlockZ());
				// Location set, now the best Location for spawning
				if (this.isValid(block.getType()) && this.isValid(block.getRelative(BlockFace.UP).getType())) return block.getLocation();
				return null;
			}
			block = loc.getWorld().getBlockAt(block.getLocation().getBlockX(), block.getLocation().getBlockY() - 1,
					block.getLocation().getBlockZ());
		}
		while (block.getLocation().getBlockY() >= 0);
		return null;
	}
}
