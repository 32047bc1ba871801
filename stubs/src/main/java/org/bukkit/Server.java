// Bukkit stand-in: console commands are printed, not run.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Server {

    private final List<Player> onlinePlayers = new ArrayList<>();

    public PluginManager getPluginManager() { return new PluginManager(); }

    public List<Player> getOnlinePlayers() { return onlinePlayers; }

    public Object getConsoleSender() { return this; }

    public void dispatchCommand(Object sender, String commandLine) { System.out.println("[console] " + commandLine); }

    public static class PluginManager {

        /**
         * Does nothing here, while Bukkit's registers the listener's event handlers.
         */
        public void registerEvents(Listener listener, Object plugin) {}
    }
}
