package de.brivazo.halloween.listener;

import de.brivazo.halloween.Halloween;

import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.material.Dispenser;

/**
 * Listener der dem Plugin untersteht
 *
 */
public class MyBlockListener extends MyListener {


    /**Erstellt einen neuen {@link MyBlockListener}
     *
     * @param plugin Halloween
     */
    public MyBlockListener(Halloween plugin) {
        super(plugin);
    }


    /**Abfangen des Blockbrechens
     * Überprüft ob der Block für das Plugin geregelt wird*/
    @EventHandler
    public void BlockBreak( BlockBreakEvent e){
        // A tracked block is removed from the plugin data and the break is cancelled, so the block
        // itself stays in the world.
        if(plugin.getHalloweenData().checkForBlock(e.getBlock().getLocation())) {
            plugin.getHalloweenData().removeBlock(e.getBlock().getLocation());
            e.setCancelled(true);
        }
    }

    /**Abfangen des Flows der Blöcke
     * Überprüft ob der Block für das Plugin geregelt wird*/
    @EventHandler
    public void onBlockFromTo(BlockFromToEvent e) {
        // Checks the destination block, so flowing liquid cannot enter a tracked block.
        if(plugin.getHalloweenData().checkForBlock(e.getToBlock().getLocation())) {
            plugin.getHalloweenData().removeBlock(e.getToBlock().getLocation());
            e.setCancelled(true);
        }

    }

    /**Abfangen der Piston-Ausdehnung
     * Überprüft ob der Block für das Plugin geregelt wird*/
    @EventHandler
    public void onPistonExtend(BlockPistonExtendEvent e) {
        // Every tracked block in the pushed set is removed from the data, and any one of them
        // cancels the whole extension.
        e.getBlocks().forEach(block -> {
            if(plugin.getHalloweenData().checkForBlock(block.getLocation())) {
                plugin.getHalloweenData().removeBlock(block.getLocation());
                e.setCancelled(true);
            }
        });

    }

    /**Abfangen des Dispensers
     * Überprüft ob der Block vor dem Dispenser für das Plugin geregelt wird*/
    @EventHandler
    public void onDispense(BlockDispenseEvent e){
        // Reads the facing from the legacy MaterialData to find the block in front of the
        // dispenser.
        BlockFace face = ((Dispenser)e.getBlock().getState().getData()).getFacing();
        if(plugin.getHalloweenData().checkForBlock(e.getBlock().getRelative(face).getLocation())) {
            plugin.getHalloweenData().removeBlock(e.getBlock().getRelative(face).getLocation());
            e.setCancelled(true);
        }
    }
}
