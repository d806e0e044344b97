package de.brivazo.halloween.data;

import de.brivazo.halloween.Halloween;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;

/**
 * Checks once, off the main thread, whether a newer version is published: the first line at the URL that the system
 * property halloween.update names
 *
 */
public class CheckVersion {

    private Halloween plugin;
    private volatile String latestVersion;

    public CheckVersion(Halloween plugin) {
        this.plugin = plugin;
        Bukkit.getScheduler().runTaskAsynchronously(plugin, this::check);
    }

    private void check() {
        String url = System.getProperty("halloween.update");
        if (url == null) {
            plugin.getLogger().info("no update check (system property halloween.update not set)");
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8))) {
            String line = reader.readLine();
            if (line != null) latestVersion = line.trim();
        } catch (IOException e) {
            plugin.getLogger().info("could not check for updates (" + url + ")");
        }
    }

    /**
     * Returns true if the published version differs from this one
     */
    public boolean getLatestVersion() {
        return latestVersion != null && !latestVersion.equals(plugin.getDescription().getVersion());
    }
}
