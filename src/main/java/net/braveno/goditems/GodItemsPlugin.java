/*
 * Wires the plugin together on enable. One GodItemService and one FakePlayerManager are created
 * and shared by the two command executors and the two listeners. The two shaped crafting recipes
 * for the God items are registered last. The service must exist before registerRecipes runs,
 * because each recipe's result is a tier-0 item built by items.create.
 */
package net.braveno.goditems;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public final class GodItemsPlugin extends JavaPlugin {

    private GodItemService items;
    private FakePlayerManager fakePlayers;

    @Override
    public void onEnable() {
        this.items = new GodItemService(this);
        this.fakePlayers = new FakePlayerManager(this);

        // getCommand returns null for a command the plugin descriptor doesn't declare, so both
        // names must stay declared there.
        getCommand("goditem").setExecutor(new GodItemCommand(items));
        getCommand("fakeplayer").setExecutor(new FakePlayerCommand(fakePlayers));

        Bukkit.getPluginManager().registerEvents(new KillListener(items, fakePlayers), this);
        Bukkit.getPluginManager().registerEvents(new GodSpearListener(items), this);

        registerRecipes();
        getLogger().info("GodItems enabled — God Mace and God Spear recipes registered.");
    }

    private void registerRecipes() {
        // The result stack is built once, at tier 0, with the type, level and kill data plus the
        // name and lore that create applies.
        ShapedRecipe mace = new ShapedRecipe(new NamespacedKey(this, "god_mace"), items.create(GodItemType.MACE));
        // Gold blocks sit in the corners, netherite ingots on the edges and a vanilla mace in the
        // centre. The spear recipe below uses diamond blocks and a trident in the same places.
        mace.shape("GNG", "NMN", "GNG");
        mace.setIngredient('G', Material.GOLD_BLOCK);
        mace.setIngredient('N', Material.NETHERITE_INGOT);
        mace.setIngredient('M', Material.MACE);
        Bukkit.addRecipe(mace);

        ShapedRecipe spear = new ShapedRecipe(new NamespacedKey(this, "god_spear"), items.create(GodItemType.SPEAR));
        spear.shape("GDG", "DTD", "GDG");
        spear.setIngredient('G', Material.GOLD_BLOCK);
        spear.setIngredient('D', Material.DIAMOND_BLOCK);
        spear.setIngredient('T', Material.TRIDENT);
        Bukkit.addRecipe(spear);
    }
}
