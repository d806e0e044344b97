// Stand-in for org.bukkit.configuration.file.FileConfiguration: values and defaults by dotted path; a value that is
// not set answers its default.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {

    protected final Map<String, Object> values = new LinkedHashMap<>();
    protected final Map<String, Object> defaults = new LinkedHashMap<>();
    protected String header;
    protected boolean copyDefaults;
    private final Options options = new Options();

    public abstract void save(File file) throws IOException;

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public void set(String path, Object value) {
        // Setting null stores null, so get then answers null instead of the default, unlike
        // Bukkit, where null removes the value and the default shows again.
        values.put(path, value);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List)
            for (Object item : (List<?>) value) list.add(String.valueOf(item));
        return list;
    }

    public Options options() {
        return options;
    }

    public class Options {

        public Options header(String value) {
            header = value;
            return this;
        }

        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }

        public Options copyHeader(boolean value) {
            // Ignores its argument; header copying is not imitated.
            return this;
        }
    }
}
