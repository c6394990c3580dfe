/*
 * Drives the plug-in end to end. Each test builds a new StandInServer, which loads the plug-in,
 * then feeds it lines and checks what they print and the health, cooldowns and items that result.
 * A command typed with a slash is sent by steve, the player whose inventory the tests read; the
 * same command without a slash comes from the console, and the refusal checks rely on that. A
 * second GodItemService on the same plug-in reads back the type and level of items.
 */
package net.braveno.goditems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** Each job through the stand-in server, as it loads the plug-in and drives it from console lines. */
class GodItemsPluginTest {

    private StandInServer server;
    private GodItemService items;

    /**
     * Runs before every test, so no entities, cooldowns or inventory carry over from one test to
     * the next.
     */
    @BeforeEach
    void start() throws ReflectiveOperationException {
        server = new StandInServer();
        items = new GodItemService(server.plugin);
    }

    /** Runs console lines and returns what they printed. */
    private String run(String... lines) {
        // System.out is swapped for a buffer because the stubs report messages, damage and effects
        // by printing. The finally block restores it even when a line throws, so later output is
        // not lost.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Arrays.stream(lines).forEach(server::run);
        } finally {
            System.setOut(out);
        }
        // Decoded with the default charset, the same one the PrintStream used to encode, so text
        // such as the dash in the tier lines comes back intact.
        return printed.toString();
    }

    private ItemStack held() {
        return server.steve.getInventory().getItemInMainHand();
    }

    /**
     * Yaw 0 faces +z, so the plain-throw test relies on z 3.5 being ahead of steve and z -2.5
     * being behind him.
     */
    private void place(String name, double z) {
        server.entity(name).teleport(new Location(server.world, 0.5, 64, z, 0, 0));
    }

    /**
     * Each victim joins and takes 20 damage, the full health a LivingEntity starts with, so it
     * dies as a player kill. Seven kills lift an item from Tier 0 to Tier 7/7.
     */
    private void killPlayers(int count) {
        for (int i = 0; i < count; i++) {
            run("join Victim" + i, "hit Victim" + i + " 20");
        }
    }

    @Test
    void enablingBindsBothCommandsAndRegistersTheRecipes() {
        assertInstanceOf(GodItemCommand.class, server.plugin.getCommand("goditem").getExecutor());
        assertInstanceOf(FakePlayerCommand.class, server.plugin.getCommand("fakeplayer").getExecutor());
        String recipes = run("recipes");
        assertTrue(recipes.contains("goditems:god_mace GNG/NMN/GNG [G=GOLD_BLOCK, N=NETHERITE_INGOT, M=MACE] -> MACE \"Rusty Mace\""));
        assertTrue(recipes.contains("goditems:god_spear GDG/DTD/GDG [G=GOLD_BLOCK, D=DIAMOND_BLOCK, T=TRIDENT] -> TRIDENT \"Worn Spear\""));
        List<GodItemType> results = new ArrayList<>();
        // The stub keeps recipes in insertion order, so this list also checks that the mace recipe
        // is added before the spear.
        Bukkit.recipeIterator().forEachRemaining(recipe -> results.add(items.typeOf(recipe.getResult())));
        assertEquals(List.of(GodItemType.MACE, GodItemType.SPEAR), results);
    }

    @Test
    void goditemGivesATierZeroItemAndRefusesMistakes() {
        assertTrue(run("/goditem MACE").contains("You received a God Mace."));
        assertEquals(GodItemType.MACE, items.typeOf(held()));
        assertTrue(run("held").contains("MACE \"Rusty Mace\" | Tier 0/7 — Rusty Mace | Player kills: 0"));
        // Model data for the tier-0 mace; after one kill the test below expects 7002.
        assertEquals(7001, held().getItemMeta().getCustomModelData());

        assertTrue(run("/goditem sword").contains("Usage: /goditem <mace|spear>"));
        assertTrue(run("/goditem").contains("Usage"));
        assertTrue(run("goditem spear").contains("Only players can receive God items."));
        // Only the mace from the first command is in the inventory, so none of the three refused
        // commands handed anything out.
        assertEquals(1, Arrays.stream(server.steve.getInventory().getContents()).filter(Objects::nonNull).count());

        GodItemCommand command = (GodItemCommand) server.plugin.getCommand("goditem").getExecutor();
        // Called directly because no line triggers tab completion. Passing null for the Command
        // works because onTabComplete never reads it.
        assertEquals(List.of("spear"), command.onTabComplete(server.steve, null, "goditem", new String[] {"S"}));
    }

    @Test
    void aFakePlayerDiesAsAPlayerKillWithoutDropsAndNeverTransforms() {
        run("/goditem mace");
        assertTrue(run("/fakeplayer Bob").contains("Spawned fake player \"Bob\""));
        assertTrue(run("transform Bob").contains("Bob did not transform."));
        String printed = run("hit Bob 20");
        assertTrue(printed.contains("Your weapon advanced to Tier 1/7: Heavy Mace"));
        // Bob is a Zombie, whose stub loot is rotten flesh and 5 experience, so the empty drops
        // show the plug-in clears both for a fake player.
        assertTrue(printed.contains("Bob died, dropping [] and 0 experience"));

        assertTrue(run("fakeplayer Ann").contains("Only players can spawn fake players."));
        // Abcdefghijklmnopq has 17 letters, one over the limit.
        assertTrue(run("/fakeplayer Abcdefghijklmnopq").contains("16 characters or fewer"));
        // The one entity left is steve: Bob was removed when he died, and neither refused command
        // spawned anything.
        assertEquals(1, server.world.getEntities().size());
        assertTrue(run("mob Zed", "transform Zed").contains("Zed transformed."));
    }

    @Test
    void aPlayerKillRaisesTheHeldGodItemAndAPlainMobKillDoesNot() {
        String printed = run("/goditem mace", "mob Zed", "hit Zed 20");
        // Zed is a plain Zombie, so its rotten flesh and 5 experience are left as they are.
        assertTrue(printed.contains("Zed died, dropping [ROTTEN_FLESH] and 5 experience"));
        assertFalse(printed.contains("advanced"));

        assertTrue(run("join Alex", "hit Alex 20").contains("Your weapon advanced to Tier 1/7: Heavy Mace"));
        assertTrue(run("held").contains("\"Heavy Mace\" | Tier 1/7 — Heavy Mace | Player kills: 1 | Forged to end gods."
            + " | DENSITY 1 | model data 7002"));
    }

    @Test
    void atTierSevenKillsStillCountButTheTierStays() {
        run("/goditem mace");
        killPlayers(7);
        // The eighth kill prints no advance message because 7/7 is the top tier, yet the kill
        // count still reaches 8.
        assertFalse(run("join Alex", "hit Alex 20").contains("advanced"));
        assertTrue(run("held").contains("\"God Mace\" | Tier 7/7 — God Mace | Player kills: 8"));
    }

    @Test
    void aSneakingThrowThatKillsCreditsTheThrownSpear() {
        // Taking 15 damage leaves Alex with 5 health, so the thrown trident finishes him. The kill
        // is credited to the trident's shooter, and the upgraded spear ends up back in the main
        // hand at level 1.
        String printed = run("/goditem spear", "join Alex", "hit Alex 15", "sneak", "use", "throw Alex");
        assertTrue(printed.contains("Alex died"));
        assertTrue(printed.contains("Your weapon advanced to Tier 1/7: Soldier's Spear"));
        assertEquals(GodItemType.SPEAR, items.typeOf(held()));
        assertEquals(1, items.levelOf(held()));
    }

    @Test
    void aPlainThrowBecomesAThrustAlongTheLine() {
        run("/goditem spear", "mob Front", "mob Behind");
        place("Front", 3.5);
        place("Behind", -2.5);
        assertTrue(run("use", "throw").contains("The throw was cancelled."));
        assertEquals(GodItemType.SPEAR, items.typeOf(held()));
        // Front takes exactly the tier-0 thrust damage from its 20 health while Behind stays
        // untouched, so the thrust reaches only forward.
        assertEquals(20 - Tiers.thrustDamage(0), server.entity("Front").getHealth());
        assertEquals(20, server.entity("Behind").getHealth());
        // A thrust leaves 40 ticks of cooldown on tridents; the sneak-throw test expects 0.
        assertEquals(40, server.steve.getCooldown(Material.TRIDENT));
        assertTrue(server.steve.getVelocity().getY() >= 0.2);
    }

    @Test
    void aWallShortensTheThrust() {
        run("/goditem spear", "mob Front", "block 0 65 2");
        // The solid block at z 2 is closer than Front at z 3.5, and the test expects it to stop
        // the thrust, so Front keeps all 20 health.
        place("Front", 3.5);
        run("use", "throw");
        assertEquals(20, server.entity("Front").getHealth());
    }

    @Test
    void aGodTierThrustHitsAPlayerForTwentyOne() {
        run("/goditem spear");
        killPlayers(7);
        String printed = run("join Alex", "use", "throw");
        // After seven kills the spear is at Tier 7, where a thrust deals 21 damage to a player and
        // prints a lightning effect.
        assertTrue(printed.contains("Alex takes 21.0 damage"));
        assertTrue(printed.contains("lightning effect"));
    }

    @Test
    void aSneakThrowLaunchesWithoutAThrust() {
        run("/goditem spear", "mob Front", "sneak");
        place("Front", 3.5);
        String printed = run("use", "throw");
        assertTrue(printed.contains("The trident returns to Steve's hand."));
        assertFalse(printed.contains("takes"));
        // A sneaking throw is a plain launch: the trident returns, no one takes damage and no
        // cooldown is set.
        assertEquals(0, server.steve.getCooldown(Material.TRIDENT));
    }
}
