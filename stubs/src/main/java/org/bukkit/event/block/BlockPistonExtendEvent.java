// Stand-in for org.bukkit.event.block.BlockPistonExtendEvent.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockPistonExtendEvent extends Event {

    private final List<Block> blocks;

    /**
     * Bukkit's constructor also takes the piston block and direction; this stub keeps only the
     * moved blocks.
     */
    public BlockPistonExtendEvent(List<Block> blocks) {
        this.blocks = blocks;
    }

    public List<Block> getBlocks() {
        return blocks;
    }
}
