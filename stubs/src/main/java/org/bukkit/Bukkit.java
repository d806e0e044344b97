// Stand-in for org.bukkit.Bukkit: the static calls answer from the one running stand-in server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private Bukkit() {
    }

    public static List<World> getWorlds() {
        return new ArrayList<>(CraftServer.server.worlds.values());
    }

    public static World getWorld(String name) {
        return CraftServer.server.worlds.get(name);
    }

    /**
     * Returns a modifiable copy taken at the time of the call, unlike Bukkit, whose collection is
     * an unmodifiable view of the online players.
     */
    public static Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(CraftServer.server.players.values());
    }

    public static Player getPlayerExact(String name) {
        for (Player player : CraftServer.server.players.values())
            if (player.getName().equalsIgnoreCase(name)) return player;
        return null;
    }

    public static PluginManager getPluginManager() {
        return CraftServer.server.pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return CraftServer.server.scheduler;
    }
}
