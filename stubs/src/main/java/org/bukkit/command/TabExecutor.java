// Stand-in for the Paper API (stubs/).
package org.bukkit.command;

public interface TabExecutor extends CommandExecutor, TabCompleter {
}
