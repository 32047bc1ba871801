/*
 * Static checks on blocks around a player's position: the block at the feet, the one below and the
 * one two above.
 */
package me.fennotro.antibhop.utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PlayerUtils {

    public static boolean inLiquid(Player player) {
        return player.getLocation().getBlock().isLiquid();
    }

    public static boolean isOnWeirdBlock(Player player) {
        // Matching is by name fragment, so names such as PACKED_ICE or OAK_STAIRS also count.
        return player.getLocation().add(0, -1, 0).getBlock().getType().name().matches(".*(ICE|SLIME|STAIRS|SLAB|STEP).*");
    }

    public static boolean blockNearHead(Player player) {
        return player.getLocation().add(0, 2, 0).getBlock().getType() != Material.AIR;
    }
}
