// Stand-in for org.bukkit.entity.Player: name, permissions (op: all), messages printed as `[to NAME] text`, player time.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {

    private final String name;
    private final Set<String> permissions;
    private long time;
    private boolean relative = true;

    public Player(String name, Location location, Collection<String> permissions) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.permissions = new HashSet<>(permissions);
    }

    @Override
    public String getName() {
        return name;
    }

    /** a player that quit is removed from the world */
    public boolean isOnline() {
        return isValid();
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains("op") || permissions.contains(name);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    public void setPlayerTime(long time, boolean relative) {
        this.time = time;
        this.relative = relative;
    }

    public void resetPlayerTime() {
        setPlayerTime(0, true);
    }

    public long getPlayerTime() {
        return relative ? getWorld().getFullTime() + time : time;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {

        public void sendMessage(BaseComponent... components) {
            // Each component is printed as its own message here, where Spigot sends them all as
            // one chat line.
            for (BaseComponent component : components) {
                ClickEvent click = component.getClickEvent();
                Player.this.sendMessage(component.toPlainText() + (click == null ? "" : " [click: " + click.getValue() + "]"));
            }
        }
    }

    @Override
    public String toString() {
        return "player " + name + " at " + getLocation() + " time " + getPlayerTime() % 24000
                + (relative && time == 0 ? " (world's)" : "");
    }
}
