/*
 * Advances God items when a player, or a fake player from FakePlayerManager, dies with a player
 * killer. The killer's main-hand God item gets the credit first. Failing that, a God Spear trident
 * gets it if it dealt the killing hit directly and was thrown by the killer; its updated item is
 * then written back to the trident. recordKill returns the new tier or -1, and announce messages
 * the killer only when the tier rises. Fake players also drop no loot or experience and can't
 * transform.
 */
package net.braveno.goditems;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Sound;
import org.bukkit.damage.DamageSource;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTransformEvent;
import org.bukkit.inventory.ItemStack;

public final class KillListener implements Listener {

    private final GodItemService items;
    private final FakePlayerManager fakePlayers;

    public KillListener(GodItemService items, FakePlayerManager fakePlayers) {
        this.items = items;
        this.fakePlayers = fakePlayers;
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        LivingEntity victim = event.getEntity();
        // Drops are cleared before the killer check, so a fake player drops nothing even when no
        // player gets the kill.
        boolean fakePlayer = fakePlayers.isFakePlayer(victim);
        if (fakePlayer) {
            // Fake players drop no items or experience.
            event.getDrops().clear();
            event.setDroppedExp(0);
        }
        if (!fakePlayer && !(victim instanceof Player)) {
            return; // only player kills advance the God items
        }
        // The killer is the player the server credits with the death. Deaths with no such credit
        // end here.
        Player killer = victim.getKiller();
        if (killer == null) {
            return; // no player credited with the kill
        }

        // 1) God item held in the main hand.
        ItemStack weapon = killer.getInventory().getItemInMainHand();
        GodItemType heldType = items.typeOf(weapon);
        // A held God item takes priority and returns early, so one kill never advances both a held
        // item and a thrown spear.
        if (heldType != null) {
            announce(killer, heldType, items.recordKill(weapon));
            return;
        }

        // 2) Thrown God Spear — credit the trident's stored item.
        Trident spear = thrownGodSpear(event.getDamageSource(), killer);
        if (spear != null) {
            ItemStack stored = spear.getItemStack();
            int newLevel = items.recordKill(stored);
            // The updated stack is set back on the trident entity, so the thrown spear carries the
            // new tier and kill count.
            spear.setItemStack(stored);
            // The type is read again from the updated stack. thrownGodSpear matched only spears,
            // so this is SPEAR.
            announce(killer, items.typeOf(stored), newLevel);
        }
    }

    private Trident thrownGodSpear(DamageSource source, Player killer) {
        if (source == null) {
            return null;
        }
        Entity direct = source.getDirectEntity();
        if (direct instanceof Trident trident
            && items.typeOf(trident.getItemStack()) == GodItemType.SPEAR
            && killer.equals(trident.getShooter())) {
            return trident;
        }
        return null;
    }

    private void announce(Player killer, GodItemType type, int newLevel) {
        // -1 from recordKill means no rise. For example, a kill at tier 7 stays at level 7 and
        // only raises the kill count, so nothing is announced.
        if (newLevel < 0 || type == null) {
            return; // no tier advance
        }
        killer.playSound(killer.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1f, 1f);
        killer.sendMessage(Component.text("Your weapon advanced to Tier " + newLevel + "/" + GodItemType.MAX_LEVEL + ": ",
                NamedTextColor.GOLD)
            .append(items.tierDisplayName(type, newLevel)));
    }

    /** Fake players never transform into another entity. */
    @EventHandler
    public void onEntityTransform(EntityTransformEvent event) {
        if (fakePlayers.isFakePlayer(event.getEntity())) {
            event.setCancelled(true);
        }
    }
}
