// Stand-in for org.bukkit.World: flat terrain (0 bedrock, 1-59 stone, 60-62 dirt, 63 grass, air above), changed blocks,
// entities, one biome, a time that goes on one a tick; effects are printed as lines.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Zombie;
import org.bukkit.entity.ZombieVillager;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;

public class World {

    private final String name;
    private Biome biome = Biome.PLAINS;
    private long time;
    private final Map<String, Block> blocks = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public static Material terrain(int y) {
        if (y == 0) return Material.BEDROCK;
        if (y < 0 || y > 63) return Material.AIR;
        return y < 60 ? Material.STONE : y < 63 ? Material.DIRT : Material.GRASS;
    }

    public String getName() {
        return name;
    }

    public Biome getBiome() {
        return biome;
    }

    public void setBiome(Biome biome) {
        this.biome = biome;
    }

    public long getTime() {
        return time % 24000;
    }

    public long getFullTime() {
        return time;
    }

    public void tick() {
        time++;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z, terrain(y)));
    }

    public Block getBlockAt(Location loc) {
        return getBlockAt(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
    }

    /** the first air block above the column's top block */
    public Block getHighestBlockAt(Location loc) {
        int y = 255;
        while (y > 0) {
            Block below = blocks.get(loc.getBlockX() + " " + (y - 1) + " " + loc.getBlockZ());
            if ((below == null ? terrain(y - 1) : below.getType()) != Material.AIR) break;
            y--;
        }
        return getBlockAt(loc.getBlockX(), y, loc.getBlockZ());
    }

    /** the live entities, players among them */
    public List<Entity> getEntities() {
        // Hands out the world's own list, so changes to it add or remove entities here; Bukkit
        // returns a new list on each call.
        return entities;
    }

    public Collection<Entity> getNearbyEntities(Location loc, double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (Entity entity : entities) {
            Location at = entity.getLocation();
            if (Math.abs(at.getX() - loc.getX()) <= x && Math.abs(at.getY() - loc.getY()) <= y
                    && Math.abs(at.getZ() - loc.getZ()) <= z) near.add(entity);
        }
        return near;
    }

    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities)
            if (entity instanceof Player) players.add((Player) entity);
        return players;
    }

    /**
     * Always true in this stub, whatever the world's settings, unlike Bukkit, which reports the
     * world's monster spawning flag.
     */
    public boolean getAllowMonsters() {
        return true;
    }

    /** makes the creature and fires CreatureSpawnEvent; cancelled: not spawned */
    public Entity spawnEntity(Location loc, EntityType type) {
        LivingEntity entity;
        switch (type) {
        case SHEEP:
            entity = new Sheep(type, loc);
            break;
        case CHICKEN:
            entity = new Chicken(type, loc);
            break;
        case ZOMBIE:
            entity = new Zombie(type, loc);
            break;
        case ZOMBIE_VILLAGER:
            entity = new ZombieVillager(type, loc);
            break;
        case PIG_ZOMBIE:
            entity = new PigZombie(type, loc);
            break;
        case BAT:
            entity = new Bat(type, loc);
            break;
        case CREEPER:
            entity = new Creeper(type, loc);
            break;
        case RABBIT:
            entity = new Rabbit(type, loc);
            break;
        default:
            entity = new LivingEntity(type, loc);
        }
        CreatureSpawnEvent event = new CreatureSpawnEvent(entity);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) entity.remove();
        else entities.add(entity);
        return entity;
    }

    /**
     * Only prints a line: no item entity appears and nothing is returned, unlike Bukkit, which
     * returns the dropped Item.
     */
    public void dropItem(Location loc, ItemStack item) {
        System.out.println("drop " + item + " at " + loc);
    }

    /**
     * Only prints and answers true; unlike Bukkit, it breaks no blocks, sets no fire and hurts no
     * entity, whatever its flags say.
     */
    public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
        System.out.println("explosion " + power + " at " + new Location(this, x, y, z) + " fire " + setFire
                + " break " + breakBlocks);
        return true;
    }

    /**
     * Only prints; Bukkit shows the flash and returns the LightningStrike.
     */
    public void strikeLightningEffect(Location loc) {
        System.out.println("lightning at " + loc);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {

        public void strikeLightningEffect(Location loc, boolean isSilent) {
            System.out.println("lightning at " + loc + (isSilent ? " silent" : " loud"));
        }
    }

    /** prints every block that differs from the terrain, every live entity and each player's time */
    public void look() {
        System.out.println("world " + name + " " + biome + " time " + getTime());
        for (Block block : blocks.values())
            if (!block.isTerrain()) System.out.println("block " + block);
        for (Entity entity : entities)
            System.out.println(entity);
    }
}
