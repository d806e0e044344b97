// Stand-in for a CraftBukkit 1.12 server: it loads the plug-ins in ./plugins/, ticks 20 times a second and plays the
// Minecraft side from console lines (README.md lists them). Not the game: no physics, no mob AI, no rendering.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.SheepDyeWoolEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Dispenser;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer {

    /** the running server, that Bukkit's static calls answer from */
    public static CraftServer server;

    public final Map<String, World> worlds = new LinkedHashMap<>();
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final PluginManager pluginManager = new PluginManager();
    public final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Queue<String> lines = new ConcurrentLinkedQueue<>();
    private int waiting;
    private boolean running = true;

    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    public CraftServer() {
        server = this;
        worlds.put("world", new World("world"));
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer();
        // Jars load in whatever order the file system lists them, with none of Bukkit's sorting by
        // depend or softdepend.
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                // Each jar gets its own loader whose parent is the server's, so one plugin cannot
                // see another plugin's classes, whereas Bukkit's plugin loaders look classes up
                // across plugins.
                server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, CraftServer.class.getClassLoader()));
            } catch (Exception e) {
                System.out.println("Could not load " + jar);
                e.printStackTrace(System.out);
            }
        }
        System.out.println("Done: the server reads console lines; `stop` ends it");
        Thread input = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) server.queue(line);
            } catch (IOException e) {
                System.out.println("Console closed: " + e);
            }
            server.queue("stop");
        });
        input.setDaemon(true);
        input.start();
        while (server.running) {
            long start = System.currentTimeMillis();
            server.tick();
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
        }
    }

    /** reads plugin.yml through the loader, makes the main class, hands it its description and data folder, enables it */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor()
                .newInstance();
        plugin.init(description, new File("plugins", description.getName()));
        // Only the command names are taken; aliases from plugin.yml are not registered as they are
        // in Bukkit.
        for (String name : description.getCommands()) commands.put(name.toLowerCase(), new PluginCommand(name));
        plugins.add(plugin);
        System.out.println("Enabling " + description.getName() + " v" + description.getVersion());
        // Each plugin is enabled right after it loads and onLoad is never called, whereas Bukkit
        // calls onLoad for every plugin first and enables them afterwards.
        plugin.onEnable();
        return plugin;
    }

    public void queue(String line) {
        lines.add(line);
    }

    /** whether queued lines still wait to be run */
    public boolean isBusy() {
        return running && (waiting > 0 || !lines.isEmpty());
    }

    /** queued console lines first, then the worlds' time and the scheduler */
    public void tick() {
        if (waiting > 0) waiting--;
        while (waiting == 0 && running && !lines.isEmpty()) run(lines.poll());
        for (World world : worlds.values()) world.tick();
        scheduler.tick();
    }

    public void stop() {
        for (int i = plugins.size() - 1; i >= 0; i--) {
            System.out.println("Disabling " + plugins.get(i).getName());
            plugins.get(i).onDisable();
        }
        plugins.clear();
        running = false;
    }

    /** a command as a player or the console types it, with or without the slash */
    public void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.replaceFirst("^/", "").trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        // A command without an executor counts as unknown here, where Bukkit falls back to the
        // owning plugin's onCommand.
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            // The executor's boolean result is dropped, so returning false sends no usage message,
            // unlike Bukkit.
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            System.out.println("Unhandled exception executing command '" + commandLine.trim() + "'");
            e.printStackTrace(System.out);
        }
    }

    /** one console line; README.md lists them */
    public void run(String line) {
        System.out.println("> " + line);
        String[] a = line.trim().split(" +");
        try {
            switch (a[0]) {
            case "world":
                World world = worlds.computeIfAbsent(a[1], World::new);
                if (a.length > 2) world.setBiome(Biome.valueOf(a[2].toUpperCase()));
                System.out.println("world " + world.getName() + " " + world.getBiome());
                break;
            case "join":
                join(a);
                break;
            case "quit":
                Player quitting = player(a[1]);
                pluginManager.callEvent(new PlayerQuitEvent(quitting));
                quitting.remove();
                players.remove(quitting.getName());
                System.out.println(quitting.getName() + " left");
                break;
            case "tp":
                teleport(a);
                break;
            case "as":
                dispatch(player(a[1]), rest(line));
                break;
            case "tab":
                TabCompleteEvent tab = new TabCompleteEvent(player(a[1]), rest(line), new ArrayList<>());
                pluginManager.callEvent(tab);
                System.out.println("completions " + tab.getCompletions());
                break;
            case "break":
                Block broken = player(a[1]).getWorld().getBlockAt(number(a[2]), number(a[3]), number(a[4]));
                if (!result("break", new BlockBreakEvent(broken))) broken.setType(Material.AIR);
                break;
            case "flow":
                result("flow", new BlockFromToEvent(block(a)));
                break;
            case "piston":
                result("piston", new BlockPistonExtendEvent(new ArrayList<>(Arrays.asList(block(a)))));
                break;
            case "dispense":
                Block dispenser = block(a);
                dispenser.setType(Material.DISPENSER);
                dispenser.setData((byte) Arrays.asList(Dispenser.FACES).indexOf(BlockFace.valueOf(a[5].toUpperCase())));
                result("dispense", new BlockDispenseEvent(dispenser));
                break;
            case "spawn":
                World in = world(a[1]);
                Entity spawned = in.spawnEntity(new Location(in, Double.parseDouble(a[3]), Double.parseDouble(a[4]),
                        Double.parseDouble(a[5])), EntityType.valueOf(a[2].toUpperCase()));
                System.out.println(spawned.isValid() ? "spawned " + spawned : "spawn cancelled");
                break;
            case "kill":
                Entity dying = entity(a[1]);
                pluginManager.callEvent(new EntityDeathEvent((LivingEntity) dying));
                dying.remove();
                System.out.println("#" + dying.getEntityId() + " died");
                break;
            case "explode":
                Entity exploding = entity(a[1]);
                if (!result("explode", new EntityExplodeEvent(exploding))) {
                    Location at = exploding.getLocation();
                    exploding.getWorld().createExplosion(at.getX(), at.getY(), at.getZ(), 3F, false, true);
                    exploding.remove();
                }
                break;
            case "dye":
                Sheep dyed = (Sheep) entity(a[1]);
                if (!result("dye", new SheepDyeWoolEvent(dyed))) dyed.setColor(DyeColor.valueOf(a[2].toUpperCase()));
                break;
            case "shear":
                player(a[1]);
                Sheep sheared = (Sheep) entity(a[2]);
                if (!result("shear", new PlayerShearEntityEvent(sheared))) {
                    sheared.setSheared(true);
                    sheared.getWorld().dropItem(sheared.getLocation(), new ItemStack(Material.WOOL));
                }
                break;
            case "look":
                world(a.length > 1 ? a[1] : "world").look();
                break;
            case "wait":
                waiting = number(a[1]);
                break;
            case "stop":
                stop();
                break;
            case "":
                break;
            default:
                dispatch(console, line);
            }
        } catch (RuntimeException e) {
            System.out.println("Could not run '" + line.trim() + "': " + e);
        }
    }

    private void join(String[] a) {
        boolean named = a.length > 2 && worlds.containsKey(a[2]);
        World world = worlds.get(named ? a[2] : "world");
        Location spawn = world.getHighestBlockAt(new Location(world, 0, 0, 0)).getLocation();
        Player player = new CraftPlayer(a[1], spawn, Arrays.asList(a).subList(Math.min(named ? 3 : 2, a.length), a.length));
        players.put(player.getName(), player);
        world.getEntities().add(player);
        System.out.println(player.getName() + " joined " + world.getName());
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    private void teleport(String[] a) {
        Player player = player(a[1]);
        World from = player.getWorld();
        World to = world(a[2]);
        player.teleport(a.length > 5
                ? new Location(to, Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5]))
                : to.getHighestBlockAt(new Location(to, 0, 0, 0)).getLocation());
        System.out.println(player);
        if (from != to) pluginManager.callEvent(new PlayerChangedWorldEvent(player));
    }

    /** calls the event and prints whether it was cancelled */
    private boolean result(String what, Event event) {
        pluginManager.callEvent(event);
        System.out.println(what + (event.isCancelled() ? " cancelled" : " not cancelled"));
        return event.isCancelled();
    }

    /** the line after its first two words */
    private static String rest(String line) {
        return line.replaceFirst("^\\s*\\S+\\s+\\S+\\s?", "");
    }

    private static int number(String text) {
        return Integer.parseInt(text);
    }

    private World world(String name) {
        World world = worlds.get(name);
        if (world == null) throw new IllegalArgumentException("no world " + name);
        return world;
    }

    private Block block(String[] a) {
        return world(a[1]).getBlockAt(number(a[2]), number(a[3]), number(a[4]));
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    private Entity entity(String id) {
        for (World world : worlds.values())
            for (Entity entity : world.getEntities())
                if (String.valueOf(entity.getEntityId()).equals(id.replace("#", ""))) return entity;
        throw new IllegalArgumentException("no entity " + id);
    }
}
