package de.brivazo.halloween.effect;

import de.brivazo.halloween.Halloween;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * The all-time night that only the players of the event see
 *
 */
public class Night {

    private Halloween plugin;
    private List<String> worlds = new ArrayList<String>();
    private boolean aktiv = false;
    private long period = 8000;
    private int thread = -1;

    public Night(Halloween plugin) {
        this.plugin = plugin;
    }

    public void setWorlds(List<String> worlds) {
        this.worlds = worlds;
    }

    public void setAktiv(boolean aktiv) {
        this.aktiv = aktiv;
    }

    /** how long a night lasts before it starts again (ticks) */
    public void setPeriod(long period) {
        this.period = period;
    }

    /** Starts the night again every period */
    public void start() {
        if (aktiv && thread < 0) {
            thread = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
                public void run() {
                    Time();
                }
            }, 0, period);
        }
    }

    /** Ends the night: the players of the event get their world's time back */
    public void end() {
        if (thread > 0) {
            Bukkit.getScheduler().cancelTask(thread);
            thread = -1;
        }
        for (Player player : plugin.getHalloweenData().getPlayer()) {
            player.resetPlayerTime();
        }
    }

    /** The players of the event in the worlds see the start of the night, and it runs on from there */
    public void Time() {
        if (aktiv) {
            for (Player player : plugin.getHalloweenData().getPlayer()) {
                if (worlds.contains(player.getWorld().getName()))
                    player.setPlayerTime(13000 - player.getWorld().getTime(), true);
            }
        }
    }
}
