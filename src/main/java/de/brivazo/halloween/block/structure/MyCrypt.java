/*
 * Builds a crypt in the world. The code picks a block matrix by biome, turns it by a random
 * rotation count, and resolves the placement point. It then writes each non-null cell into the
 * world and records the old and new state of each block as a HalloweenBlock. The buildMatrix field
 * is shared with getShift and getSize, so those two only work after spawn has assigned it.
 */
package de.brivazo.halloween.block.structure;

import de.brivazo.halloween.Halloween;
import de.brivazo.halloween.data.HalloweenBlock;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public class MyCrypt extends MyStructure {
	
	// ************************************************************************
	// *****                        vairiables                            *****
	// ************************************************************************
	
	protected MSB[][][] buildMatrix;
	
	
	// ************************************************************************
	// *****                         Konstructor                          *****
	// ************************************************************************
	
	public MyCrypt(Halloween plugin) {
		super(plugin);
		buildMatrix = null;
	}
	
	
	// ************************************************************************
	// *****                          functions                           *****
	// ************************************************************************
	
	@Override
	public MyCrypt spawn(Location loc) {
		// Truncating Math.random()*4 gives a rotation count from 0 to 3 inclusive.
		buildMatrix = rotate((int)(Math.random()*4), getBuildMatrix(loc));
		loc = getLocation(loc);
		// If getLocation returns null, nothing is built and spawn returns null, but buildMatrix
		// keeps the rotated matrix.
		if (loc != null) {
			build(loc, buildMatrix);
			time = System.currentTimeMillis();
			return this;
		}
		return null;
	}
	
	@Override
	protected int[] getShift() {
		int[] shift = new int[3];
		// Only y is shifted, by 4 minus the layer count, so 6 layers give -2 and 3 layers give 1.
		shift[1] = 4 - buildMatrix.length;
		return shift;
	}
	
	@Override
	protected int[] getSize() {
		// Sizes come out as x, y, z even though the matrix is indexed [y][x][z], and only the
		// first row and column are read.
		return new int[] {buildMatrix[0].length, buildMatrix.length, buildMatrix[0][0].length};
	}
	
	private void build(Location loc, MSB[][][] buildMatrix) {
		for (int y = 0; y < buildMatrix.length; y++) {
			for (int x = 0; x < buildMatrix[y].length; x++) {
				for (int z = 0; z < buildMatrix[y][x].length; z++) {
					// skip empty positions
					MSB myStructureBlock = buildMatrix[y][x][z];
					if (myStructureBlock != null) {
						Location location = new Location(loc.getWorld(), loc.getBlockX() + x, loc.getBlockY() + y, loc.getBlockZ() + z);
						// answer the old material
						Block block = location.getBlock();
						// The prior type and data are read before the overwrite so the
						// HalloweenBlock entry keeps them.
						Material materialOld = block.getType();
						byte dataOld = block.getData();
						// set the new material
						block.setType(myStructureBlock.getMaterial());
						// After placement, blocks whose material passes checkMaterial go to the
						// front of the list and all others go to the end.
						block.setData(myStructureBlock.getData());
						// create new halloween block
						if (checkMaterial(myStructureBlock.getMaterial()))
							blocks.add(0,new HalloweenBlock(materialOld, dataOld, myStructureBlock.getMaterial(), myStructureBlock.getData(), location));
						else
							blocks.add(new HalloweenBlock(materialOld, dataOld, myStructureBlock.getMaterial(), myStructureBlock.getData(), location));
					}
				}
			}
		}		
	}
	
	// choose the crypt variant matching the biome
	private MSB[][][] getBuildMatrix(Location loc) {
		switch (loc.getBlock().getBiome()) {
		case DESERT :
		case DESERT_HILLS :
		case MUTATED_DESERT :
			return Structure.CRYPT_SAND.get();
		case MESA :
		case MESA_ROCK :
		case MESA_CLEAR_ROCK :
		case MUTATED_MESA :
		case MUTATED_MESA_ROCK :
		case MUTATED_MESA_CLEAR_ROCK :
			return Structure.CRYPT_REDSAND.get();
		// Any biome not listed above gets the plain crypt.
		default :
			return Structure.CRYPT.get();
		}
	}
}
