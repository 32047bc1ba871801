/*
 * Detects players who gain more horizontal speed in midair than air friction allows, and punishes
 * them with a configured console command. Per-player state lives in five maps that are filled on
 * join and cleared on quit. Damage events record a time so that moves within a second of being hit
 * are ignored. Each move updates the air-tick count and compares this tick's horizontal distance
 * with 91% of the last one. After more than three suspicious moves in a row it calls flag, which
 * raises the violation count and punishes once it reaches max-vl.
 */
package me.fennotro.antibhop;

import java.util.Map;
import java.util.WeakHashMap;

import me.fennotro.antibhop.utils.PlayerUtils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("DeprecatedIsStillUsed")
public class AntiBhop extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        saveDefaultConfig();
    }

    /**
     * Weak keys let an entry go once its Player object is no longer referenced elsewhere.
     */
    private Map<Player, Integer> airTicks = new WeakHashMap<>();
    private Map<Player, Double> lastDeltaXZ = new WeakHashMap<>();
    private Map<Player, Integer> preVL = new WeakHashMap<>();
    private Map<Player, Integer> vl = new WeakHashMap<>();
    private Map<Player, Long> lastDmg = new WeakHashMap<>();

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        airTicks.put(event.getPlayer(), 0);
        lastDeltaXZ.put(event.getPlayer(), 0D);
        preVL.put(event.getPlayer(), 0);
        vl.put(event.getPlayer(), 0);
        lastDmg.put(event.getPlayer(), System.currentTimeMillis());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        airTicks.remove(event.getPlayer());
        lastDeltaXZ.remove(event.getPlayer());
        preVL.remove(event.getPlayer());
        vl.remove(event.getPlayer());
        lastDmg.remove(event.getPlayer());
    }

    @EventHandler
    public void onDmg(EntityDamageEvent event) {
        if (event.getEntity() instanceof Player) {
            lastDmg.put((Player) event.getEntity(), System.currentTimeMillis());
        }
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        if (!event.getPlayer().isOnGround()) {
            airTicks.put(event.getPlayer(), airTicks.getOrDefault(event.getPlayer(), 0) + 1);
        } else {
            airTicks.put(event.getPlayer(), 0);
        }

        // horizontal distance moved this tick
        double deltaXZ = event.getFrom().toVector().setY(0).distance(event.getTo().toVector().setY(0));

        // Only moves from the third consecutive airborne tick onward are checked, and touching
        // ground resets the count to zero.
        if (airTicks.get(event.getPlayer()) >= 3) {
            // air friction applied to last tick's horizontal movement
            double predicted = lastDeltaXZ.get(event.getPlayer()) * .91;

            // For example, if the last tick covered 0.30, the prediction is 0.273, so covering
            // 0.30 again gives 0.027, which exceeds 0.026 and is suspicious.
            double diff = deltaXZ - predicted;

            // Any move that fails a condition, including one within a second of damage or while
            // flying, resets the streak.
            if ( diff > .026 && Math.abs(lastDmg.getOrDefault(event.getPlayer(), 0L) - System.currentTimeMillis()) > 1000L && !event.getPlayer().isFlying() && !PlayerUtils.inLiquid(event.getPlayer()) && !PlayerUtils.isOnWeirdBlock(event.getPlayer()) && !PlayerUtils.blockNearHead(event.getPlayer())) {
                preVL.put(event.getPlayer(), preVL.getOrDefault(event.getPlayer(), 0) + 1);

                // The fourth consecutive suspicious move flags, and each later one flags again
                // until the streak breaks.
                if (preVL.get(event.getPlayer()) > 3) {
                    flag(event);
                }
            } else {
                preVL.put(event.getPlayer(), 0);
            }
        }

        // This is stored after the check and on every tick, grounded or not, so the next
        // prediction uses this tick's distance.
        lastDeltaXZ.put(event.getPlayer(), deltaXZ);
    }

    private void flag(PlayerMoveEvent event) {
        vl.put(event.getPlayer(), vl.getOrDefault(event.getPlayer(), 0) + 1);

        // Since vl is only reset on join, every flag at or above max-vl runs the command again.
        if (getConfig().getBoolean("punish") && vl.get(event.getPlayer()) >= getConfig().getInt("max-vl")) {
            getServer().dispatchCommand(getServer().getConsoleSender(), getConfig().getString("punish-command").replace("%player%", event.getPlayer().getName()));

            if (getConfig().getBoolean("tell-staff-on-punish")) {
                for (Player staff : getServer().getOnlinePlayers()) {
                    if (!staff.hasPermission("antibhop.staff") && !staff.isOp()) {
                        continue;
                    }

                    staff.sendMessage(ChatColor.RED + "[AntiBhop] " + ChatColor.WHITE + event.getPlayer().getName() + " has been caught using bhop and has been punished.");
                }
            }
        }
    }
}
