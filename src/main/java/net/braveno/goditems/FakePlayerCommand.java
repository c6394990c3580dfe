/*
 * Handles the fake-player command: in-game players spawn a named fake player at their own location
 * through the shared FakePlayerManager, and other senders get a red error. The name is the first
 * argument or, if none is given, "Player" plus a random three-digit number. Names over 16
 * characters are refused before anything is spawned.
 */
package net.braveno.goditems;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

/** Spawns fake players; killing one counts as a player kill for God items. */
public final class FakePlayerCommand implements TabExecutor {

    private final FakePlayerManager fakePlayers;

    public FakePlayerCommand(FakePlayerManager fakePlayers) {
        this.fakePlayers = fakePlayers;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(Component.text("Only players can spawn fake players.", NamedTextColor.RED));
            return true;
        }
        // nextInt(100, 1000) excludes 1000, so a default name runs from Player100 to Player999.
        // Any argument after the first is ignored.
        String name = args.length >= 1 ? args[0] : "Player" + ThreadLocalRandom.current().nextInt(100, 1000);
        if (name.length() > 16) {
            sender.sendMessage(Component.text("Name must be 16 characters or fewer.", NamedTextColor.RED));
            return true;
        }
        fakePlayers.spawn(player.getLocation(), name);
        sender.sendMessage(Component.text("Spawned fake player \"" + name + "\" — killing it counts as a player kill.",
            NamedTextColor.GREEN));
        // Every path returns true, so Bukkit never prints the usage text; errors go out as red
        // chat messages instead.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // An empty list gives no suggestions at all.
        return List.of();
    }
}
