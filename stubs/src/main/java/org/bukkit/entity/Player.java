// Bukkit stand-in: messages are printed.
package org.bukkit.entity;

import org.bukkit.Location;

public class Player {

    private final String name;
    public Location location;
    public boolean onGround, flying, op;

    public Player(String name) { this.name = name; }

    public String getName() { return name; }

    public Location getLocation() { return location; }

    public boolean isOnGround() { return onGround; }

    public boolean isFlying() { return flying; }

    public boolean isOp() { return op; }

    /**
     * Ignores the name; Bukkit also honours granted permissions.
     */
    public boolean hasPermission(String permission) { return op; }

    public void sendMessage(String message) { System.out.println("[to " + name + "] " + message); }
}
