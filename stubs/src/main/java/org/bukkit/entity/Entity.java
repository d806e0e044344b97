// Stand-in for org.bukkit.entity.Entity: a numbered creature; its setters keep their values so that `look` shows them.
package org.bukkit.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    private static int count;
    private final int id = ++count;
    private final EntityType type;
    private Location location;
    private boolean dead;
    protected final Map<String, Object> values = new LinkedHashMap<>();

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
    }

    public int getEntityId() {
        return id;
    }

    public EntityType getType() {
        return type;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    /**
     * Always returns true, even for a dead entity or one with passengers, where Bukkit's teleport
     * fails.
     */
    public boolean teleport(Location loc) {
        getWorld().getEntities().remove(this);
        location = loc.clone();
        getWorld().getEntities().add(this);
        return true;
    }

    public boolean isValid() {
        return !dead;
    }

    public boolean isDead() {
        return dead;
    }

    public void remove() {
        dead = true;
        getWorld().getEntities().remove(this);
    }

    public String getCustomName() {
        return (String) values.get("name");
    }

    public void setCustomName(String name) {
        values.put("name", name);
    }

    public void setSilent(boolean flag) {
        values.put("silent", flag);
    }

    public boolean addPassenger(Entity passenger) {
        // Keeps only the last passenger; Bukkit allows several.
        values.put("passenger", "#" + passenger.id);
        return true;
    }

    protected boolean is(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    @Override
    public String toString() {
        return "#" + id + " " + type + " at " + location + " " + values;
    }
}
