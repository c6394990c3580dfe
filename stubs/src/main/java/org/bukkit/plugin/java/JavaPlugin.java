// Stand-in for the Paper API (stubs/).
package org.bukkit.plugin.java;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private String name;
    private Logger logger;

    /** The host's part: names the plug-in and makes the commands its plugin.yml declares. */
    public final void init(String name, Collection<String> commandNames) {
        this.name = name;
        this.logger = Logger.getLogger(name);
        commandNames.forEach(command -> commands.put(command.toLowerCase(Locale.ROOT), new PluginCommand()));
    }

    public void onEnable() {
    }

    /** Null unless plugin.yml declares the command. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }
}
