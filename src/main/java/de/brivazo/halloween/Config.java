/*
 * Manages the plugin's YAML config, a lang.yml of message strings and a README text file, all
 * under plugins/<plugin name>/. write() lays down default config keys, language entries and the
 * README. check() regenerates a README whose version line differs from the running version,
 * replaces invalid config values with fallbacks and saves the result. load() rereads the config
 * from disk and pushes its values into the night, listener and event-run objects, then copies
 * language entries into the MyString constants. Time settings are strings such as "1h30m" or
 * "20t", parsed by getTime into milliseconds and by getTimeTicks into ticks.
 */
package de.brivazo.halloween;

import de.brivazo.halloween.data.MyString;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	
	/**
	 * Owning plugin; supplies the config object, logger, the name used in file paths, the version,
	 * and the components that loadConfig configures.
	 */
	private Halloween plugin;

	public Config(Halloween halloween) {
		plugin = halloween;
	}
	
	/**
	 * Each step only adds what is missing: config defaults go under existing values, language keys
	 * likewise, and the README is written only when absent.
	 */
	public void write() {
		writeConfig();
		writeLanguage();
		writeReadMe();
	}
	
	/**
	 * checkConfig ends with saveConfig, so its corrections are on disk when load() calls
	 * reloadConfig; without that save they would be discarded.
	 */
	public void check() {
		checkReadMe();
		checkConfig();
	}
	
	private void checkConfig() {
		FileConfiguration cfg = plugin.getConfig();
		// Worlds gets the currently loaded worlds as a default so copyDefaults below can fill it
		// if absent; unlike the other keys it is not validated.
		cfg.addDefault("Worlds", getWorlds());
		// Booleans are checked as text, so only "true" or "false" in any case pass; e.g. "yes" is
		// logged and replaced with false. Each key must resolve to a non-null string, since the
		// result is dereferenced directly.
		if (!(cfg.getString("Night").equalsIgnoreCase("true") || cfg.getString("Night").equalsIgnoreCase("false"))) {
			plugin.getLogger().info("Config: Night not valid ("+cfg.getString("Night")+") - set to false");
			cfg.set("Night", false);
		}
		if (!(cfg.getString("MonsterHeadItems").equalsIgnoreCase("true") || cfg.getString("MonsterHeadItems").equalsIgnoreCase("false"))) {
			plugin.getLogger().info("Config: MonsterHeadItems not valid ("+cfg.getString("MonsterHeadItems")+") - set to false");
			cfg.set("MonsterHeadItems", false);
		}
		if (!(cfg.getString("Thunder.Spawn").equalsIgnoreCase("true") || cfg.getString("Thunder.Spawn").equalsIgnoreCase("false"))) {
			plugin.getLogger().info("Config: Thunder.Spawn not valid ("+cfg.getString("Thunder.Spawn")+") - set to false");
			cfg.set("Thunder.Spawn", false);
		}
		if (!(cfg.getString("Block.Spawn").equalsIgnoreCase("true") || cfg.getString("Block.Spawn").equalsIgnoreCase("false"))) {
			plugin.getLogger().info("Config: Block.Spawn not valid ("+cfg.getString("Block.Spawn")+") - set to false");
			cfg.set("Block.Spawn", false);
		}
		if (!(cfg.getString("Structure.Spawn").equalsIgnoreCase("true") || cfg.getString("Structure.Spawn").equalsIgnoreCase("false"))) {
			plugin.getLogger().info("Config: Structure.Spawn not valid ("+cfg.getString("Structure.Spawn")+") - set to false");
			cfg.set("Structure.Spawn", false);
		}
		if (!(cfg.getString("Entity.Spawn").equalsIgnoreCase("true") || cfg.getString("Entity.Spawn").equalsIgnoreCase("false"))) {
			plugin.getLogger().info("Config: Entity.Spawn not valid ("+cfg.getString("Entity.Spawn")+") - set to false");
			cfg.set("Entity.Spawn", false);
		}
		// Negative radii are reset to 0; zero itself is accepted.
		if (cfg.getInt("Radius.Player") < 0) {
			plugin.getLogger().info("Config: Radius.Player not valid ("+cfg.getString("Radius.Player")+") - set to 0");
			cfg.set("Radius.Player", 0);
		}
		if (cfg.getInt("Radius.PlayerMax") < 0) {
			plugin.getLogger().info("Config: Radius.PlayerMax not valid ("+cfg.getString("Radius.PlayerMax")+") - set to 0");
			cfg.set("Radius.PlayerMax", 0);
		}
		if (cfg.getInt("Radius.Block") < 0) {
			plugin.getLogger().info("Config: Radius.Block not valid ("+cfg.getString("Radius.Block")+") - set to 0");
			cfg.set("Radius.Block", 0);
		}
		if (cfg.getInt("Radius.MaxBlocks") < 0) {
			plugin.getLogger().info("Config: Radius.MaxBlocks not valid ("+cfg.getString("Radius.MaxBlocks")+") - set to 0");
			cfg.set("Radius.MaxBlocks", 0);
		}
		// Rates are probabilities and must lie in [0, 1]; e.g. 1.5 or -0.2 is reset to 0.0, the
		// same value loadConfig passes when the matching Spawn flag is false.
		if (cfg.getDouble("Thunder.Rate.Load") < 0 || cfg.getDouble("Thunder.Rate.Load") > 1) {
			plugin.getLogger().info("Config: Thunder.Rate.Load not valid ("+cfg.getString("Thunder.Rate.Load")+") - set to 0.0");
			cfg.set("Thunder.Rate.Load", 0.0);
		}
		if (cfg.getDouble("Thunder.Rate.Quite") < 0 || cfg.getDouble("Thunder.Rate.Quite") > 1) {
			plugin.getLogger().info("Config: Thunder.Rate.Quite not valid ("+cfg.getString("Thunder.Rate.Quite")+") - set to 0.0");
			cfg.set("Thunder.Rate.Quite", 0.0);
		}
		if (cfg.getDouble("Block.Rate") < 0 || cfg.getDouble("Block.Rate") > 1) {
			plugin.getLogger().info("Config: Block.Rate not valid ("+cfg.getString("Block.Rate")+") - set to 0.0");
			cfg.set("Block.Rate", 0.0);
		}
		if (cfg.getDouble("Structure.Rate") < 0 || cfg.getDouble("Structure.Rate") > 1) {
			plugin.getLogger().info("Config: Structure.Rate not valid ("+cfg.getString("Structure.Rate")+") - set to 0.0");
			cfg.set("Structure.Rate", 0.0);
		}
		if (cfg.getDouble("Entity.Rate") < 0 || cfg.getDouble("Entity.Rate") > 1) {
			plugin.getLogger().info("Config: Entity.Rate not valid ("+cfg.getString("Entity.Rate")+") - set to 0.0");
			cfg.set("Entity.Rate", 0.0);
		}
		// Times are validated through getTime in milliseconds: anything parsing below 1, such as
		// "0s", "abc" or "-5", is replaced. "20t" parses to 1000 ms and passes.
		if (getTime(cfg.getString("EventIntervall")) < 1) {
			plugin.getLogger().info("Config: EventIntervall not valid ("+cfg.getString("EventIntervall")+") - set to 20t");
			cfg.set("EventIntervall", "20t");
		}
		if (getTime(cfg.getString("NightIntervall")) < 1) {
			plugin.getLogger().info("Config: NightIntervall not valid ("+cfg.getString("NightIntervall")+") - set to 8m");
			cfg.set("NightIntervall", "8m");
		}
		if (getTime(cfg.getString("DespawnTime")) < 1) {
			plugin.getLogger().info("Config: DespawnTime not valid ("+cfg.getString("DespawnTime")+") - set to 60s");
			cfg.set("DespawnTime", "60s");
		}
		
		// copyDefaults writes keys missing from the file using the registered defaults, keeping
		// existing values, and saveConfig persists those together with the corrections above.
		cfg.options().header(plugin.getName()+" - Config");
		cfg.options().copyDefaults(true);
		cfg.options().copyHeader(true);
		plugin.saveConfig();
	}
	
	/**
	 * A missing README is left for writeReadMe, and a file without any line containing "version "
	 * is kept as is.
	 */
	private void checkReadMe() {
		File file = new File("plugins/"+plugin.getName()+"/README.txt");
		if (file.exists()) {
			try {
				FileReader fr = new FileReader(file);
			    BufferedReader br = new BufferedReader(fr);
			    String line = null;
			    while ((line = br.readLine()) != null) {
			    	// The first line containing "version " in any case is taken as the version
			    	// line; writeReadMe emits it as "Version <version>", and the title line before
			    	// it lacks that word.
			    	if (line.toLowerCase().contains("version ")) {
				    	if(!line.equalsIgnoreCase("version "+plugin.getDescription().getVersion())) {
				    		// The streams are closed before the delete, and the delete is required
				    		// because writeReadMe only writes when no file exists.
				    		br.close();
				    		fr.close();
					    	file.delete();
				    		writeReadMe();
			    		} 
			    		// Stops after the first version line whether or not it matched. In the
			    		// mismatch case the closes below run again on already closed streams,
			    		// which has no further effect for Java readers.
			    		break;
					}
			    }
				br.close();
			    fr.close();
			} catch (IOException e) {
				// Read errors are logged with the file path and stack trace; nothing is retried.
				plugin.getLogger().info("could not save or load ReadME("+file+")");
				e.printStackTrace();
			}
			

		}
	}
	
	/**
	 * Writes the fixed README text only when no file exists, so an outdated one must be deleted
	 * first, as checkReadMe does.
	 */
	private void writeReadMe() {
		File file = new File("plugins/"+plugin.getName()+"/README.txt");
		if (!file.exists()) {
			try {
				FileWriter fw = new FileWriter(file);
				BufferedWriter bw = new BufferedWriter(fw);
				// The "Version <version>" line here is what checkReadMe compares against, so it
				// must stay "Version " followed by the plugin version on its own line.
				bw.write("Tiger's Halloween - ReadMe" + "\n" +
"" + "\n" +
"Version "+plugin.getDescription().getVersion() + "\n" +
"" + "\n" +
"History:" + "\n" + 
"	- 1.0" + "\n" +
"	- 1.1" + "\n" +
"		- added update checker, will be a message if update is avaible" + "\n" +
"		- added night intervall to config" + "\n" +
"		- fixed MonsterHeadItems" + "\n" +
"		- changed eventfunction, will not stop if there is an error in an event" + "\n" +
"		- changed eventfunction, will couse less new threads" + "\n" +
"		- removed costum heads, cousing unknown errors" + "\n" +
"" + "\n" +
"Tiger's Halloween is a small event-plugin. It can spawn blocks like pumpkins, jack'o'lanterns or spider webs. It also " +
"will spawn groups of blocks like graves or trees." + "\n" +
"All blocks will despawn after a short period of time (config DespawnTime) or when this plugin is reloaded " +
"or disabled. Those Blocks are not dropable if broken." + "\n" +
"Furthermore some dangerous custom Mobs may spawn.(ex. killer bunnys and ghosts (flying invisible charged Crepper)) " +
"they too, will disaper after a short time." + "\n" +
"You can activate a Night mode in this config. This will create a alltime night on your server wihout changing the actual " +
"server time." + "\n" +
"(meaning the server will still have day and night with the normal monster spawn but it seems to be night all time.)" + "\n" +
"" + "\n" +
"" + "\n" +
"Commands" + "\n" +
"" + "\n" +
"	/halloween [help/commands/info/list/add/remove/reload]" + "\n" +
"" + "\n" +
"	Parameter" + "\n" + 
"		All parameter are tabable" + "\n" +
"" + "\n" +
"		help - shows a shortmessage about the event." + "\n" +
"		commands - shows all commands the Player can use." + "\n" +
"		info - shows the plugin info, mostly parameter from the config and how many entities or blocks are spawned." + "\n" +
"		list - seperate list of Players who are in the Event." + "\n" +
"		add [player] - adds the player to the event." + "\n" +
"		remove [player] - removes the player from the event." + "\n" +
"		reload - reloads the plugin. Removes all blocks and entities from this mod." + "\n" +
"" + "\n" +
"Permissions" + "\n" +
"" + "\n" + 
"	halloween.admin\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0     - contains all permissions" + "\n" +
"	halloween.player              - contains most permission (help/commands/add/remove)" + "\n" +
"" + "\n" + 
"	halloween.help                - need to perform the help command" + "\n" +
"	halloween.commands \u00a0 \u00a0       \u00a0- need to list all possible commands" + "\n" +
"	halloween.info\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0    - need for plugin info" + "\n" +
"	halloween.list \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0    - need to see a list of players in Event" + "\n" +
"	halloween.reload \u00a0 \u00a0 \u00a0 \u00a0 \u00a0    - need to reload plugin" + "\n" +
"	halloween.player.add \u00a0 \u00a0 \u00a0    - need to join halloween event" + "\n" +
"	halloween.player.add.other \u00a0 \u00a0- need to join an other player into the event" + "\n" +
"	halloween.player.remove\u00a0 \u00a0 \u00a0  - need to leave halloween event" + "\n" +
"	halloween.player.remove.other - need to leave an other player from the event" + "\n" +
"" + "\n" +
"" + "\n" +
"Config" + "\n" +
"" + "\n" +
"	Worlds           - choose the worlds in which the plugin affects the player" + "\n" +
"	Night            - true if you want all time night. Only Playerside. Will not affect Monsterspawn" + "\n" +
"	EventIntervall   - how often will something appear in the world ? see time parameter" + "\n" +
"	NightIntervall   - how long should the night be before it starts again? see time parameter" + "\n" +
"	DespawnTime      - how long will it stay? see time parameter" + "\n" +
"Time parameter: 1t = 1tick, 20t = 1s = 1 second, 60s = 1m = 1 minute, 60m = 1h = 1 hour" + "\n" +
"" + "\n" +
"	MonsterHeadItems - true if you want monsters waer special heads" + "\n" +
"	Radius" + "\n" +
"		Player         - radius were nothing will spawn around the Player. (save zone)" + "\n" +
"		PlayerMax      - radius around the Player (except save zone) were mobs and blocks may spawn. (event spawn zone)" + "\n" +
"		Block          - radius in which blocks are counted" + "\n" +
"		MaxBlocks      - max amount of Blocks that can be in a radius. (see Radius.Block)" + "\n" +
"	Thunder" + "\n" +
"		Spawn          - if false, no thunder will strick" + "\n" +
"		Rate.Load      - frequency of load thunder (thunder with sound). Musst be between 0.0 (never) and 1.0 (always)" + "\n" +
"		Rate.Quite     - frequency of quite thunder (thunder without sound). Musst be between 0.0 (never) and 1.0 (always) !!only works with 1.12 and above!!");
				bw.close();
				fw.close();
			} catch (IOException e) {
				plugin.getLogger().info("could not save ReadME("+file+")");
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * loadConfig rereads config.yml, so unsaved in-memory changes are dropped; loadLanguage
	 * overrides only strings present in lang.yml.
	 */
	public void load() {
		loadConfig();
		loadLanguage();
	}
	
	/**
	 * Registers defaults for every key that checkConfig and loadConfig read; copyDefaults adds
	 * only keys absent from the file, so user edits survive and a fresh file gets these values.
	 */
	private void writeConfig() {
		FileConfiguration cfg = plugin.getConfig();
		
		cfg.addDefault("Worlds", getWorlds());
		cfg.addDefault("Night", true);
		// With the parsers used in loadConfig, "20t" gives 20 ticks, "8000t" gives 8000 ticks and
		// "1m" gives 60,000 ms.
		cfg.addDefault("EventIntervall", "20t");
		cfg.addDefault("NightIntervall", "8000t");
		cfg.addDefault("DespawnTime", "1m");
		
		cfg.addDefault("MonsterHeadItems", false);
		cfg.addDefault("Radius.Player", 20);
		cfg.addDefault("Radius.PlayerMax", 50);
		cfg.addDefault("Radius.Block", 10);
		cfg.addDefault("Radius.MaxBlocks", 10);
		cfg.addDefault("Thunder.Spawn", true);
		cfg.addDefault("Thunder.Rate.Load", 0.1);
		cfg.addDefault("Thunder.Rate.Quite", 0.1);
		cfg.addDefault("Block.Spawn", true);
		cfg.addDefault("Block.Rate", 0.1);
		cfg.addDefault("Structure.Spawn", true);
		cfg.addDefault("Structure.Rate", 0.1);
		cfg.addDefault("Entity.Spawn", true);
		cfg.addDefault("Entity.Rate", 0.1);
		
		cfg.options().header(plugin.getName()+" - Config");
		cfg.options().copyDefaults(true);
		cfg.options().copyHeader(true);
		plugin.saveConfig();
	}
	
	private void writeLanguage() {
		File file = new File("plugins/"+plugin.getName()+"/lang.yml");
		// loadConfiguration yields an empty configuration when the file is absent, so the first
		// run creates lang.yml entirely from the constants.
		YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);
		for (MyString myString : MyString.values()) {
			// Constant names become YAML paths by turning underscores into dots, e.g. a constant
			// A_B becomes key B nested under A; loadLanguage uses the same mapping. The default is
			// the constant's current text.
			configuration.addDefault(myString.name().replace("_", "."), myString.get());
		}
		configuration.options().header(plugin.getName()+"- language");
		configuration.options().copyDefaults(true);
		configuration.options().copyHeader(true);
		try {
			// Existing entries are kept and only missing keys are added; a save failure is logged
			// without the stack trace.
			configuration.save(file);
		} catch (IOException e) {
			plugin.getLogger().info("could not save lang.yml");
		}
	}
	
	/**
	 * Names of all worlds the server has loaded at the time of the call, in the order Bukkit
	 * returns them.
	 */
	private List<String> getWorlds() {
		List<String> worlds = new ArrayList<String>();
		Iterator<World> iterator = Bukkit.getWorlds().iterator();
		while (iterator.hasNext()) {
			worlds.add(iterator.next().getName());
		}
		return worlds;
	}
	
	private void loadConfig() {
		// Rereads config.yml from disk first, so only saved values count.
		plugin.reloadConfig();
		FileConfiguration cfg = plugin.getConfig();
		// Night handling and the listener receive the same world-name list.
		plugin.getNight().setWorlds(cfg.getStringList("Worlds"));
		plugin.getMyListener().setWorlds(cfg.getStringList("Worlds"));
		
		plugin.getNight().setAktiv(cfg.getBoolean("Night"));
		
		// Units differ: DespawnTime goes through getTime in milliseconds, while both intervals go
		// through getTimeTicks in ticks; e.g. "1m" gives 60,000 ms, and "8000t" gives 8000 ticks.
		plugin.getHalloweenRun().setTime(getTime(cfg.getString("DespawnTime")));
		plugin.getHalloweenRun().setIntervall(getTimeTicks(cfg.getString("EventIntervall")));
		plugin.getNight().setPeriod(getTimeTicks(cfg.getString("NightIntervall")));
		
		plugin.getMyListener().setSpawnOverride(cfg.getBoolean("MonsterHeadItems"));
		
		// A false Spawn flag forces the probability to 0 regardless of the rate; e.g. Block.Spawn
		// false with Block.Rate 0.1 passes 0. The conditional's type is double, so that 0 is 0.0.
		// Both thunder kinds share the Thunder.Spawn flag.
		plugin.getHalloweenRun().setField("probabillityBlock", cfg.getBoolean("Block.Spawn") ? cfg.getDouble("Block.Rate") : 0);
		plugin.getHalloweenRun().setField("probabillityStructure", cfg.getBoolean("Structure.Spawn") ? cfg.getDouble("Structure.Rate") : 0);
		plugin.getHalloweenRun().setField("probabillityEntity", cfg.getBoolean("Entity.Spawn") ? cfg.getDouble("Entity.Rate") : 0);
		plugin.getHalloweenRun().setField("probabillityThunderLoad", cfg.getBoolean("Thunder.Spawn") ? cfg.getDouble("Thunder.Rate.Load") : 0);
		plugin.getHalloweenRun().setField("probabillityThunderSilent", cfg.getBoolean("Thunder.Spawn") ? cfg.getDouble("Thunder.Rate.Quite") : 0);
		
		// Radius values are passed through as ints; checkConfig has already reset negative ones to
		// 0.
		plugin.getHalloweenRun().setField("maxBlocks", cfg.getInt("Radius.MaxBlocks"));
		plugin.getHalloweenRun().setField("radiusBlock", cfg.getInt("Radius.Block"));
		plugin.getHalloweenRun().setField("radiusPlayer", cfg.getInt("Radius.Player"));
		plugin.getHalloweenRun().setField("radiusPlayerMax", cfg.getInt("Radius.PlayerMax"));
	}
	
	/**
	 * 
	 * @return time in ms
	 */
	private long getTime(String args) {
		// Spaces are removed and letters lowercased, so "1 H 30 M" reads as "1h30m".
		args = args.replaceAll(" ", "");
		args = args.toLowerCase();

		long cooldown = 0;
		
		try {
			// A bare number is returned unchanged as milliseconds, e.g. "500" gives 500, with no
			// unit conversion.
			cooldown = Long.parseLong(args);
			return cooldown;
		} catch (NumberFormatException e) {
			// Otherwise each unit is summed separately: every digit run directly followed by its
			// letter adds its value. For example, "1h30m" gives 3,600,000 + 1,800,000 = 5,400,000
			// ms, and "20t" gives 20 × 50 = 1000 ms. Other characters are ignored, so a string
			// with no unit letters yields 0.
			Pattern hour = Pattern.compile("[0-9]*h");
			Pattern minute = Pattern.compile("[0-9]*m");
			// The class [[^m]&&s] is the intersection of not-m and s, which is just s. In "10ms"
			// the minute pattern takes "10m" and this one matches a digitless "s" worth 0, so the
			// result is ten minutes.
			Pattern second = Pattern.compile("[0-9]*[[^m]&&s]");
			Pattern tick = Pattern.compile("[0-9]*t");
			Matcher matcher;
			matcher = hour.matcher(args);
			while (matcher.find()) {
				cooldown += (getLong(matcher.group()) * 3600000);
			}
			matcher = minute.matcher(args);
			while (matcher.find()) {
				cooldown += (getLong(matcher.group()) * 60000);
			}
			matcher = second.matcher(args);
			while (matcher.find()) {
				cooldown += (getLong(matcher.group()) * 1000);
			}
			matcher = tick.matcher(args);
			while (matcher.find()) {
				// One tick is 50 ms, as there are 20 ticks per second.
				cooldown += (getLong(matcher.group()) * 50);
			}
			
			return cooldown;
		}
		
		
	}
	
	/**
	 * 
	 * @return time in ticks (20 ticks per second)
	 */
	private long getTimeTicks(String args) {
		// Same parsing as getTime but with tick factors of 72,000 per hour, 1,200 per minute and
		// 20 per second, and a bare number counts as ticks. E.g. "8m" gives 9,600 and "1h30m"
		// gives 108,000.
		args = args.replaceAll(" ", "");
		args = args.toLowerCase();

		long cooldown = 0;
		
		try {
			cooldown = Long.parseLong(args);
			return cooldown;
		} catch (NumberFormatException e) {
			Pattern hour = Pattern.compile("[0-9]*h");
			Pattern minute = Pattern.compile("[0-9]*m");
			Pattern second = Pattern.compile("[0-9]*[[^m]&&s]");
			Pattern tick = Pattern.compile("[0-9]*t");
			Matcher matcher;
			matcher = hour.matcher(args);
			while (matcher.find()) {
				cooldown += (getLong(matcher.group()) * 72000);
			}
			matcher = minute.matcher(args);
			while (matcher.find()) {
				cooldown += (getLong(matcher.group()) * 1200);
			}
			matcher = second.matcher(args);
			while (matcher.find()) {
				cooldown += (getLong(matcher.group()) * 20);
			}
			matcher = tick.matcher(args);
			while (matcher.find()) {
				cooldown += getLong(matcher.group());
			}
			
			return cooldown;
		}
		
		
	}
	
	/**
	 * Reads the digits at the start of a matched unit token, e.g. "30m" gives 30. The pattern also
	 * matches an empty string, so a token like "h" yields "" and the failed parse returns 0; a
	 * digit run too long for a long also gives 0.
	 */
	private Long getLong(String args) {
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher matcher = pattern.matcher(args);
		if (matcher.find()) {
			try {
				return Long.parseLong(matcher.group());
			} catch (NumberFormatException e) {

			}
		}
		return 0L;
	}
	
	/**
	 * Overrides each MyString constant whose dotted key exists in lang.yml; absent keys and a
	 * missing file leave the current texts untouched.
	 */
	private void loadLanguage() {
		File file = new File("plugins/"+plugin.getName()+"/lang.yml");
		if (file.exists()) {
			YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);
			for (MyString myString : MyString.values()) {
				if (configuration.contains(myString.name().replace("_", "."))) {
					myString.set(configuration.getString(myString.name().replace("_", ".")));
				}
			}
		}
	}



}
