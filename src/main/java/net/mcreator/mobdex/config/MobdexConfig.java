/*
 * Holds the mod's tunable numbers and switches as static fields. Each is wrapped in a Value whose
 * get returns the default given at construction, so nothing here changes at run time.
 * SPEC.isLoaded() always answers true, so any check on it passes and reads go straight to these
 * defaults.
 */
package net.mcreator.mobdex.config;

/**
 * Server configuration for the Mobdex mod.
 * All configurable values are centralized here as plain static defaults.
 *
 * To use: call MobdexConfig.SOME_VALUE.get().
 */
public class MobdexConfig {

    /**
     * Spec stand-in that always reports itself as loaded.
     */
    public static class Spec {
        /**
         * Returns true unconditionally; no loading step stands behind it.
         */
        public boolean isLoaded() {
            return true;
        }
    }

    /**
     * Simple immutable value holder.
     * Usage: MobdexConfig.SOME_VALUE.get()
     */
    public static class Value<T> {
        /**
         * Set once in the constructor and final, so every get call on the same Value returns the
         * same object.
         */
        private final T value;
        public Value(T defaultValue) {
            this.value = defaultValue;
        }
        public T get() {
            return this.value;
        }
    }

    public static final Spec SPEC = new Spec();

    // ===== Chance by Rarity =====
    public static final Value<Double> COMMON_CHANCE = new Value<>(92.9);
    /**
     * Together with COMMON_CHANCE the five rarity chances add up to exactly 100: 92.9 + 5.0 + 1.9
     * + 0.19 + 0.01 = 100.0.
     */
    public static final Value<Double> UNCOMMON_CHANCE = new Value<>(5.0);
    public static final Value<Double> RARE_CHANCE = new Value<>(1.9);
    public static final Value<Double> EPIC_CHANCE = new Value<>(0.19);
    public static final Value<Double> LEGENDARY_CHANCE = new Value<>(0.01);

    // ===== Rarity Buffs =====
    public static final Value<Boolean> ENABLE_RARITY_BUFFS = new Value<>(true);
    /**
     * Health multipliers rise with rarity, 1.1, 1.25, 1.5 and 2.0 from uncommon to legendary, and
     * damage rises from 1.05 to 1.6. This group has no common entry.
     */
    public static final Value<Double> UNCOMMON_HEALTH_MULTIPLIER = new Value<>(1.1);
    public static final Value<Double> RARE_HEALTH_MULTIPLIER = new Value<>(1.25);
    public static final Value<Double> EPIC_HEALTH_MULTIPLIER = new Value<>(1.5);
    public static final Value<Double> LEGENDARY_HEALTH_MULTIPLIER = new Value<>(2.0);
    public static final Value<Double> UNCOMMON_DAMAGE_MULTIPLIER = new Value<>(1.05);
    public static final Value<Double> RARE_DAMAGE_MULTIPLIER = new Value<>(1.15);
    public static final Value<Double> EPIC_DAMAGE_MULTIPLIER = new Value<>(1.3);
    public static final Value<Double> LEGENDARY_DAMAGE_MULTIPLIER = new Value<>(1.6);

    // ===== XP Scaling by Rarity =====
    public static final Value<Double> UNCOMMON_XP_MULTIPLIER = new Value<>(1.5);
    /**
     * XP multipliers rise the same way, from 1.5 for uncommon to 5.0 for legendary. No common
     * value is defined in this group.
     */
    public static final Value<Double> RARE_XP_MULTIPLIER = new Value<>(2.0);
    public static final Value<Double> EPIC_XP_MULTIPLIER = new Value<>(3.0);
    public static final Value<Double> LEGENDARY_XP_MULTIPLIER = new Value<>(5.0);

    // ===== Shiny =====
    public static final Value<Double> SHINY_CHANCE = new Value<>(1.0);
    public static final Value<Boolean> ENABLE_SHINY_SCALING = new Value<>(true);
    public static final Value<Double> SHINY_EXTRA_XP_MULTIPLIER = new Value<>(2.0);
    /**
     * Unlike the plain buff tables, the shiny health and damage tables include common. Each shiny
     * value is above the matching non-shiny multiplier; for example, rare health is 1.8 against
     * 1.25 and legendary damage is 2.5 against 1.6.
     */
    public static final Value<Double> SHINY_COMMON_HEALTH = new Value<>(1.25);
    public static final Value<Double> SHINY_UNCOMMON_HEALTH = new Value<>(1.5);
    public static final Value<Double> SHINY_RARE_HEALTH = new Value<>(1.8);
    public static final Value<Double> SHINY_EPIC_HEALTH = new Value<>(2.2);
    public static final Value<Double> SHINY_LEGENDARY_HEALTH = new Value<>(3.0);
    public static final Value<Double> SHINY_COMMON_DAMAGE = new Value<>(1.15);
    public static final Value<Double> SHINY_UNCOMMON_DAMAGE = new Value<>(1.3);
    public static final Value<Double> SHINY_RARE_DAMAGE = new Value<>(1.5);
    public static final Value<Double> SHINY_EPIC_DAMAGE = new Value<>(1.8);
    public static final Value<Double> SHINY_LEGENDARY_DAMAGE = new Value<>(2.5);
    public static final Value<Boolean> ENABLE_RARITY_GLOWING = new Value<>(true);

    // ===== Boss Support =====
    public static final Value<Boolean> ALLOW_CANT_CAPTURE_OVERRIDE = new Value<>(false);
    public static final Value<Double> BOSS_HEALTH_THRESHOLD_PERCENT = new Value<>(30.0);

    // ===== Gameplay =====
    public static final Value<Boolean> CONSUME_CAPSULE_IN_CREATIVE = new Value<>(true);
}
