package de.brivazo.halloween.block.structure;

import org.bukkit.Material;

// this is a materialBlockStructure class
public class MSB {
	
	// ************************************************************************
	// *****                            data                              *****
	// ************************************************************************
	
	private Material material;
	/**
	 * always within -128..127, because both the constructor and setData reset other values to 0
	 */
	private byte data;

	
	// ************************************************************************
	// *****                          constructor                         *****
	// ************************************************************************
	
	/*
	 * this is the construtor for a block structure
	 * @param Material material -> the block material
	 * @param int data -> the block data
	 */
	public MSB(Material material, int data){
		this.material = material;
		// out-of-range values become 0 instead of wrapping on the byte cast, so 200 is stored as
		// 0, not -56
		if ((data < -128) || (data > 127)) data = 0;
		this.data = (byte) data;
	}

	/**
	 * copies material and data, so later setData calls on either block do not affect the other
	 */
	public MSB(MSB myStructureBlock) {
		this.material = myStructureBlock.getMaterial();
		this.data = myStructureBlock.getData();
	}
	
	// ************************************************************************
	// *****                           functions                          *****
	// ************************************************************************
	
	public Material getMaterial() {
		return material;
	}

	public byte getData() {
		return data;
	}
	public void setData(int data) {
		if ((data < -128) || (data > 127)) data = 0;
		this.data = (byte) data;
	}
}
