// Stand-in for org.bukkit.inventory.ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Lacks Bukkit's setters: values stay as built.
 */
public class ItemStack {

    private final Material type;
    private final int amount;
    private final short damage;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    @Override
    public String toString() {
        return type + ":" + damage + " x" + amount;
    }
}
