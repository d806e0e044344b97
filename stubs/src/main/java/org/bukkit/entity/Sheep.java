// Stand-in for org.bukkit.entity.Sheep: colour and shearing (spawned sheep are adults).
package org.bukkit.entity;

import org.bukkit.DyeColor;
import org.bukkit.Location;

public class Sheep extends LivingEntity {

    public Sheep(EntityType type, Location location) {
        super(type, location);
    }

    public void setColor(DyeColor color) {
        values.put("color", color);
    }

    public boolean isAdult() {
        // Always true; Bukkit reports babies as not adult.
        return true;
    }

    public boolean isSheared() {
        return is("sheared");
    }

    public void setSheared(boolean flag) {
        values.put("sheared", flag);
    }
}
