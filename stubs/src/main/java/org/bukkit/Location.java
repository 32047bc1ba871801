// Bukkit stand-in: a flat world, a material per height.
package org.bukkit;

import java.util.Map;

public record Location(Map<Integer, Material> getWorld, double getX, double getY, double getZ) {

    /**
     * Returns a new Location, unlike Bukkit's add, which changes this one in place.
     */
    public Location add(double x, double y, double z) { return new Location(getWorld, getX + x, getY + y, getZ + z); }

    public Block getBlock() { return new Block(getWorld.getOrDefault((int) Math.floor(getY), Material.AIR)); }

    public Vector toVector() { return new Vector(getX, getY, getZ); }

    public record Block(Material getType) {

        public boolean isLiquid() { return getType == Material.WATER; }
    }

    public record Vector(double getX, double getY, double getZ) {

        public Vector setY(double y) { return new Vector(getX, y, getZ); }

        public double distance(Vector other) { return Math.sqrt(Math.pow(getX - other.getX, 2) + Math.pow(getY - other.getY, 2) + Math.pow(getZ - other.getZ, 2)); }
    }
}
