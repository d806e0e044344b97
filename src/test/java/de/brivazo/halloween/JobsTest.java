/*
 * Drives the plug-in the way users and the server would: run sends console lines such as join, as,
 * tp or wait, and its output shows messages as "[to Name]" plus notes such as lightning,
 * explosions or cancelled events. Tests first set config values, then start the plug-in, act
 * through commands, and check HalloweenData, world blocks, entity validity and the written files.
 * Spawns made by hand go through the spawn helper, so HalloweenData tracks them just like spawns
 * from the event loop.
 */
package de.brivazo.halloween;

import static de.brivazo.halloween.data.MyString.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.brivazo.halloween.data.HalloweenData;
import de.brivazo.halloween.data.MyString;
import de.brivazo.halloween.entity.BlackSheep;
import de.brivazo.halloween.entity.Ghost;
import de.brivazo.halloween.entity.MyEntity;
import de.brivazo.halloween.entity.Stray;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.junit.Test;

/** One test a job that the plug-in offers, through the stand-in server as a user plays it. */
public class JobsTest extends PluginTest {

    private HalloweenData data() {
        return plugin.getHalloweenData();
    }

    /** a group of entities spawned the way HalloweenRun spawns them, 30 blocks east of the origin */
    private MyEntity spawn(MyEntity entity) {
        // Placing the group 30 blocks east keeps it clear of the test grave built around the
        // origin. Registering it with addEntity lets the die, explode and despawn paths find it.
        MyEntity spawned = entity.spawn(new Location(Bukkit.getWorld("world"), 30, 64, 0));
        data().addEntity(spawned);
        return spawned;
    }

    @Test
    public void enableWritesTheFilesChecksTheConfigAndAddsThePlayers() throws Exception {
        config("Radius.Player", -5);
        String log = start("join Bob op");
        // A negative radius is replaced by 0, and the replacement is saved to the config file.
        assertTrue(log.contains("[Halloween] Config: Radius.Player not valid (-5) - set to 0"));
        YamlConfiguration config = YamlConfiguration.loadConfiguration(CONFIG);
        assertEquals(0, config.getInt("Radius.Player"));
        assertEquals(Collections.singletonList("world"), config.getStringList("Worlds"));
        YamlConfiguration lang = YamlConfiguration.loadConfiguration(new File("plugins/Halloween/lang.yml"));
        // Each MyString key in lang.yml is its enum name with underscores turned into dots, for
        // example PLUGIN_RELOAD becomes PLUGIN.RELOAD.
        for (MyString message : MyString.values())
            assertEquals(message.get(), lang.getString(message.name().replace("_", ".")));
        assertTrue(new File("plugins/Halloween/README.txt").exists());
        assertTrue(log.contains("[to Bob] " + HELP_HEAD.colored()));
        assertTrue(data().containsPlayer("Bob"));
        assertTrue(run("halloween help").contains(HELP_HEAD.colored()));
    }

    @Test
    public void disablePutsTheBlocksBackAndRemovesTheEntities() throws Exception {
        start();
        run("join Bob op", "tp Bob world 0 70 0", "as Bob halloween test 0");
        Entity bat = spawn(new Ghost()).getEntities().get(0);
        // test 0 builds the grave whose headstone stands at 1 64 1.
        assertEquals(Material.MOSSY_COBBLESTONE, block(1, 64, 1).getType());
        run("stop");
        // Stopping puts the replaced blocks back and kills the held entities, so the headstone
        // spot is air again.
        assertEquals(Material.AIR, block(1, 64, 1).getType());
        assertEquals(Material.GRASS, block(1, 63, 4).getType());
        assertFalse(bat.isValid());
    }

    @Test
    public void helpShowsTheEventAndLeadsToTheCommands() throws Exception {
        start();
        String out = run("join Bob op", "as Bob halloween help");
        assertTrue(out.contains("[to Bob] " + HELP_HEAD.colored()));
        // The help text carries a click action that runs /halloween command.
        assertTrue(out.contains("[to Bob] " + HELP_BODY.colored() + " [click: /halloween command]"));
    }

    @Test
    public void commandListsWhatTheSenderMayUse() throws Exception {
        start();
        run("join Bob op", "join Eve halloween.commands");
        // These four inputs all lead to the same command list.
        for (String command : new String[] {"halloween", "halloween cmd", "halloween command", "halloween what"}) {
            String out = run("as Bob " + command);
            assertTrue(out.contains("[to Bob] " + COMMAND_HEAD.colored()));
            assertTrue(out.contains("[to Bob] " + COMMAND_RELOAD.colored() + " [click: /halloween reload]"));
        }
        String out = run("as Eve halloween command");
        assertTrue(out.contains("[to Eve] " + COMMAND_HEAD.colored()));
        // Eve holds only halloween.commands, so the info entry is left out of her list.
        assertFalse(out.contains(COMMAND_INFO.colored()));
        // The console gets the plain line, without the click action that players see.
        assertTrue(run("halloween").contains(COMMAND_RELOAD.colored() + "\n"));
    }

    @Test
    public void infoShowsVersionSettingsCountsAndRates() throws Exception {
        config("Block.Rate", 0.5, "EventIntervall", "3s", "DespawnTime", "2s");
        start("join Bob op");
        String out = run("halloween info");
        assertTrue(out.contains(PLUGIN_INFO_VERSION.colored().replace("-version-", "1.1")));
        // Without the halloween.update property, CheckVersion never sets a latest version, so no
        // update line appears.
        assertFalse(out.contains(PLUGIN_INFO_LATESTVERSION.colored()));
        // 3s is 60 ticks for the interval, while 2s is 2000 ms for the despawn time.
        assertTrue(out.contains(PLUGIN_INFO_INTERVALL.colored().replace("-amount-", "60")));
        assertTrue(out.contains(PLUGIN_INFO_DESPAWNTIME.colored().replace("-amount-", "2000")));
        assertTrue(out.contains(PLUGIN_INFO_PLAYER.colored().replace("-amount-", "1")));
        assertTrue(out.contains(PLUGIN_INFO_ENTITY.colored().replace("-amount-", "0")));
        assertTrue(out.contains(PLUGIN_INFO_BLOCKS.colored().replace("-amount-", "0")));
        assertTrue(out.contains(PLUGIN_INFO_PROBABILLITY_BODY.colored().replace("-field-", "Block").replace("-amount-", "0.5")));
        assertTrue(out.contains(PLUGIN_INFO_PROBABILLITY_BODY.colored().replace("-field-", "ThunderSilent").replace("-amount-", "0.0")));
    }

    @Test
    public void listShowsPlayersInTheEventGreenAndOthersYellow() throws Exception {
        start();
        String out = run("join Bob op", "join Eve", "as Bob halloween remove Eve", "as Bob halloween list");
        assertTrue(out.contains("[to Bob] " + PLAYER_LIST.colored()));
        // Two spaces of indent, then §a (green) for players in the event and §e (yellow) for
        // players outside it.
        assertTrue(out.contains("[to Bob]   \u00a7aBob"));
        assertTrue(out.contains("[to Bob]   \u00a7eEve"));
    }

    @Test
    public void addTakesAPlayerIntoTheEventWithNightAndThunder() throws Exception {
        config("Night", true);
        start();
        run("join Bob op", "join Eve", "as Bob halloween remove Eve");
        String out = run("as Bob halloween add Eve");
        assertTrue(out.contains("[to Bob] " + PLAYER_ADD.colored().replace("-player-", "Eve")));
        // Adding a player strikes a loud lightning effect, and removing one strikes a silent one.
        assertTrue(out.contains("lightning at world 0.0 64.0 0.0 loud"));
        assertTrue(data().containsPlayer("Eve"));
        // Night.Time offsets the player's clock by 13000 minus the world time, so it lands at the
        // start of the night; the test expects one tick past that.
        assertEquals(13001, player("Eve").getPlayerTime() % 24000);
        assertTrue(run("as Bob halloween add Eve").contains(PLAYER_ERROR_ADD.colored().replace("-player-", "Eve")));
        // A name with no online player gets its own error, not the already-added one.
        assertTrue(run("as Bob halloween add Zed").contains(PLAYER_ERROR_NOPLAYER.colored().replace("-player-", "Zed")));
        assertTrue(run("halloween add").contains(PLAYER_ERROR_CONSOLE_ADD.colored()));
    }

    @Test
    public void removeTakesAPlayerOutOfTheEventAndResetsTheTime() throws Exception {
        config("Night", true);
        start();
        run("join Bob op", "join Eve halloween.player.remove", "wait 2");
        String out = run("as Bob halloween remove");
        assertTrue(out.contains("[to Bob] " + PLAYER_REMOVE.colored().replace("-player-", "Bob")));
        assertTrue(out.contains("lightning at world 0.0 64.0 0.0 silent"));
        assertFalse(data().containsPlayer("Bob"));
        // resetPlayerTime makes the player's time follow the world clock again.
        assertEquals(Bukkit.getWorld("world").getFullTime(), player("Bob").getPlayerTime());
        assertTrue(run("as Bob halloween remove").contains(PLAYER_ERROR_REMOVE.colored().replace("-player-", "Bob")));
        // Eve may remove herself, but removing another player needs more than
        // halloween.player.remove.
        assertTrue(run("as Eve halloween remove Bob").contains("[to Eve] " + NOPERMISSION.colored()));
        assertTrue(run("halloween remove").contains(PLAYER_ERROR_CONSOLE_REMOVE.colored()));
    }

    @Test
    public void reloadReadsTheConfigClearsTheSpawnsAndRestartsTheLoops() throws Exception {
        start();
        run("join Bob op", "tp Bob world 0 70 0", "as Bob halloween test 0");
        config("Block.Rate", 1.0);
        String out = run("halloween reload", "halloween info");
        assertTrue(out.contains(PLUGIN_RELOAD.colored()));
        assertTrue(out.contains(PLUGIN_INFO_PROBABILLITY_BODY.colored().replace("-field-", "Block").replace("-amount-", "1.0")));
        // The reload clears the test grave and puts the old blocks back, but keeps the players.
        assertEquals(Material.AIR, block(1, 64, 1).getType());
        assertTrue(data().containsPlayer("Bob"));
        run("wait 20");
        // The restarted loop runs with Block.Rate 1.0 and spawns one block within 20 ticks.
        assertEquals(1, data().getSize(0));
    }

    @Test
    public void testBuildsAGraveAtThePlayerTurnedByTheRotation() throws Exception {
        start();
        String out = run("join Bob op", "tp Bob world 0 70 0", "as Bob halloween test 1", "look world");
        // The headstone H of the grave row NHSdd sits at x 1, so the row that runs along z in
        // Shape runs along x here after rotation.
        assertTrue(out.contains("block 1 64 1 MOSSY_COBBLESTONE:0"));
        // The rotation also turns the signs: data 2 and 3 become 4 and 5. The newline marks that
        // this sign's line is not followed by text lines.
        assertTrue(out.contains("block 0 64 1 WALL_SIGN:4\n"));
        assertTrue(out.contains("block 2 64 1 WALL_SIGN:5 lines ["));
        // The d at the end of that row comes from GRAVE_GRASS as DIRT:1. This layer is at y 64, so
        // the bottom layer replaced the ground at y 63.
        assertTrue(out.contains("block 4 64 1 DIRT:1"));
        assertEquals(1, data().getSize(0));
    }

    @Test
    public void everyCommandWithoutItsPermissionAnswersNoPermission() throws Exception {
        start();
        String out = run("join Eve", "as Eve halloween help", "as Eve halloween", "as Eve halloween info",
                "as Eve halloween list", "as Eve halloween add", "as Eve halloween remove", "as Eve halloween reload",
                "as Eve halloween test 0");
        String[] lines = out.split("\n");
        int answers = 0;
        for (String line : lines) {
            if (line.startsWith("[to Eve]")) {
                assertEquals("[to Eve] " + NOPERMISSION.colored(), line);
                answers++;
            }
        }
        assertEquals(9, answers);
        assertEquals(0, data().getSize(0));
    }

    @Test
    public void tabCompletesTheCommandsBySenderAndLetter() throws Exception {
        start();
        run("join Bob op", "join Eve halloween.info");
        // Bob, as op, gets every subcommand, sorted, and only those that start with the typed
        // letters.
        assertTrue(run("tab Bob /halloween ").contains("completions [add, command, help, info, list, reload, remove]"));
        assertTrue(run("tab Bob /halloween r").contains("completions [reload, remove]"));
        assertTrue(run("tab Bob /halloween rem").contains("completions [remove]"));
        assertTrue(run("tab Eve /halloween ").contains("completions [info]"));
        // halloween.info allows only info, so nothing starting with l is offered.
        assertTrue(run("tab Eve /halloween l").contains("completions []"));
    }

    @Test
    public void eventLoopSpawnsNearThePlayersByRateAndSwitch() throws Exception {
        config("Block.Rate", 1.0, "Entity.Rate", 1.0, "Thunder.Rate.Quite", 1.0);
        start("join Bob op");
        String out = run("wait 20");
        // With every rate at 1.0, one loop run within 20 ticks spawns exactly one block and one
        // entity group.
        assertEquals(1, data().getSize(0));
        assertEquals(1, data().getSize(1));
        assertTrue(out.contains(" silent\n"));
        for (Entity entity : Bukkit.getWorld("world").getEntities()) {
            double distance = Math.hypot(entity.getLocation().getX(), entity.getLocation().getZ());
            // Any spawned entity other than the player must stand 20 to 70 blocks from the origin
            // horizontally.
            assertTrue(entity instanceof Player || distance >= 20 && distance <= 70);
        }
        config("Block.Rate", 0.0, "Entity.Rate", 0.0, "Structure.Rate", 1.0, "Thunder.Spawn", false,
                "Thunder.Rate.Load", 1.0);
        out = run("halloween reload", "wait 20");
        assertEquals(1, data().getSize(0));
        // With Thunder.Spawn off, no lightning strikes, even though the load rate is 1.0.
        assertFalse(out.contains("lightning"));
        config("Structure.Rate", 0.0, "Block.Rate", 1.0, "Radius.MaxBlocks", 0);
        run("halloween reload", "wait 20");
        // MaxBlocks 0 allows no blocks within the radius, so nothing spawns, even at rate 1.0.
        assertEquals(0, data().getSize(0));
    }

    @Test
    public void despawnPutsBackAndRemovesAfterTheDespawnTime() throws Exception {
        // 10 ticks become 500 ms. The age checks compare System.currentTimeMillis, so the test has
        // to really sleep; waiting ticks alone would not age the spawns.
        config("DespawnTime", "10t");
        start();
        run("join Bob op", "tp Bob world 0 70 0", "as Bob halloween test 0");
        Entity stray = spawn(new Stray()).getEntities().get(0);
        Thread.sleep(100);
        // Only about 100 ms have passed, well under 500, so both the grave and the stray must
        // still be there.
        run("wait 20");
        assertEquals(Material.MOSSY_COBBLESTONE, block(1, 64, 1).getType());
        assertTrue(stray.isValid());
        Thread.sleep(500);
        run("wait 20");
        // After another 500 ms, removeBlockByTime and removeEntityByTime have put back the grave
        // and killed the stray.
        assertEquals(Material.AIR, block(1, 64, 1).getType());
        assertFalse(stray.isValid());
    }

    @Test
    public void nightIsSeenByEventPlayersAndStartsAgainEveryIntervall() throws Exception {
        config("Night", true, "NightIntervall", "20t");
        start();
        run("join Bob op", "wait 30");
        long time = player("Bob").getPlayerTime() % 24000;
        // With a 20-tick interval, Night.Time ran at tick 0 and again at tick 20, so after 30
        // ticks the clock stands between 13000 and 13019.
        assertTrue(time >= 13000 && time < 13020);
        run("as Bob halloween remove");
        assertEquals(Bukkit.getWorld("world").getFullTime(), player("Bob").getPlayerTime());
    }

    @Test
    public void joinQuitAndWorldChangeFollowTheWorldsList() throws Exception {
        config("Night", true, "NightIntervall", "8000t");
        start("world nether");
        config("Worlds", Collections.singletonList("world"));
        run("halloween reload", "wait 100");
        assertTrue(run("join Bob op").contains("[to Bob] " + HELP_HEAD.colored()));
        assertTrue(data().containsPlayer("Bob"));
        // Dividing by 10 allows the few ticks that pass after the night was set; 13000 to 13009
        // all give 1300.
        assertEquals(1300, player("Bob").getPlayerTime() % 24000 / 10);
        run("tp Bob nether");
        // Moving to a world outside Worlds takes the player out of the event and gives them that
        // world's time back.
        assertFalse(data().containsPlayer("Bob"));
        assertEquals(Bukkit.getWorld("nether").getFullTime(), player("Bob").getPlayerTime());
        run("tp Bob world");
        assertTrue(data().containsPlayer("Bob"));
        assertEquals(1300, player("Bob").getPlayerTime() % 24000 / 10);
        run("quit Bob");
        assertFalse(data().containsPlayer("Bob"));
        // Joining straight into a world outside the list brings no message and no entry in the
        // event.
        assertFalse(run("join Eve nether op").contains("[to Eve]"));
        assertFalse(data().containsPlayer("Eve"));
    }

    @Test
    public void halloweenBlocksAreProtectedAndTheirSpawnPutBack() throws Exception {
        start();
        run("join Bob op", "tp Bob world 0 70 0");
        for (String line : new String[] {"break Bob 1 64 1", "flow world 1 65 1", "piston world 1 64 3",
                "dispense world 1 64 -1 SOUTH"}) {
            run("as Bob halloween test 0");
            assertTrue(line, run(line).contains(" cancelled") && !run("look").contains("MOSSY_COBBLESTONE"));
            assertEquals(Material.GRASS, block(1, 63, 4).getType());
        }
        assertTrue(run("break Bob 1 63 4").contains("break not cancelled"));
    }

    @Test
    public void entitiesThatDieOrExplodeAreNoLongerHeld() throws Exception {
        start();
        MyEntity ghost = spawn(new Ghost());
        Entity bat = ghost.getEntities().get(0);
        // A ghost group holds two entities. Exploding the second one removes only it, so the group
        // is still held.
        run("explode " + ghost.getEntities().get(1).getEntityId());
        assertEquals(1, data().getSize(1));
        // Killing the last entity empties the group, so removeEntity drops it and the count
        // reaches 0.
        run("kill " + bat.getEntityId());
        assertEquals(0, data().getSize(1));
    }

    @Test
    public void monsterHeadItemsGiveHelmetsInTheWorlds() throws Exception {
        config("MonsterHeadItems", true);
        start();
        run("world nether");
        assertTrue(run("spawn world ZOMBIE 5 64 5").contains("helmet="));
        assertFalse(run("spawn world SHEEP 5 64 5").contains("helmet="));
        // The helmet is only given in worlds on the list, and only to monsters, not sheep.
        assertFalse(run("spawn nether ZOMBIE 5 64 5").contains("helmet="));
        config("MonsterHeadItems", false);
        assertFalse(run("halloween reload", "spawn world ZOMBIE 5 64 5").contains("helmet="));
    }

    @Test
    public void blackSheepExplodesWhenDyedAndDropsAnItemWhenSheared() throws Exception {
        start();
        run("join Bob op");
        Sheep sheep = (Sheep) spawn(new BlackSheep()).getEntities().get(0);
        String out = run("shear Bob " + sheep.getEntityId());
        // Shearing the black sheep is cancelled, so its white wool never drops, yet the sheep
        // still ends up sheared.
        assertTrue(out.contains("shear cancelled"));
        assertFalse(out.contains("drop WOOL:0 x1"));
        assertTrue(sheep.isSheared());
        // Dyeing makes it explode with power 10 at its spawn spot, and its group is no longer
        // held.
        assertTrue(run("dye " + sheep.getEntityId() + " RED").contains("explosion 10.0 at world 30.0 64.0 0.0"));
        assertEquals(0, data().getSize(1));
        // Cuts the new entity's id out of the spawn output.
        String white = run("spawn world SHEEP 40 64 0").replaceAll("(?s).*spawned #(\\d+).*", "$1");
        // An ordinary sheep still drops its wool, so only the black sheep is handled differently.
        assertTrue(run("shear Bob " + white).contains("drop WOOL:0 x1"));
    }

    @Test
    public void anEditedMessageInLangIsUsedAfterReload() throws Exception {
        start();
        String original = PLUGIN_RELOAD.get();
        try {
            File file = new File("plugins/Halloween/lang.yml");
            YamlConfiguration lang = YamlConfiguration.loadConfiguration(file);
            lang.set("PLUGIN.RELOAD", "&dNeu geladen");
            lang.save(file);
            assertTrue(run("halloween reload").contains("\u00a7dNeu geladen"));
        } finally {
            // The reload stored the edited text in the shared enum constant, so the original is
            // set back for the tests that follow.
            PLUGIN_RELOAD.set(original);
        }
    }

    @Test
    public void aDifferentPublishedVersionShowsInInfoAndToAdminsOnJoin() throws Exception {
        File version = new File("version.txt");
        Files.write(version.toPath(), "2.0\n".getBytes(StandardCharsets.UTF_8));
        // CheckVersion reads the first line at this URL and trims it: 2.0 differs from 1.1, so
        // getLatestVersion returns true.
        System.setProperty("halloween.update", version.toURI().toString());
        try {
            start();
            // The check runs off the main thread, so the test polls for up to 100 × 20 ms.
            for (int i = 0; i < 100 && !plugin.getCheckVersion().getLatestVersion(); i++) Thread.sleep(20);
            assertTrue(run("halloween info").contains(PLUGIN_INFO_LATESTVERSION.colored()));
            // The update notice to admins comes later than 98 ticks after the join but within 103.
            assertFalse(run("join Bob op", "join Eve", "wait 98").contains(UPDATE_AVAILABLE.colored()));
            String out = run("wait 5");
            assertTrue(out.contains("[to Bob] " + UPDATE_AVAILABLE.colored()));
            // Eve is no op, so she never gets the notice.
            assertFalse(out.contains("[to Eve]"));
            // A fresh start creates a new CheckVersion, and its constructor schedules the check
            // again with the new property.
            server.stop();
            System.setProperty("halloween.update", new File("missing.txt").toURI().toString());
            start();
            for (int i = 0; i < 100 && !printed().contains("[Halloween] could not check for updates"); i++) Thread.sleep(20);
            // Opening a missing file throws an IOException, which is logged, and the latest
            // version stays null.
            assertFalse(plugin.getCheckVersion().getLatestVersion());
            assertTrue(printed().contains("[Halloween] could not check for updates"));
        } finally {
            System.clearProperty("halloween.update");
        }
    }

    @Test
    public void readMeIsRewrittenWhenItsVersionDiffers() throws Exception {
        File readMe = new File("plugins/Halloween/README.txt");
        // A ReadMe stamped with another version gets overwritten with the current text.
        Files.write(readMe.toPath(), "Tiger's Halloween - ReadMe\n\nVersion 1.0\n".getBytes(StandardCharsets.UTF_8));
        start();
        String text = new String(Files.readAllBytes(readMe.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("Version 1.1\n") && text.contains("Permissions"));
        server.stop();
        Files.write(readMe.toPath(), "Version 1.1\nmy notes\n".getBytes(StandardCharsets.UTF_8));
        start();
        // A ReadMe that already says Version 1.1 is left as it is, user notes included.
        assertEquals("Version 1.1\nmy notes\n", new String(Files.readAllBytes(readMe.toPath()), StandardCharsets.UTF_8));
    }
}
