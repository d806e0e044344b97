/*
 * Runs the periodic Halloween spawning cycle on the Bukkit main thread. start schedules a
 * repeating task. On each run it first has HalloweenData drop blocks and entities older than time.
 * A follow-up task then rolls independently for a decoration, a structure, a mob and a lightning
 * strike near a random tracked player. The probabilities, radii and limits can be read and written
 * by name through reflection with setField and getField, and end cancels the task.
 */
package de.brivazo.halloween;

import de.brivazo.halloween.block.MyBlock;
import de.brivazo.halloween.block.MyJackOLatern;
import de.brivazo.halloween.block.MyPumpkin;
import de.brivazo.halloween.block.MySkull;
import de.brivazo.halloween.block.MySkullPale;
import de.brivazo.halloween.block.MyWeb;
import de.brivazo.halloween.block.structure.MyCrypt;
import de.brivazo.halloween.block.structure.MyGrave;
import de.brivazo.halloween.block.structure.MyTree;
import de.brivazo.halloween.block.structure.MyTree2;
import de.brivazo.halloween.entity.BlackSheep;
import de.brivazo.halloween.entity.CaveSpider;
import de.brivazo.halloween.entity.ChickenRun;
import de.brivazo.halloween.entity.Ghost;
import de.brivazo.halloween.entity.KillerRabbit;
import de.brivazo.halloween.entity.MyEntity;
import de.brivazo.halloween.entity.SpiderRider;
import de.brivazo.halloween.entity.Stray;
import de.brivazo.halloween.entity.Vex;
import de.brivazo.halloween.entity.ZombieBaby;

import java.lang.reflect.Field;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class HalloweenRun {

    private Halloween plugin;
    private boolean run;
    /**
     * Bukkit id of the repeating task, or -1 when none is scheduled.
     */
    private int thread = -1;

    /**
     * Period and initial delay in server ticks. It is read only when loop schedules, so a new
     * value from setIntervall applies only after the next end and start.
     */
    private long intervall = 20;

    /**
     * Each probability is compared with Math.random(), which is below 1.0, so 1 makes that roll
     * always pass and 0 makes it never pass.
     */
    private double probabillityBlock = 0.1;
    private double probabillityStructure = 1;
    private double probabillityEntity = 0.1;
    private double probabillityThunderLoad = 0.5;
    /**
     * Rolled only when the loud roll fails, so with both at 0.5 a silent strike happens in 0.5 ×
     * 0.5 = 0.25 of cycles.
     */
    private double probabillityThunderSilent = 0.5;

    /**
     * Age limit passed to removeBlockByTime and removeEntityByTime on every cycle.
     */
    private long time = 60000;

    private int radiusPlayer = 20;
    /**
     * Added to radiusPlayer in randomLocation, so spawn distances run from 20 up to just under 70
     * rather than being capped at 50.
     */
    private int radiusPlayerMax = 50;
    private int radiusBlock = 10;
    /**
     * A block or structure is placed only when fewer than this many tracked blocks lie within
     * radiusBlock of the chosen spot.
     */
    private int maxBlocks = 10;

    public HalloweenRun(Halloween plugin) {
        this.plugin = plugin;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Nothing is assigned if the named field is not of type double. Unknown names or access errors
     * only print a stack trace. Only fields declared in this class are found.
     */
    public void setField(String field, double data) {
        try {
            Field args = this.getClass().getDeclaredField(field);
            if (args.getType().equals(double.class)) {
                args.setDouble(this, data);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Int counterpart of the method above. Overload resolution picks it for int arguments, so
     * passing an int for a double field silently changes nothing.
     */
    public void setField(String field, int data) {
        try {
            Field args = this.getClass().getDeclaredField(field);
            if (args.getType().equals(int.class)) {
                args.setInt(this, data);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the named field's value boxed, such as Double, Integer or Long, or null after
     * printing the stack trace if the lookup fails.
     */
    public Object getField(String field) {
        try {
            return this.getClass().getDeclaredField(field).get(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A new task is scheduled only when no task id is held, so repeated starts do not stack loops.
     */
    public void start() {
        run = true;
        if (thread < 0) {
            loop();
        }
    }

    /**
     * Cancels only when a positive task id is held, then resets it to -1 so the next start
     * schedules again.
     */
    public void end() {
        if (thread > 0) {
            run = false;
            Bukkit.getScheduler().cancelTask(thread);
            thread = -1;
        }
    }

    private void loop() {
        thread = Bukkit.getScheduler().scheduleSyncRepeatingTask(
                plugin,
                new Runnable() {
                    public void run() {
                        if (run) {
                            removeOld();
                            // Spawning is deferred to a one-shot task with no delay, so it runs on
                            // a later tick than the removal of expired blocks and entities.
                            Bukkit.getScheduler().scheduleSyncDelayedTask(
                                    plugin,
                                    new Runnable() {
                                        public void run() {
                                            spawnBlock();
                                            spawnStructure();
                                            spawnEntity();
                                            spawnEffect();
                                        }
                                    }
                            );
                        }
                    }
                }, intervall, intervall);
    }

    private void removeOld() {
        plugin.getHalloweenData().removeBlockByTime(time);
        plugin.getHalloweenData().removeEntityByTime(time);
    }

    private void spawnBlock() {
        if (Math.random() < probabillityBlock) {
            List<Player> players = plugin.getHalloweenData().getPlayer();
            if (players != null && !players.isEmpty()) {
                // Math.random() is below 1, so the index stays within 0..size-1 and each player is
                // equally likely.
                Player player = players.get((int) (Math.random() * players.size()));
                Location loc = this.randomLocation(player.getLocation(), radiusPlayer);
                // The density check keeps decorations from piling up in one area.
                if (plugin.getHalloweenData().searchBlocks(loc, radiusBlock) < maxBlocks) {
                    MyBlock block = null;
                    // The cast yields 0 to 4 with equal chance, so every case is covered and block
                    // is set before spawn.
                    switch ((int) (Math.random() * 5)) {
                        case 0:
                            block = new MyJackOLatern();
                            break;
                        case 1:
                            block = new MyPumpkin();
                            break;
                        case 2:
                            block = new MySkull();
                            break;
                        case 3:
                            block = new MySkullPale();
                            break;
                        case 4:
                            block = new MyWeb();
                            break;
                    }
                    // spawn returns the object to track; a null result is not recorded.
                    block = block.spawn(loc);
                    if (block != null) plugin.getHalloweenData().addBlock(block);
                }
            }
        }
    }

    private void spawnStructure() {
        // With probabillityStructure at 1, a structure attempt is made on every cycle, still
        // subject to the density check.
        if (Math.random() < probabillityStructure) {
            List<Player> players = plugin.getHalloweenData().getPlayer();
            if (players != null && !players.isEmpty()) {
                Player player = players.get((int) (Math.random() * players.size()));
                Location loc = this.randomLocation(player.getLocation(), radiusPlayer);
                if (plugin.getHalloweenData().searchBlocks(loc, radiusBlock) < maxBlocks) {
                    MyBlock block = null;
                    switch ((int) (Math.random() * 4)) {
                        case 0:
                            block = new MyGrave(plugin);
                            break;
                        case 1:
                            block = new MyCrypt(plugin);
                            break;
                        case 2:
                            block = new MyTree(plugin);
                            break;
                        case 3:
                            block = new MyTree2(plugin);
                            break;
                    }
                    block = block.spawn(loc);
                    if (block != null) plugin.getHalloweenData().addBlock(block);
                }
            }
        }
    }

    /**
     * Unlike blocks and structures, mobs have no density limit; the nine types are chosen
     * uniformly.
     */
    private void spawnEntity() {
        if (Math.random() < probabillityEntity) {
            List<Player> players = plugin.getHalloweenData().getPlayer();
            if (players != null && !players.isEmpty()) {
                Player player = players.get((int) (Math.random() * players.size()));
                Location loc = this.randomLocation(player.getLocation(), radiusPlayer);
                MyEntity entity = null;
                switch ((int) (Math.random() * 9)) {
                    case 0:
                        entity = new ChickenRun();
                        break;
                    case 1:
                        entity = new Ghost();
                        break;
                    case 2:
                        entity = new KillerRabbit();
                        break;
                    case 3:
                        entity = new BlackSheep();
                        break;
                    case 4:
                        entity = new Vex();
                        break;
                    case 5:
                        entity = new ZombieBaby();
                        break;
                    case 6:
                        entity = new Stray();
                        break;
                    case 7:
                        entity = new SpiderRider();
                        break;
                    case 8:
                        entity = new CaveSpider();
                        break;
                }
                entity = entity.spawn(loc);
                if (entity != null) plugin.getHalloweenData().addEntity(entity);
            }
        }
    }

    /**
     * getHighestBlockAt moves the random point to the top block of its column, so the strike lands
     * on the surface rather than at the player's height. The boolean is true only in the silent
     * branch.
     */
    private void spawnEffect() {
        if (Math.random() < probabillityThunderLoad) {
            List<Player> players = plugin.getHalloweenData().getPlayer();
            if (players != null && !players.isEmpty()) {
                Player player = players.get((int) (Math.random() * players.size()));
                Location loc = player.getWorld().
                        getHighestBlockAt(this.randomLocation(player.getLocation(), radiusPlayer)).
                        getLocation();
                plugin.getThunder().spawnThunder(loc, false);
            }
        } else if (Math.random() < probabillityThunderSilent) {
            List<Player> players = plugin.getHalloweenData().getPlayer();
            if (players != null && !players.isEmpty()) {
                Player player = players.get((int) (Math.random() * players.size()));
                Location loc = player.getWorld().
                        getHighestBlockAt(this.randomLocation(player.getLocation(), radiusPlayer)).
                        getLocation();
                plugin.getThunder().spawnThunder(loc, true);
            }
        }
    }

    /**
     * Picks a point on a horizontal ring around loc, with distance r in [radius, radius +
     * radiusPlayerMax) and angle w in [0, 2π). For example, with radius 20 and random values 0.5
     * and 0.25, r = 20 + 25 = 45 and w = π/2, so sin = 1 and cos = 0 place the point 45 blocks
     * along +X. Y is copied from loc.
     */
    private Location randomLocation(Location loc, int radius) {
        double r = radius + Math.random() * radiusPlayerMax;
        double w = Math.random() * 2 * Math.PI;
        return new Location(loc.getWorld(), loc.getX() + r * Math.sin(w), loc.getY(), loc.getZ() + r * Math.cos(w));
    }

    public void setIntervall(long intervall) {
        this.intervall = intervall;
    }
}
