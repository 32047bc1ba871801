// Bukkit stand-in.
package org.bukkit;

public enum Material {
    AIR, WATER, ICE
}
