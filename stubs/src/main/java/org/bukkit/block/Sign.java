// Stand-in for org.bukkit.block.Sign: the four lines of a sign block.
package org.bukkit.block;

public class Sign extends BlockState {

    public Sign(Block block) {
        super(block);
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }
}
