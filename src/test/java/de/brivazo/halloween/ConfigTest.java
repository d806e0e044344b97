/*
 * Checks how the plug-in's config turns time strings into numbers and how it handles values it
 * cannot use. Each test writes values with config, starts or reloads the plug-in through run, and
 * reads the result from the info output, the log or the rewritten config file.
 */
package de.brivazo.halloween;

import static de.brivazo.halloween.data.MyString.PLUGIN_INFO_DESPAWNTIME;
import static de.brivazo.halloween.data.MyString.PLUGIN_INFO_INTERVALL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

/** Config's time parsing and its checks of invalid values. */
public class ConfigTest extends PluginTest {

    /**
     * Reloads so both times take effect, then returns the info output that shows them.
     */
    private String info(String despawnTime, String eventIntervall) throws Exception {
        config("DespawnTime", despawnTime, "EventIntervall", eventIntervall);
        return run("halloween reload", "halloween info");
    }

    @Test
    public void timesAreMillisecondsForDespawnAndTicksForIntervalls() throws Exception {
        start();
        // Despawn is in milliseconds (3600000+120000+3000+4×50 = 3723200); the interval is in
        // ticks (72000+2400+60+4 = 74464).
        String out = info("1h2m3s4t", "1h2m3s4t");
        assertTrue(out.contains(PLUGIN_INFO_DESPAWNTIME.colored().replace("-amount-", "3723200")));
        assertTrue(out.contains(PLUGIN_INFO_INTERVALL.colored().replace("-amount-", "74464")));
        // A bare number is taken as it stands, in the field's own unit.
        out = info("500", "7");
        assertTrue(out.contains(PLUGIN_INFO_DESPAWNTIME.colored().replace("-amount-", "500")));
        assertTrue(out.contains(PLUGIN_INFO_INTERVALL.colored().replace("-amount-", "7")));
    }

    @Test
    public void invalidValuesAreLoggedAndReset() throws Exception {
        config("Night", "maybe", "Radius.MaxBlocks", -1, "Thunder.Rate.Load", 1.5, "NightIntervall", "0t",
                "DespawnTime", "never");
        String log = start();
        assertTrue(log.contains("Config: Night not valid (maybe) - set to false"));
        assertTrue(log.contains("Config: Radius.MaxBlocks not valid (-1) - set to 0"));
        assertTrue(log.contains("Config: Thunder.Rate.Load not valid (1.5) - set to 0.0"));
        assertTrue(log.contains("Config: NightIntervall not valid (0t) - set to 8m"));
        assertTrue(log.contains("Config: DespawnTime not valid (never) - set to 60s"));
        // The replacements are also written back to the file, not only logged.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(CONFIG);
        assertEquals(false, config.get("Night"));
        assertEquals(0, config.getInt("Radius.MaxBlocks"));
        assertEquals(0.0, config.getDouble("Thunder.Rate.Load"), 0);
        assertEquals("8m", config.getString("NightIntervall"));
        assertEquals("60s", config.getString("DespawnTime"));
    }
}
