package de.brivazo.halloween.listener;

import de.brivazo.halloween.Halloween;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

/**
 * Grundgerüst für die verschiedenen Listener
 *
 */
public class MyListener  implements Listener {

    /**Das Hauptplugin*/
    protected Halloween plugin;
    /**alle in denen das Plugin aktiv werden soll*/
    protected List<String> worlds = new ArrayList<>();

    /**Erstellt den grundlegenden Listener*/
    public MyListener(Halloween plugin) {
        this.plugin = plugin;
    }

    /**Setzter für {@linkplain MyListener#worlds}*/
    public void setWorlds(List<String> newWorlds) {
        // A null argument leaves the list empty, so no world matches; otherwise the caller's list
        // itself is kept.
        worlds.clear();
        if(newWorlds != null)
            worlds = newWorlds;
    }

    /**Registriert den Listener*/
    public void register() {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**Deregistriert den Listener*/
    public void unregister() {
        // Removes every handler this listener registered, across all events.
        HandlerList.unregisterAll(this);
    }
}
