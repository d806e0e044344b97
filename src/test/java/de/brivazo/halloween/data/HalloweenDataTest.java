/*
 * Checks HalloweenData's radius count, exact-position lookup and removal by age and by position,
 * on a pumpkin and a pale skull spawned 60 ms apart at x 30.
 */
package de.brivazo.halloween.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.brivazo.halloween.PluginTest;
import de.brivazo.halloween.block.MyPumpkin;
import de.brivazo.halloween.block.MySkullPale;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.Test;

/** HalloweenData's radius count, time-outs and removal by position. */
public class HalloweenDataTest extends PluginTest {

    private Location at(int x, int z) {
        return new Location(Bukkit.getWorld("world"), x, 64, z);
    }

    @Test
    public void blocksAreCountedByRadiusAndRemovedByPositionOrAge() throws Exception {
        start();
        HalloweenData data = plugin.getHalloweenData();
        data.addBlock(new MyPumpkin().spawn(at(30, 0)));
        Thread.sleep(60);
        data.addBlock(new MySkullPale().spawn(at(30, 8)));
        // From z -2 the pumpkin is 2 away and the skull 10, so radius 5 counts one and radius 11
        // both.
        assertEquals(1, data.searchBlocks(at(30, -2), 5));
        assertEquals(2, data.searchBlocks(at(30, -2), 11));
        assertTrue(data.checkForBlock(at(30, 8)));
        assertFalse(data.checkForBlock(at(30, 9)));
        // The pumpkin is at least 60 ms old and the skull almost new, so the limit 30 clears only
        // the pumpkin.
        data.removeBlockByTime(30);
        assertEquals(Material.AIR, block(30, 64, 0).getType());
        assertEquals(Material.FENCE, block(30, 64, 8).getType());
        // Removal by position empties the data: the fence and the block above it become air and
        // the size drops to 0.
        data.removeBlock(at(30, 8));
        assertEquals(Material.AIR, block(30, 64, 8).getType());
        assertEquals(Material.AIR, block(30, 65, 8).getType());
        assertEquals(0, data.getSize(0));
    }
}
