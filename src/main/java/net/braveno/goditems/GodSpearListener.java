/*
 * Turns a God Spear throw into a charged line thrust. A main-hand right-click with the spear
 * records, per player, when the charge began. When a God Spear trident launches, that start time
 * is taken out and turned into a charge fraction. Unless the player is sneaking, the launch is
 * then cancelled, performThrust runs in its place, and a tier-based cooldown follows.
 * performThrust cuts the reach short at walls, lunges the player or their vehicle forward, damages
 * living entities inside a cylinder along the look ray, and plays sound and particle feedback.
 */
package net.braveno.goditems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.FluidCollisionMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

/**
 * God Spear abilities:
 *
 * <ul>
 *   <li><b>Right-click</b> starts a charge; releasing the throw is cancelled and turned
 *       into a line thrust. The lunge grows with charge time; reach and damage grow
 *       with the tier, and a tier-based cooldown follows.</li>
 *   <li><b>Crouch + throw</b> throws the trident normally.</li>
 * </ul>
 */
public final class GodSpearListener implements Listener {

    /**
     * Radius in blocks of the hit cylinder around the look ray. Half the victim's width is added
     * to it, so wider mobs are caught from farther off the line.
     */
    private static final double LINE_RADIUS = 1.3;
    /**
     * A hold of one second or longer gives the full charge. Shorter holds scale linearly, but
     * never below MIN_CHARGE_FRACTION.
     */
    private static final long MAX_CHARGE_MS = 1000L;
    private static final double MIN_CHARGE_FRACTION = 0.35;

    private final GodItemService items;
    /**
     * Keyed by player UUID. onInteract writes a start time and onLaunch removes it.
     */
    private final Map<UUID, Long> chargeStarts = new ConcurrentHashMap<>();

    public GodSpearListener(GodItemService items) {
        this.items = items;
    }

    // ----- Line thrust charge --------------------------------------------------

    @EventHandler(ignoreCancelled = false)
    public void onInteract(PlayerInteractEvent event) {
        // Only the main-hand interaction counts, so a spear in the off hand never starts a charge.
        if (event.getHand() != EquipmentSlot.HAND) {
            return;
        }
        Action action = event.getAction();
        if (action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        if (items.typeOf(event.getItem()) != GodItemType.SPEAR) {
            return;
        }
        Player player = event.getPlayer();
        long now = System.currentTimeMillis();
        Long prev = chargeStarts.get(player.getUniqueId());
        // Right-clicks within 3 seconds keep the earliest start, so the hold is measured from the
        // first click. A start older than that is stale and replaced.
        if (prev == null || now - prev > 3000) { // fresh charge cycle
            chargeStarts.put(player.getUniqueId(), now);
        }
        player.playSound(player.getLocation(), Sound.ITEM_TRIDENT_RETURN, 0.5f, 1.6f);
        player.sendActionBar(Component.text(
            player.isSneaking() ? "Winding up throw…" : "Charging spear thrust…", NamedTextColor.AQUA));
    }

    // ----- Throw or thrust -----------------------------------------------------

    @EventHandler(ignoreCancelled = true)
    public void onLaunch(ProjectileLaunchEvent event) {
        if (!(event.getEntity() instanceof Trident trident)) {
            return;
        }
        if (!(trident.getShooter() instanceof Player player)) {
            return;
        }
        ItemStack stored = trident.getItemStack();
        GodItemType type = items.typeOf(stored);
        if (type != GodItemType.SPEAR) {
            return;
        }
        Long start = chargeStarts.remove(player.getUniqueId());
        // With no recorded start, the launch counts as fully charged. Example: a 500 ms hold gives
        // 0.5, 200 ms gives 0.2 raised to the 0.35 floor, and 2000 ms caps at 1.0.
        long elapsed = start == null ? MAX_CHARGE_MS : System.currentTimeMillis() - start;
        double fraction = Math.max(MIN_CHARGE_FRACTION, Math.min(1.0, elapsed / (double) MAX_CHARGE_MS));

        // The start time was already removed above, so even after a normal sneaking throw the next
        // charge begins fresh.
        if (player.isSneaking()) {
            player.playSound(player.getLocation(), Sound.ITEM_TRIDENT_THROW, 1.0f, 1.0f);
            return; // sneaking: a regular throw
        }

        // Plain throw → ability thrust (charged by hold-time).
        event.setCancelled(true);
        // The level is read from the trident's stored item, the same stack that typeOf checked
        // above.
        int level = items.levelOf(stored);
        performThrust(player, level, fraction);
        // The cooldown applies to the whole material, so every trident in the player's inventory
        // waits. Example: 40 ticks at tier 0, 40 - 3 × 4 = 28 at tier 4, and 19 at tier 7.
        player.setCooldown(type.material(), Tiers.thrustCooldownTicks(level));
    }

    // ----- Line thrust ---------------------------------------------------------

    private void performThrust(Player player, int level, double fraction) {
        World world = player.getWorld();
        Location eye = player.getEyeLocation();
        Vector dir = eye.getDirection().normalize();

        // Reach: tier distance, shortened if a wall is in the way.
        double reach = Tiers.thrustReach(level);
        // Only blocks are traced, ignoring fluids and passable blocks. A hit cuts reach to 0.1
        // block short of the wall, never below 0, so both the hit test and the particle beam stop
        // there. Reach runs from 4.0 at tier 0 to 5.0 at tier 7.
        RayTraceResult wall = world.rayTraceBlocks(eye, dir, reach, FluidCollisionMode.NEVER, true);
        if (wall != null && wall.getHitPosition() != null) {
            reach = Math.max(0, Math.min(reach, eye.toVector().distance(wall.getHitPosition()) - 0.1));
        }

        // Lunge forward, stronger with charge and tier; a ridden vehicle is moved instead of the player.
        Entity mover = player.isInsideVehicle() && player.getVehicle() != null ? player.getVehicle() : player;
        // Example: a full charge at tier 7 gives 0.9 + 0.5 + 0.21 = 1.61, and the minimum charge
        // of 0.35 at tier 0 gives 1.075.
        double strength = 0.9 + 0.5 * fraction + level * 0.03;
        Vector lunge = dir.clone().multiply(strength);
        // Forcing at least 0.2 upward lifts the lunge even when the player aims level or down.
        if (lunge.getY() < 0.2) {
            lunge.setY(0.2);
        }
        // The old velocity is cut to a quarter before the lunge is added, so earlier momentum only
        // partly carries over.
        mover.setVelocity(mover.getVelocity().multiply(0.25).add(lunge));

        // Line hit-test along the ray.
        Vector origin = eye.toVector();
        List<LivingEntity> hits = new ArrayList<>();
        // The box reaches reach + 1 each way from the eye as a coarse first filter; the projection
        // below decides the real hits.
        for (Entity e : world.getNearbyEntities(eye, reach + 1, reach + 1, reach + 1)) {
            // Skipping the mover keeps the thrust from hitting the player's own mount.
            if (!(e instanceof LivingEntity victim) || e.equals(player) || e.equals(mover)) {
                continue;
            }
            Vector rel = victim.getBoundingBox().getCenter().subtract(origin);
            // along is the victim centre's distance along the normalized look direction, in
            // blocks. Targets behind the eye or beyond the reach are dropped.
            double along = rel.dot(dir);
            if (along < 0 || along > reach) {
                continue;
            }
            // perp is the centre's distance from the thrust line. Example: a mob 0.6 wide is hit
            // if its centre lies within 1.3 + 0.3 = 1.6 blocks of the line.
            double perp = rel.clone().subtract(dir.clone().multiply(along)).length();
            if (perp <= LINE_RADIUS + victim.getWidth() * 0.5) {
                hits.add(victim);
            }
        }

        // Base damage is 4 at tier 0 and 18 at tier 7. At tier 7, players take 3 more, for 21, and
        // every victim gets a lightning effect that deals no damage.
        double base = Tiers.thrustDamage(level);
        boolean godTier = level >= GodItemType.MAX_LEVEL;
        for (LivingEntity victim : hits) {
            double damage = base + (godTier && victim instanceof Player ? 3.0 : 0);
            // The player is passed as the damage source, so the hit is attributed to them.
            victim.damage(damage, player);
            if (godTier) {
                victim.getWorld().strikeLightningEffect(victim.getLocation());
            }
        }

        playThrustFeedback(player, world, eye, dir, reach);
    }

    private void playThrustFeedback(Player player, World world, Location eye, Vector dir, double reach) {
        world.playSound(eye, Sound.ITEM_TRIDENT_RIPTIDE_3, 1.0f, 1.0f);
        // Particle beam along the thrust line.
        for (double t = 0.5; t <= reach; t += 0.4) {
            Location point = eye.clone().add(dir.clone().multiply(t));
            world.spawnParticle(Particle.CRIT, point, 3, 0.05, 0.05, 0.05, 0);
        }
        world.spawnParticle(Particle.SWEEP_ATTACK, eye.clone().add(dir.clone().multiply(reach)), 1);
        player.sendActionBar(Component.text("Spear thrust!", NamedTextColor.RED));
    }
}
