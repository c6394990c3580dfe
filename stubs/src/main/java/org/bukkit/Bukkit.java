// Stand-in for the Paper API (stubs/).
package org.bukkit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static PluginManager pluginManager = new PluginManager();
    private static final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();

    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Keeps the recipe; false when one with the same key is already there. */
    public static boolean addRecipe(ShapedRecipe recipe) {
        return recipes.putIfAbsent(recipe.getKey(), recipe) == null;
    }

    public static Iterator<ShapedRecipe> recipeIterator() {
        return new ArrayList<>(recipes.values()).iterator();
    }

    /** Forgets listeners and recipes; the stand-in server calls it before it loads a plug-in. */
    public static void reset() {
        pluginManager = new PluginManager();
        recipes.clear();
    }
}
