/*
 * Keeps the Halloween data in step with the players in the configured worlds. Joining or moving
 * into a listed world adds the player and calls Time(); joining also sends the help text. Leaving
 * such a world or the server removes the player. Admin or plugin-info holders get a delayed update
 * notice when getLatestVersion() returns true.
 */
package de.brivazo.halloween.listener;

import de.brivazo.halloween.Halloween;
import de.brivazo.halloween.data.MyPermission;
import de.brivazo.halloween.data.MyString;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 *Listener
 *
 */
public class MyPlayerListener extends MyListener {

    /**
     * Erstellt einen neuen {@link MyPlayerListener}
     *
     * @param plugin Halloween
     */
    public MyPlayerListener(Halloween plugin) {
        super(plugin);
    }

    /**Joinevent*/
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        if(worlds.contains(e.getPlayer().getWorld().getName())) {
            plugin.getHalloweenData().addPlayer(e.getPlayer());
            plugin.getNight().Time();
            plugin.getHalloweenCommand().sendHelp(e.getPlayer());
        }

        //noinspection Duplicates
        if (plugin.getCheckVersion().getLatestVersion() && (e.getPlayer().hasPermission(MyPermission.ADMIN.get()) || e.getPlayer().hasPermission(MyPermission.PLUGIN_INFO.get()))) {
            // Update-Hinweis verzögert (100 Ticks) an berechtigte Spieler senden
            Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                @Override
                public void run() {
                    // The anonymous Runnable keeps the event and messages its player 100 ticks
                    // later, about five seconds at the normal 20 ticks per second.
                    e.getPlayer().sendMessage(MyString.UPDATE_AVAILABLE.colored());
                }
            }, 100);
        }
    }

    /**Disconnectevent*/
    @EventHandler
    public void disconnect(PlayerQuitEvent e) {
        // Removal happens on every quit, whether or not the player was in a listed world.
        plugin.getHalloweenData().removePlayer(e.getPlayer());
    }

    /**Weltwechselevent*/
    @EventHandler
    public void weltwechsel(PlayerChangedWorldEvent e){
        if(worlds.contains(e.getPlayer().getWorld().getName())) {
            plugin.getHalloweenData().addPlayer(e.getPlayer());
            plugin.getNight().Time();
        } else {
            // Leaving a listed world removes the player and resets the per-player time, so the
            // client shows the world's own time again.
            plugin.getHalloweenData().removePlayer(e.getPlayer());
            e.getPlayer().resetPlayerTime();
        }
    }

    /**Fügt alle momentan aktiven Spieler hinzu*/
    public void addAllPlayer() {
        for(String world:worlds) {
            World w = Bukkit.getWorld(world);
            // nicht geladene Welten überspringen
            if(w == null)
                continue;
            List<Player> players = w.getPlayers();
            for(Player p : players) {
                // Each player found is added and sent the help text as on join, but Time() is not
                // called here.
                plugin.getHalloweenData().addPlayer(p);
                plugin.getHalloweenCommand().sendHelp(p);
            }
        }
    }

}
