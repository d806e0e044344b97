// Stand-in for CraftBukkit 1.12's player class: its presence tells the plug-in that it runs on 1.12.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

    public CraftPlayer(String name, Location location, Collection<String> permissions) {
        super(name, location, permissions);
    }
}
