// Stand-in for org.bukkit.SkullType: the types the plug-in names.
package org.bukkit;

public enum SkullType {
    /**
     * Bukkit also has WITHER, PLAYER and DRAGON, so ordinals here differ.
     */
    SKELETON, ZOMBIE, CREEPER
}
