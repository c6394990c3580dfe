package net.braveno.goditems;

import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;

/** Shared tier visuals and scaling curves for both God items. */
public final class Tiers {

    /** One color per tier. */
    private static final TextColor[] COLORS = {
        NamedTextColor.GRAY,        // 0 base
        NamedTextColor.WHITE,       // 1
        NamedTextColor.GREEN,       // 2
        NamedTextColor.AQUA,        // 3
        NamedTextColor.BLUE,        // 4
        NamedTextColor.LIGHT_PURPLE,// 5
        NamedTextColor.GOLD,        // 6
        NamedTextColor.RED          // 7 — god tier
    };

    private Tiers() {
    }

    /**
     * COLORS holds one entry per level 0..MAX_LEVEL. The clamp keeps the index inside it.
     */
    public static TextColor color(int level) {
        return COLORS[Math.max(0, Math.min(level, GodItemType.MAX_LEVEL))];
    }

    public static boolean bold(int level) {
        return Math.max(0, Math.min(level, GodItemType.MAX_LEVEL)) == GodItemType.MAX_LEVEL;
    }

    /** Spear thrust damage before the god-tier bonus against players. */
    public static double thrustDamage(int level) {
        // Level 0 gives 4.0 and level 7 gives 18.0, or 21.0 against a player with the god-tier
        // bonus.
        return 4.0 + 2.0 * Math.max(0, Math.min(level, GodItemType.MAX_LEVEL));
    }

    /** Spear thrust reach in blocks. */
    public static double thrustReach(int level) {
        // Ranges from 4.0 to 5.0 blocks. Level 3 gives about 4.43.
        return 4.0 + Math.max(0, Math.min(level, GodItemType.MAX_LEVEL)) / (double) GodItemType.MAX_LEVEL;
    }

    /** Ticks of cooldown between spear thrusts — shorter with higher tiers. */
    public static int thrustCooldownTicks(int level) {
        // Gives 40 ticks at level 0 and 19 at level 7. The 15-tick floor is never reached within
        // 0..7.
        return Math.max(15, 40 - 3 * Math.max(0, Math.min(level, GodItemType.MAX_LEVEL)));
    }
}
