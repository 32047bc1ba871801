// Bukkit stand-in.
package org.bukkit;

public enum ChatColor {
    /**
     * Prints names, not Bukkit color codes.
     */
    RED, WHITE
}
