/*
 * Places a pumpkin on the first free surface spot, facing EAST, NORTH, SOUTH or WEST at random. It
 * records the replaced block for remove, and returns null when there is no spot.
 */
package de.brivazo.halloween.block;

import de.brivazo.halloween.data.HalloweenBlock;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.material.Pumpkin;

public class MyPumpkin extends MyBlock {

	@Override
	@SuppressWarnings("deprecation")
	public MyPumpkin spawn(Location loc) {
		loc = this.getLocation(loc);
		if (loc != null) {
			Block block = loc.getBlock();
			Material materialOld = block.getType();
			byte dataOld = block.getData();

			block.setType(Material.PUMPKIN);
			BlockState bs = block.getState();
			Pumpkin pumpkin = (Pumpkin) bs.getData();
			BlockFace facing = getBlockFace((int) (Math.random() * 4.0) % 4);
			if (facing != null) {
				pumpkin.setFacingDirection(facing);
				bs.setData(pumpkin);
				bs.update();
			}

			// The stored new data is 0, but redo compares only the material, so the random facing
			// does not stop a restore.
			blocks.add(new HalloweenBlock(materialOld, dataOld, Material.PUMPKIN, (byte) 0, loc));
			time = System.currentTimeMillis();
			return this;
		}
		return null;
	}
}
