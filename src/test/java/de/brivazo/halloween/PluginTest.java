package de.brivazo.halloween;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-in server in-process with the plug-in from the class path, feeds it console lines and reads back
 * what it printed. Every rate is 0 unless a test sets it, so that nothing depends on chance.
 */
public abstract class PluginTest {

    protected static final File CONFIG = new File("plugins/Halloween/config.yml");
    protected CraftServer server;
    protected Halloween plugin;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream console = System.out;

    @Before
    public void quietConfig() throws IOException {
        // Sorting the paths in reverse deletes files before their folders, so every test starts
        // with no plugins folder.
        if (new File("plugins").exists()) {
            try (Stream<Path> files = Files.walk(new File("plugins").toPath())) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        // Every rate is written as 0 and the night is off, so only what a test turns on can
        // happen.
        config("Block.Rate", 0.0, "Structure.Rate", 0.0, "Entity.Rate", 0.0, "Thunder.Rate.Load", 0.0,
                "Thunder.Rate.Quite", 0.0, "Night", false);
        // Output is captured only from here on, and stopServer restores it.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void stopServer() {
        // A test that never called start has no server.
        if (server != null) server.stop();
        System.setOut(console);
    }

    /** sets values in config.yml: path, value, path, value… */
    protected static void config(Object... settings) throws IOException {
        YamlConfiguration config = YamlConfiguration.loadConfiguration(CONFIG);
        // Settings alternate path and value. An odd count throws on the missing last value.
        for (int i = 0; i < settings.length; i += 2) config.set((String) settings[i], settings[i + 1]);
        config.save(CONFIG);
    }

    /** a new server that runs the lines, then loads and enables the plug-in */
    protected String start(String... before) throws Exception {
        // The reset makes start return only what the server and plug-in printed.
        out.reset();
        server = new CraftServer();
        // These lines run before the plug-in loads, for players or worlds that must exist at
        // enable.
        for (String line : before) server.run(line);
        plugin = (Halloween) server.load(getClass().getClassLoader());
        return printed();
    }

    /** queues the console lines and ticks until they are done; returns what was printed */
    protected String run(String... lines) {
        out.reset();
        for (String line : lines) server.queue(line);
        // There is always at least one tick, even with no lines, then ticks continue until the
        // queue is done.
        do server.tick(); while (server.isBusy());
        return printed();
    }

    /** what was printed since the last start or run */
    protected String printed() {
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    protected static Player player(String name) {
        return Bukkit.getPlayerExact(name);
    }

    protected static Block block(int x, int y, int z) {
        return Bukkit.getWorld("world").getBlockAt(x, y, z);
    }
}
