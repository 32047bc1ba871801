// Bukkit stand-in: saveDefaultConfig loads the plugin's config.yml.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private final Server server = new Server();
    private final FileConfiguration config = new FileConfiguration();

    public void onEnable() {}

    public void saveDefaultConfig() { config.putAll(new Yaml().<Map<String, Object>>load(getClass().getResourceAsStream("/config.yml"))); }

    public Server getServer() { return server; }

    public FileConfiguration getConfig() { return config; }

    public static class FileConfiguration extends HashMap<String, Object> {

        /**
         * A missing key throws here; Bukkit returns false.
         */
        public boolean getBoolean(String path) { return (Boolean) get(path); }

        /**
         * Likewise throws; Bukkit returns 0.
         */
        public int getInt(String path) { return (Integer) get(path); }

        public String getString(String path) { return (String) get(path); }
    }
}
