package de.brivazo.halloween.data;

import de.brivazo.halloween.Halloween;
import de.brivazo.halloween.block.MyBlock;
import de.brivazo.halloween.entity.MyEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Holds what the event has now: its players, the spawned blocks and the spawned entities
 *
 */
public class HalloweenData {

    private Halloween plugin;
    private List<String> players = new ArrayList<String>();
    private List<MyBlock> blocks = new ArrayList<MyBlock>();
    private List<MyEntity> entities = new ArrayList<MyEntity>();

    public HalloweenData(Halloween plugin) {
        this.plugin = plugin;
    }

    /** Adds the player to the event */
    public void addPlayer(Player player) {
        addPlayer(player.getName());
    }

    /** Adds the player to the event */
    public void addPlayer(String player) {
        if (!containsPlayer(player)) players.add(player);
    }

    /** Removes the player from the event */
    public void removePlayer(Player player) {
        removePlayer(player.getName());
    }

    /** Removes the player from the event */
    public void removePlayer(String player) {
        players.removeIf(name -> name.equalsIgnoreCase(player));
    }

    /** Returns true if the player is in the event */
    public boolean containsPlayer(String player) {
        for (String name : players) {
            if (name.equalsIgnoreCase(player)) return true;
        }
        return false;
    }

    /** Returns the players of the event who are online */
    public List<Player> getPlayer() {
        List<Player> online = new ArrayList<Player>();
        for (String name : players) {
            Player player = Bukkit.getPlayerExact(name);
            if (player != null && player.isOnline()) online.add(player);
        }
        return online;
    }

    /** Adds a spawned Halloween Block */
    public void addBlock(MyBlock block) {
        blocks.add(block);
    }

    /** Returns how many Halloween Blocks are within the radius */
    public int searchBlocks(Location loc, int radius) {
        int count = 0;
        for (MyBlock block : blocks) {
            if (block.isRadius(loc, radius)) count++;
        }
        return count;
    }

    /** Returns true if a Halloween Block stands at this position */
    public boolean checkForBlock(Location loc) {
        return getBlock(loc) != null;
    }

    /** Puts back the Halloween Block that stands at this position */
    public void removeBlock(Location loc) {
        MyBlock block = getBlock(loc);
        if (block != null) {
            block.remove();
            blocks.remove(block);
        }
    }

    /** Puts back the Halloween Blocks older than time (ms) */
    public void removeBlockByTime(long time) {
        Iterator<MyBlock> iterator = blocks.iterator();
        while (iterator.hasNext()) {
            MyBlock block = iterator.next();
            if (System.currentTimeMillis() - block.getTime() > time) {
                block.remove();
                iterator.remove();
            }
        }
    }

    private MyBlock getBlock(Location loc) {
        for (MyBlock block : blocks) {
            for (HalloweenBlock halloweenBlock : block.getBlocks()) {
                Location l = halloweenBlock.getLocation();
                if (l.getWorld().equals(loc.getWorld()) && l.getBlockX() == loc.getBlockX()
                        && l.getBlockY() == loc.getBlockY() && l.getBlockZ() == loc.getBlockZ()) return block;
            }
        }
        return null;
    }

    /** Adds spawned entities */
    public void addEntity(MyEntity entity) {
        entities.add(entity);
    }

    /** The entity is no longer held (it died or exploded) */
    public void removeEntity(Entity entity) {
        Iterator<MyEntity> iterator = entities.iterator();
        while (iterator.hasNext()) {
            MyEntity myEntity = iterator.next();
            myEntity.getEntities().remove(entity);
            if (myEntity.getEntities().isEmpty()) iterator.remove();
        }
    }

    /** Removes the entities older than time (ms) */
    public void removeEntityByTime(long time) {
        Iterator<MyEntity> iterator = entities.iterator();
        while (iterator.hasNext()) {
            MyEntity entity = iterator.next();
            if (System.currentTimeMillis() - entity.getTime() > time) {
                entity.kill();
                iterator.remove();
            }
        }
    }

    /**
     * Returns the amount of 0 blocks, 1 entities, 2 players
     */
    public int getSize(int type) {
        switch (type) {
        case 0:
            return blocks.size();
        case 1:
            return entities.size();
        case 2:
            return players.size();
        default:
            return 0;
        }
    }

    /** Puts back all blocks, removes all entities and players */
    public void clear() {
        for (MyBlock block : blocks) {
            block.remove();
        }
        for (MyEntity entity : entities) {
            entity.kill();
        }
        blocks.clear();
        entities.clear();
        players.clear();
    }
}
