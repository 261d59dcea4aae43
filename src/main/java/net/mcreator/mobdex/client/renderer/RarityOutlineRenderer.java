/*
 * Decides which living entities get Mobdex extras on the client and produces them. hasRarityOrMood
 * gates on liveness, config and distance, and getBadgedNameTag builds a styled badge text on top
 * of that gate. tickEntityParticles emits a dust spiral per rarity plus random sparkles for shiny
 * entities, with its own lighter checks and without the config flag or distance limit. Rarity and
 * shiny come from MobdexRarityManager, but mood is read from RarityClientCache by entity id, so a
 * mood badge appears only once the cache holds that id.
 */
package net.mcreator.mobdex.client.renderer;

import net.mcreator.mobdex.config.MobdexConfig;
import net.mcreator.mobdex.mood.MobdexMood;
import net.mcreator.mobdex.rarity.MobdexRarity;
import net.mcreator.mobdex.rarity.MobdexRarityManager;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import net.minecraft.class_638;

import org.joml.Vector3f;

/** Client-side name tag badges and particle effects for rare, shiny and mood living entities. */
public class RarityOutlineRenderer {
    /**
     * Built once and reused for every particle: an RGB vector with 0..1 components, and a second
     * argument that grows with rarity from 1.25 to 1.80.
     */
    private static final class_2390 UNCOMMON_DUST = new class_2390(
            new Vector3f(0.20F, 1.00F, 0.25F), 1.25F);
    private static final class_2390 RARE_DUST = new class_2390(
            new Vector3f(0.20F, 0.85F, 1.00F), 1.40F);
    private static final class_2390 EPIC_DUST = new class_2390(
            new Vector3f(0.95F, 0.25F, 1.00F), 1.60F);
    private static final class_2390 LEGENDARY_DUST = new class_2390(
            new Vector3f(1.00F, 0.85F, 0.10F), 1.80F);

    /** Check if an entity should have a soft custom rarity/mood render effect. */
    public static boolean hasRarityOrMood(class_1309 living) {
        // Null, class_1657 instances, entities failing method_5805 and entities for which
        // method_5767 is true all get no effect.
        if (living == null || living instanceof class_1657 || !living.method_5805() || living.method_5767()) {
            return false;
        }
        // The config flag is only consulted once the spec is loaded; before that the effect stays
        // on.
        if (MobdexConfig.SPEC.isLoaded()
                && !MobdexConfig.ENABLE_RARITY_GLOWING.get()) {
            return false;
        }
        // With no local player (field_1724 null) the range check is skipped; the limit is compared
        // against 1024, so the value tested is a squared distance.
        class_310 mc = class_310.method_1551();
        // Only within 32 blocks of the local player
        if (mc.field_1724 != null && mc.field_1724.method_5858(living) > 32.0 * 32.0) {
            return false;
        }
        MobdexRarity rarity = MobdexRarityManager.getRarity(living);
        boolean shiny = MobdexRarityManager.isShiny(living);
        // Read from the client cache, so an id that was never set counts as NORMAL.
        MobdexMood mood = RarityClientCache.getMood(living.method_5628());
        boolean hasRarity = rarity != null && rarity != MobdexRarity.COMMON;
        boolean hasMood = mood != null && mood != MobdexMood.NORMAL;
        // Any one of the three qualifies; a COMMON, non-shiny entity with a non-NORMAL mood still
        // gets a badge.
        return hasRarity || shiny || hasMood;
    }

    /** Builds a rarity/shiny/mood badge, followed by the visible custom name if there is one. */
    public static class_2561 getBadgedNameTag(class_1309 living, class_2561 original) {
        // Plain entities keep the text they were given unchanged.
        if (!hasRarityOrMood(living)) {
            return original;
        }
        MobdexRarity rarity = MobdexRarityManager.getRarity(living);
        boolean shiny = MobdexRarityManager.isShiny(living);
        MobdexMood mood = RarityClientCache.getMood(living.method_5628());
        boolean hasRarity = rarity != null && rarity != MobdexRarity.COMMON;
        boolean hasMood = mood != null && mood != MobdexMood.NORMAL;

        class_5250 badge = class_2561.method_43473();
        if (hasRarity) {
            // Only COMMON could reach default, and hasRarity already excludes it.
            String icon = switch (rarity) {
                case UNCOMMON -> "★";
                case RARE -> "✦";
                case EPIC -> "✧";
                case LEGENDARY -> "✪";
                default -> "◆";
            };
            // Example: RARE gives "[✦ " plus the upper-cased display name plus "]", styled with
            // the rarity formatting and class_124.field_1067.
            badge.method_10852(class_2561.method_43470("[" + icon + " " + rarity.getDisplayName().toUpperCase() + "]")
                    .method_27695(rarity.getFormatting(), class_124.field_1067));
        }
        if (shiny) {
            // A space is added only after an earlier segment, so the badge never starts with a
            // space.
            if (!badge.getString().isEmpty()) badge.method_10852(class_2561.method_43470(" "));
            badge.method_10852(class_2561.method_43470("[✨ SHINY]")
                    .method_27695(class_124.field_1065, class_124.field_1067));
        }
        if (hasMood) {
            if (!badge.getString().isEmpty()) badge.method_10852(class_2561.method_43470(" "));
            badge.method_10852(class_2561.method_43470("[" + mood.getIcon() + " " + mood.getDisplayNameEn().toUpperCase() + "]")
                    .method_27695(mood.getFormatting(), class_124.field_1067));
        }
        class_2561 customName = living.method_5797();
        // The custom name is appended only when method_16914 is true and the name is non-null;
        // otherwise the badge alone replaces the original text.
        if (living.method_16914() && customName != null) {
            return badge.method_10852(class_2561.method_43470(" ")).method_10852(customName);
        }
        return badge;
    }

    /** Spawns small non-vanilla particles around rare or shiny creatures. */
    public static void tickEntityParticles(class_1309 entity) {
        // The entity must be non-null here, since there is no null test before these calls.
        if (entity instanceof class_1657 || !entity.method_5805() || entity.method_5767()) {
            return;
        }
        MobdexRarity rarity = MobdexRarityManager.getRarity(entity);
        boolean shiny = MobdexRarityManager.isShiny(entity);
        // Mood alone gives no particles; only a non-COMMON rarity or shiny continues.
        if ((rarity == null || rarity == MobdexRarity.COMMON) && !shiny) {
            return;
        }
        // Particles are spawned only when the entity's world is a class_638.
        if (!(entity.method_37908() instanceof class_638 level)) {
            return;
        }
        // field_6012 drives the animation, so angle and height advance as it grows.
        int t = entity.field_6012;
        float width = entity.method_17681();
        float height = entity.method_17682();
        // Example: a width of 0.6 gives a radius of 0.6*0.55+0.25 = 0.58.
        float radius = width * 0.55F + 0.25F;

        if (rarity != null && rarity != MobdexRarity.COMMON) {
            class_2390 dust = switch (rarity) {
                case UNCOMMON -> UNCOMMON_DUST;
                case RARE -> RARE_DUST;
                case EPIC -> EPIC_DUST;
                case LEGENDARY -> LEGENDARY_DUST;
                default -> null;
            };
            if (dust != null) {
                // UNCOMMON emits one particle on even t and none on odd t; higher rarities emit 2,
                // 3 or 4 every call.
                int count = switch (rarity) {
                    case UNCOMMON -> (t % 2 == 0) ? 1 : 0;
                    case LEGENDARY -> 4;
                    case EPIC -> 3;
                    case RARE -> 2;
                    default -> 0;
                };
                // Particles spiral upwards around the entity
                for (int i = 0; i < count; i++) {
                    // Particles sit 2π/count apart and the ring turns 0.18 radians per step of t;
                    // Math.max keeps the divisor at least 1.
                    double angle = t * 0.18 + i * (Math.PI * 2.0 / Math.max(1, count));
                    // The height fraction wraps in [0,1) so the spiral restarts at the feet; with
                    // count 4 and t 10, i=1 gives (0.4+0.25)%1 = 0.65 of the height.
                    double yOffset = ((t * 0.04) + (i / (double) Math.max(1, count))) % 1.0;
                    double px = entity.method_23317() + Math.cos(angle) * radius;
                    double py = entity.method_23318() + yOffset * height;
                    double pz = entity.method_23321() + Math.sin(angle) * radius;
                    // Each dust particle drifts straight up at 0.015 with no sideways speed.
                    level.method_8406(dust, px, py, pz, 0.0, 0.015, 0.0);
                }
            }
        }

        if (shiny) {
            // Two sparkles when t is a multiple of 3, otherwise one.
            int count = (t % 3) == 0 ? 2 : 1;
            for (int i = 0; i < count; i++) {
                // Horizontal offsets are centred by subtracting 0.5 and scaled by 1.4 times the
                // width; the vertical offset is scaled by height + 0.2.
                double px = entity.method_23317() + (entity.method_59922().method_43058() - 0.5) * (width * 1.40);
                double py = entity.method_23318() + entity.method_59922().method_43058() * (height + 0.20);
                double pz = entity.method_23321() + (entity.method_59922().method_43058() - 0.5) * (width * 1.40);
                level.method_8406(class_2398.field_29643, px, py, pz, 0.0, 0.04, 0.0);
            }
        }
    }
}
