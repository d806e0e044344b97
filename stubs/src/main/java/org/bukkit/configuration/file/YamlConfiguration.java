// Stand-in for org.bukkit.configuration.file.YamlConfiguration over SnakeYAML: dotted paths are nested sections; save
// writes the header as # lines and the values (the defaults too with copyDefaults).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** an empty configuration when there is no file, or one that can't be read */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                Object root = new Yaml().load(reader);
                // A top level that is not a map gives an empty configuration without any message,
                // where Bukkit logs the file as invalid; an empty nested map leaves no key, where
                // Bukkit keeps an empty section.
                if (root instanceof Map) config.flatten("", (Map<?, ?>) root);
            } catch (IOException | RuntimeException e) {
                System.out.println("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }

    private void flatten(String prefix, Map<?, ?> section) {
        for (Map.Entry<?, ?> entry : section.entrySet()) {
            String path = prefix + entry.getKey();
            if (entry.getValue() instanceof Map) flatten(path + ".", (Map<?, ?>) entry.getValue());
            else values.put(path, entry.getValue());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void save(File file) throws IOException {
        Map<String, Object> all = new LinkedHashMap<>();
        if (copyDefaults) all.putAll(defaults);
        all.putAll(values);
        Map<String, Object> root = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : all.entrySet()) {
            String[] keys = entry.getKey().split("\\.");
            Map<String, Object> section = root;
            for (int i = 0; i < keys.length - 1; i++)
                section = (Map<String, Object>) section.compute(keys[i],
                        (key, old) -> old instanceof Map ? old : new LinkedHashMap<String, Object>());
            section.put(keys[keys.length - 1], entry.getValue());
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            if (header != null)
                for (String line : header.split("\n")) writer.write("# " + line + "\n");
            new Yaml(options).dump(root, writer);
        }
    }
}
