// Stand-in for org.bukkit.event.block.BlockFromToEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockFromToEvent extends Event {

    private final Block toBlock;

    /**
     * Bukkit's also holds the source block.
     */
    public BlockFromToEvent(Block toBlock) {
        this.toBlock = toBlock;
    }

    public Block getToBlock() {
        return toBlock;
    }
}
