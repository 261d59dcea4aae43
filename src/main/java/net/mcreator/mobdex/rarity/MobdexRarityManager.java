/*
 * Applies a rarity tier and shiny flag to a living entity and reads them back. applyRarity writes
 * both into the entity's persistent data and sets health and damage modifiers from config. On a
 * class_3218 level it also moves the entity into the matching colored scoreboard team and
 * broadcasts a SyncEntityRarityPayload to trackers. Reads come from persistent data on the server,
 * but on the client from RarityClientCache and then the team name, so client results depend on
 * those packets having arrived.
 */
package net.mcreator.mobdex.rarity;

import net.mcreator.mobdex.client.MobdexEntityHelper;
import net.mcreator.mobdex.client.renderer.RarityClientCache;
import net.mcreator.mobdex.config.MobdexConfig;
import net.mcreator.mobdex.mood.MobdexMood;
import net.mcreator.mobdex.mood.MobdexMoodHandler;
import net.mcreator.mobdex.network.SyncEntityRarityPayload;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2487;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_270;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.neoforged.neoforge.network.PacketDistributor;

public class MobdexRarityManager {
    /**
     * These keys live in saved entity data, so renaming them makes existing mobs lose their
     * rarity. The initialized flag stops MobdexRaritySpawnHandler from rolling an entity twice.
     */
    public static final String NBT_RARITY_KEY = "mobdex_rarity";
    public static final String NBT_INITIALIZED_KEY = "mobdex_rarity_initialized";
    public static final String NBT_IS_SHINY_KEY = "mobdex_is_shiny";

    // Modifier IDs for rarity buffs
    private static final class_2960 HEALTH_MODIFIER_ID = class_2960.method_60655("mobdex", "rarity_health_modifier");
    private static final class_2960 DAMAGE_MODIFIER_ID = class_2960.method_60655("mobdex", "rarity_damage_modifier");

    /**
     * Creates one team per non-common tier, named by getTeamName and set to that tier's
     * formatting. An existing team only has its formatting corrected, and its other options are
     * left as they are. Once the teams exist, repeated calls create nothing new.
     */
    public static void ensureTeams(class_269 scoreboard) {
        for (MobdexRarity rarity : MobdexRarity.values()) {
            if (rarity == MobdexRarity.COMMON) continue;

            class_268 team = scoreboard.method_1153(rarity.getTeamName());
            if (team == null) {
                team = scoreboard.method_1171(rarity.getTeamName());
                team.method_1141(rarity.getFormatting());
                team.method_1143(false);
                team.method_1135(false);
                team.method_1145(class_270.class_271.field_1437);
                team.method_1149(class_270.class_272.field_1442);
            } else {
                if (team.method_1202() != rarity.getFormatting()) {
                    team.method_1141(rarity.getFormatting());
                }
            }
        }
    }

    /**
     * Keeps the shiny flag the entity already has, so only the tier changes.
     */
    public static void applyRarity(class_1309 entity, MobdexRarity rarity) {
        boolean currentShiny = isShiny(entity);
        applyRarity(entity, rarity, currentShiny);
    }

    /**
     * Persistent data and buffs are written on either side. Team membership and syncing happen
     * only when the level is a class_3218.
     */
    public static void applyRarity(class_1309 entity, MobdexRarity rarity, boolean isShiny) {
        if (entity == null) return;

        class_2487 tag = MobdexEntityHelper.getPersistentData(entity);
        tag.method_10582(NBT_RARITY_KEY, rarity.name());
        tag.method_10556(NBT_IS_SHINY_KEY, isShiny);
        tag.method_10556(NBT_INITIALIZED_KEY, true);

        // Apply stat buffs
        applyAttributeBuffs(entity, rarity, isShiny);

        if (entity.method_37908() instanceof class_3218 serverLevel) {
            class_269 scoreboard = serverLevel.method_14170();
            ensureTeams(scoreboard);

            // Always remove from previous teams first
            removeEntityFromTeams(scoreboard, entity);

            // Check if glowing is enabled in config
            boolean glowingEnabled = !MobdexConfig.SPEC.isLoaded() || MobdexConfig.ENABLE_RARITY_GLOWING.get();

            // Team membership is keyed by method_5845, the same string removeEntityFromTeams
            // checks. The entity's own glow flag is set to false in both branches, so only team
            // membership differs.
            if (rarity != MobdexRarity.COMMON && glowingEnabled) {
                class_268 team = scoreboard.method_1153(rarity.getTeamName());
                if (team != null) {
                    scoreboard.method_1172(entity.method_5845(), team);
                }
                entity.method_5834(false);  // Managed by scoreboard team
            } else {
                // Common mob, no glow, or glowing disabled
                entity.method_5834(false);
            }

            // Get mood and sync to clients
            MobdexMood mood = MobdexMoodHandler.getMood(entity);
            // Only players already tracking the entity get this packet. Players who start tracking
            // later receive the same data from the start-tracking listener in
            // MobdexRaritySpawnHandler.
            PacketDistributor.sendToPlayersTrackingEntity(
                entity,
                new SyncEntityRarityPayload(entity.method_5628(), rarity.ordinal(), isShiny, mood.ordinal())
            );
        }
    }

    /**
     * Applies stat buffs to a mob based on its rarity and shiny status.
     */
    private static void applyAttributeBuffs(class_1309 entity, MobdexRarity rarity, boolean isShiny) {
        // Without loaded config no modifier is touched, so any buffs set earlier stay on the
        // entity.
        if (!MobdexConfig.SPEC.isLoaded()) return;

        boolean rarityBuffs = MobdexConfig.ENABLE_RARITY_BUFFS.get();
        boolean shinyScaling = MobdexConfig.ENABLE_SHINY_SCALING.get() && isShiny;

        if (!rarityBuffs && !shinyScaling) return;

        double baseHealthMult = 1.0;
        double baseDamageMult = 1.0;
        double shinyHealthMult = 1.0;
        double shinyDamageMult = 1.0;

        // COMMON keeps a base multiplier of 1.0, but a shiny COMMON can still be buffed through
        // the shiny multipliers below.
        if (rarityBuffs && rarity != MobdexRarity.COMMON) {
            baseHealthMult = switch (rarity) {
                case UNCOMMON -> MobdexConfig.UNCOMMON_HEALTH_MULTIPLIER.get();
                case RARE -> MobdexConfig.RARE_HEALTH_MULTIPLIER.get();
                case EPIC -> MobdexConfig.EPIC_HEALTH_MULTIPLIER.get();
                case LEGENDARY -> MobdexConfig.LEGENDARY_HEALTH_MULTIPLIER.get();
                default -> 1.0;
            };

            baseDamageMult = switch (rarity) {
                case UNCOMMON -> MobdexConfig.UNCOMMON_DAMAGE_MULTIPLIER.get();
                case RARE -> MobdexConfig.RARE_DAMAGE_MULTIPLIER.get();
                case EPIC -> MobdexConfig.EPIC_DAMAGE_MULTIPLIER.get();
                case LEGENDARY -> MobdexConfig.LEGENDARY_DAMAGE_MULTIPLIER.get();
                default -> 1.0;
            };
        }

        if (shinyScaling) {
            shinyHealthMult = switch (rarity) {
                case COMMON -> MobdexConfig.SHINY_COMMON_HEALTH.get();
                case UNCOMMON -> MobdexConfig.SHINY_UNCOMMON_HEALTH.get();
                case RARE -> MobdexConfig.SHINY_RARE_HEALTH.get();
                case EPIC -> MobdexConfig.SHINY_EPIC_HEALTH.get();
                case LEGENDARY -> MobdexConfig.SHINY_LEGENDARY_HEALTH.get();
            };

            shinyDamageMult = switch (rarity) {
                case COMMON -> MobdexConfig.SHINY_COMMON_DAMAGE.get();
                case UNCOMMON -> MobdexConfig.SHINY_UNCOMMON_DAMAGE.get();
                case RARE -> MobdexConfig.SHINY_RARE_DAMAGE.get();
                case EPIC -> MobdexConfig.SHINY_EPIC_DAMAGE.get();
                case LEGENDARY -> MobdexConfig.SHINY_LEGENDARY_DAMAGE.get();
            };
        }

        // Rarity and shiny multipliers combine as a product: a rare health multiplier of 1.5 with
        // a shiny one of 2.0 gives 3.0, which is added as a modifier amount of 2.0.
        double totalHealthMult = baseHealthMult * shinyHealthMult;
        double totalDamageMult = baseDamageMult * shinyDamageMult;

        // Apply health buff
        class_1324 healthAttr = entity.method_5996(class_5134.field_23716);
        if (healthAttr != null) {
            // Max health is read before the modifier changes, so the heal below can tell whether
            // the maximum grew.
            float oldMaxHealth = entity.method_6063();
            // The old modifier is removed before the multiplier is checked, so a total of 1.0 or
            // less leaves no rarity modifier at all. This clears buffs when a tier drops or the
            // config changes.
            healthAttr.method_6200(HEALTH_MODIFIER_ID);
            if (totalHealthMult > 1.0) {
                healthAttr.method_26837(new class_1322(
                    HEALTH_MODIFIER_ID,
                    totalHealthMult - 1.0,
                    class_1322.class_1323.field_6330
                ));
                // Heals to the new max health only when the buff raised it, and otherwise only keeps
                // health within the max, so reapplying on load keeps the damage a mob has taken.
                entity.method_6033(entity.method_6063() > oldMaxHealth ? entity.method_6063() : entity.method_6032());
            }
        }

        // Apply damage buff
        class_1324 damageAttr = entity.method_5996(class_5134.field_23721);
        if (damageAttr != null) {
            damageAttr.method_6200(DAMAGE_MODIFIER_ID);
            if (totalDamageMult > 1.0) {
                damageAttr.method_26837(new class_1322(
                    DAMAGE_MODIFIER_ID,
                    totalDamageMult - 1.0,
                    class_1322.class_1323.field_6330
                ));
            }
        }
    }

    /**
     * Checks each non-common team and removes the entity only from teams that list it; an entity
     * in no rarity team is left alone.
     */
    public static void removeEntityFromTeams(class_269 scoreboard, class_1297 entity) {
        if (scoreboard == null || entity == null) return;
        String uuid = entity.method_5845();
        for (MobdexRarity rarity : MobdexRarity.values()) {
            if (rarity == MobdexRarity.COMMON) continue;
            class_268 team = scoreboard.method_1153(rarity.getTeamName());
            if (team != null && team.method_1204().contains(uuid)) {
                scoreboard.method_1157(uuid, team);
            }
        }
    }

    public static MobdexRarity getRarity(class_1309 entity) {
        if (entity == null) return MobdexRarity.COMMON;

        // On the client, a COMMON cache entry is treated as unknown, so the team name is tried
        // next. An entity with no useful cache entry and no matching team reports COMMON.
        if (entity.method_37908().method_8608()) {
            // CLIENT-SIDE: First check the cache populated by SyncEntityRarityPayload
            MobdexRarity cached = RarityClientCache.getRarity(entity.method_5628());
            if (cached != MobdexRarity.COMMON) {
                return cached;
            }

            // Fallback: Check scoreboard team
            if (entity.method_5781() != null) {
                String teamName = entity.method_5781().method_1197();
                for (MobdexRarity r : MobdexRarity.values()) {
                    if (r != MobdexRarity.COMMON && r.getTeamName().equalsIgnoreCase(teamName)) {
                        return r;
                    }
                }
            }
            return MobdexRarity.COMMON;
        }

        // SERVER-SIDE: Read from entity NBT
        class_2487 tag = MobdexEntityHelper.getPersistentData(entity);
        if (tag.method_10545(NBT_RARITY_KEY)) {
            return MobdexRarity.fromString(tag.method_10558(NBT_RARITY_KEY));
        }
        return MobdexRarity.COMMON;
    }

    /**
     * Reads a bare compound with no side check; a null tag or a missing key gives COMMON.
     */
    public static MobdexRarity getRarity(class_2487 tag) {
        if (tag != null && tag.method_10545(NBT_RARITY_KEY)) {
            return MobdexRarity.fromString(tag.method_10558(NBT_RARITY_KEY));
        }
        return MobdexRarity.COMMON;
    }

    /**
     * Checks if an entity is marked as shiny.
     */
    public static boolean isShiny(class_1309 entity) {
        if (entity == null) return false;

        // Client answers come only from the cache. Unlike getRarity there is no team fallback,
        // because teams are per tier only.
        if (entity.method_37908().method_8608()) {
            return RarityClientCache.isShiny(entity.method_5628());
        }

        class_2487 tag = MobdexEntityHelper.getPersistentData(entity);
        return tag.method_10577(NBT_IS_SHINY_KEY);
    }

    /**
     * Checks if a CompoundTag contains a shiny flag.
     */
    public static boolean isShiny(class_2487 tag) {
        return tag != null && tag.method_10577(NBT_IS_SHINY_KEY);
    }

    /**
     * Sets the shiny status for an entity and reapplies buffs.
     */
    public static void setShiny(class_1309 entity, boolean isShiny) {
        // Goes through the full applyRarity path, so besides buffs it also resets team membership
        // and sends a sync packet. On a client, the tier comes from the cache or the team.
        if (entity == null) return;
        MobdexRarity currentRarity = getRarity(entity);
        applyRarity(entity, currentRarity, isShiny);
    }
}
