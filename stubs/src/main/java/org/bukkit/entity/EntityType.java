// Stand-in for org.bukkit.entity.EntityType: the types the plug-in names, and players.
package org.bukkit.entity;

public enum EntityType {
    SHEEP, CHICKEN, ZOMBIE, ZOMBIE_VILLAGER, PIG_ZOMBIE, BAT, CREEPER, RABBIT, CAVE_SPIDER, SPIDER, SKELETON,
    WITHER_SKELETON, STRAY, VEX, PLAYER
}
