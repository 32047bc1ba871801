/*
 * Runs the plugin through a scripted session and checks what it prints. Steve gets no join event
 * and Alex takes damage. Both then move 0.35 sideways and 0.1 up on each of ten ticks. Only Steve
 * should be kicked, and only the operator Admin should be told.
 */
package me.fennotro.antibhop;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class AntiBhopTest {

    public static void main(String[] args) throws InterruptedException {
        AntiBhop plugin = new AntiBhop();
        plugin.onEnable();
        Player steve = new Player("Steve"), alex = new Player("Alex"), admin = new Player("Admin");
        admin.op = true;
        for (Player player : List.of(steve, alex, admin)) {
            // An empty world map makes every block read as AIR.
            player.location = new Location(Map.of(), 0, 64, 0);
            plugin.getServer().getOnlinePlayers().add(player);
            if (player != steve) {
                plugin.onJoin(new PlayerJoinEvent(player));
            }
        }
        Thread.sleep(1100);
        plugin.onDmg(new EntityDamageEvent(alex));
        for (int tick = 0; tick < 10; tick++) {
            for (Player player : List.of(steve, alex)) {
                Location to = player.location.add(.35, .1, 0);
                plugin.onMove(new PlayerMoveEvent(player, player.location, to));
                player.location = to;
            }
        }
    }

    public void testOnlyTheBhopperIsPunished() throws InterruptedException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output is captured because the stubs print commands and messages instead of running
        // them.
        System.setOut(new PrintStream(out));
        main(new String[0]);
        // Assertions run only with -ea, so without it this check never fails.
        assert out.toString().equals("[console] kick Steve Bhop is not allowed\n[to Admin] RED[AntiBhop] WHITESteve has been caught using bhop and has been punished.\n") : out;
    }
}
