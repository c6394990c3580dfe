// Stand-in for the Paper API (stubs/).
package org.bukkit.command;

public abstract class Command {
}
