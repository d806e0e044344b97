// Stand-in for org.bukkit.event.block.BlockDispenseEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockDispenseEvent extends Event {

    private final Block block;

    /**
     * Bukkit's also holds item and velocity.
     */
    public BlockDispenseEvent(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
