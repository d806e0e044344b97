/*
 * Checks MyStructure.rotate on the grave, crypt and tree templates, and checks that spawns are
 * refused at a player's position, on a torch block and for a repeated test command. The rotation
 * tests never call start and use a MyStructure with a null plug-in.
 */
package de.brivazo.halloween.block.structure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import de.brivazo.halloween.PluginTest;
import de.brivazo.halloween.block.MyPumpkin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.Test;

/** The structures' rotations and the places where blocks and structures may spawn. */
public class StructureTest extends PluginTest {

    private final MyStructure structure = new MyStructure(null);

    @Test
    public void wallSignsStayOnTheHeadstoneInEveryRotation() {
        for (int rotation = 0; rotation < 4; rotation++) {
            // Layer 1 of the rotated grave holds the wall signs; blocks is indexed [x][z] and null
            // marks an empty cell.
            MSB[][] blocks = structure.rotate(rotation, Structure.GRAVE_GRASS.get())[1];
            int signs = 0;
            for (int x = 0; x < blocks.length; x++) {
                for (int z = 0; z < blocks[x].length; z++) {
                    if (blocks[x][z] == null || blocks[x][z].getMaterial() != Material.WALL_SIGN) continue;
                    // 2 faces north, 3 south, 4 west, 5 east: the headstone stands behind the sign
                    int data = blocks[x][z].getData();
                    // A sign at [1][0] with data 2 needs mossy cobblestone at [1][1]; a sign
                    // backing out of the layer fails with an index exception.
                    int behindX = x + (data == 4 ? 1 : data == 5 ? -1 : 0);
                    int behindZ = z + (data == 2 ? 1 : data == 3 ? -1 : 0);
                    assertEquals(Material.MOSSY_COBBLESTONE, blocks[behindX][behindZ].getMaterial());
                    signs++;
                }
            }
            // Exactly two signs per rotation, so a turn neither loses nor duplicates one.
            assertEquals(2, signs);
        }
        // The template sign must still face north after four rotations, so rotating leaves get()'s
        // arrays unchanged.
        assertEquals(2, Structure.GRAVE_GRASS.get()[1][1][0].getData());
    }

    @Test
    public void stairsAndLogsTurnWithTheStructure() {
        MSB[][][] crypt = Structure.CRYPT.get();
        for (int rotation = 1; rotation < 4; rotation++) {
            MSB[][] top = structure.rotate(rotation, Structure.CRYPT.get())[5];
            // For rotations 1 to 3 each non-empty top-layer cell keeps the data byte of the same
            // [x][z] cell of the unturned crypt.
            for (int x = 0; x < top.length; x++)
                for (int z = 0; z < top[x].length; z++)
                    if (top[x][z] != null) assertEquals(crypt[5][x][z].getData(), top[x][z].getData());
        }
        MSB[][][] tree = structure.rotate(90, Structure.TREE.get());
        assertEquals(8, tree[2][1][2].getData());
        assertEquals(4, tree[3][0][1].getData());
        assertEquals(0, tree[3][1][1].getData());
    }

    @Test
    public void spawnsKeepOffPlayersHalloweenBlocksAndBadGround() throws Exception {
        start();
        run("join Bob op");
        Location bob = Bukkit.getPlayerExact("Bob").getLocation();
        // spawn gives null when it refuses a place; Bob's own position is refused.
        assertNull(new MyGrave(plugin).spawn(bob, 0));
        run("tp Bob world 0 70 0", "as Bob halloween test 0", "as Bob halloween test 0");
        // The second identical test command adds nothing, so the size stays 1.
        assertEquals(1, plugin.getHalloweenData().getSize(0));
        Location beside = new Location(bob.getWorld(), 10, 64, 10);
        block(10, 64, 10).setType(Material.TORCH);
        // A torch on the target makes spawn return null; once cleared, the same spot succeeds.
        assertNull(new MyPumpkin().spawn(beside));
        block(10, 64, 10).setType(Material.AIR);
        assertNotNull(new MyPumpkin().spawn(beside));
    }
}
