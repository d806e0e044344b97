// Stand-in for org.bukkit.event.entity.SheepDyeWoolEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Sheep;
import org.bukkit.event.Event;

public class SheepDyeWoolEvent extends Event {

    private final Sheep sheep;

    /**
     * Bukkit's constructor also takes the new colour; this stub has no getColor.
     */
    public SheepDyeWoolEvent(Sheep sheep) {
        this.sheep = sheep;
    }

    public Sheep getEntity() {
        return sheep;
    }
}
