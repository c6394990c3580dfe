/*
 * Handles /goditem for players. It looks up the type named by the first argument, builds a fresh
 * item with GodItemService.create and adds it to the sender's inventory; misuse gets a red message
 * instead. Tab completion offers the type ids that start with the typed prefix.
 */
package net.braveno.goditems;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

/** Gives a player a fresh tier-0 God item: /goditem &lt;mace|spear&gt;. */
public final class GodItemCommand implements TabExecutor {

    /**
     * Built once from every GodItemType in declaration order, so the usage line lists each id, for
     * example mace|spear, as the tests expect.
     */
    private static final String IDS = Arrays.stream(GodItemType.values())
        .map(GodItemType::id).collect(Collectors.joining("|"));

    private final GodItemService items;

    public GodItemCommand(GodItemService items) {
        this.items = items;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(Component.text("Only players can receive God items.", NamedTextColor.RED));
            // Returning true even on refusal keeps Bukkit from adding its own usage message on top
            // of this one.
            return true;
        }
        // byId matches any case and returns null for an unknown id.
        GodItemType type = args.length >= 1 ? GodItemType.byId(args[0]) : null;
        if (type == null) {
            sender.sendMessage(Component.text("Usage: /" + label + " <" + IDS + ">", NamedTextColor.RED));
            return true;
        }
        player.getInventory().addItem(items.create(type));
        sender.sendMessage(Component.text("You received a " + type.displayName() + ".", NamedTextColor.GREEN));
        return true;
    }

    /** Offers the type ids that start with what is typed. */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if (args.length != 1) {
            return List.of();
        }
        // Lower-cased with Locale.ROOT so that typing "S" still matches the id spear.
        String typed = args[0].toLowerCase(Locale.ROOT);
        return Arrays.stream(GodItemType.values()).map(GodItemType::id).filter(id -> id.startsWith(typed)).toList();
    }
}
