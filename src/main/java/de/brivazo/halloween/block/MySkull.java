/*
 * Places a mob head on the first free surface spot, with a rotation picked at random from all
 * fifteen faces of getBlockFace and a random head type. It records the replaced block for remove
 * and returns null without a spot.
 */
package de.brivazo.halloween.block;

import de.brivazo.halloween.data.HalloweenBlock;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Skull;

public class MySkull extends MyBlock {

	@Override
	@SuppressWarnings("deprecation")
	public MySkull spawn(Location loc) {
		loc = this.getLocation(loc);
		if (loc != null) {
			Block block = loc.getBlock();
			Material materialOld = block.getType();
			byte dataOld = block.getData();

			loc.getBlock().setType(Material.SKULL);
			Skull skull = (Skull) loc.getBlock().getState();
			skull.setRawData((byte) 1);
			BlockFace facing = getBlockFace((int) (Math.random() * 15.0));
			if (facing != null) {
				skull.setRotation(facing);
			}

			// Four outcomes for three types: 0 gives a creeper, 1 a skeleton, and both 2 and 3 a
			// zombie.
			switch ((int) (Math.random() * 4.0)) {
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
			// The rotation and type exist only in the Skull state until update writes them to the
			// block.
			skull.update();

			blocks.add(new HalloweenBlock(materialOld, dataOld, Material.SKULL, (byte) 0, loc));
			time = System.currentTimeMillis();
			return this;
		}
		return null;
	}
}
