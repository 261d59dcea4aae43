/*
 * Connects rarity to the entity lifecycle through Fabric events; each call to init registers
 * another set of listeners. Loading a living entity rolls or restores its tier through
 * onEntityJoin, and unloading a dead or removed one drops it from rarity teams. A player who
 * starts tracking an entity is sent its rarity, shiny flag and mood. All three listeners work from
 * the persistent data that MobdexRarityManager writes.
 */
package net.mcreator.mobdex.rarity;

import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.mcreator.mobdex.client.MobdexEntityHelper;
import net.mcreator.mobdex.config.MobdexConfig;
import net.mcreator.mobdex.mood.MobdexMood;
import net.mcreator.mobdex.mood.MobdexMoodHandler;
import net.mcreator.mobdex.network.SyncEntityRarityPayload;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Automatically assigns rarity and shiny status to spawning mobs based on configured chances.
 */
public class MobdexRaritySpawnHandler {

    public static void init() {
        // Register ENTITY_LOAD for server-side rarity assignment on spawn
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof class_1309 living) {
                // Players and class_1531 entities are skipped here, and again in onEntityJoin
                // because that method is public.
                if (living instanceof class_1657 || living instanceof class_1531) return;
                onEntityJoin(living);
            }
        });

        // Cleanup teams when entities unload or die
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            if (entity instanceof class_1309 living) {
                if (living instanceof class_1657) return;
                // Team membership is cleared only for entities that are removed or at zero health;
                // others keep their team while unloaded.
                if ((living.method_31481() || living.method_6032() <= 0) && world instanceof class_3218 serverLevel) {
                    MobdexRarityManager.removeEntityFromTeams(serverLevel.method_14170(), living);
                }
            }
        });

        // Sync rarity, shiny and mood to players that start tracking an entity
        EntityTrackingEvents.START_TRACKING.register((trackedEntity, player) -> {
            if (trackedEntity instanceof class_1309 living && !(living instanceof class_1657)) {
                MobdexRarity rarity = MobdexRarityManager.getRarity(living);
                boolean isShiny = MobdexRarityManager.isShiny(living);
                MobdexMood mood = MobdexMoodHandler.getMood(living);

                // Entities with all defaults (COMMON, not shiny, NORMAL mood) send no packet.
                if (rarity != MobdexRarity.COMMON || isShiny || mood != MobdexMood.NORMAL) {
                    PacketDistributor.sendToPlayer(player, 
                        new SyncEntityRarityPayload(
                            living.method_5628(),
                            rarity.ordinal(),
                            isShiny,
                            mood.ordinal()
                        )
                    );
                }
            }
        });
    }

    public static void onEntityJoin(class_1309 living) {
        if (living instanceof class_1657 || living instanceof class_1531) return;

        if (living.method_37908().method_8608()) {
            return;
        }

        class_2487 tag = MobdexEntityHelper.getPersistentData(living);

        // applyRarity sets the initialized flag, so each entity is rolled only once; a missing
        // flag reads as false and triggers the roll.
        if (!tag.method_10577(MobdexRarityManager.NBT_INITIALIZED_KEY)) {
            MobdexRarity rolled = MobdexRarity.roll();
            
            boolean isShiny = false;
            if (MobdexConfig.SPEC.isLoaded()) {
                // The shiny roll is independent of the rarity roll and uses the same [0, 100)
                // scale, so a SHINY_CHANCE of 0.5 gives about one shiny mob in 200. With no config
                // loaded, every mob is non-shiny.
                double shinyRoll = ThreadLocalRandom.current().nextDouble() * 100.0;
                isShiny = shinyRoll < MobdexConfig.SHINY_CHANCE.get();
            }
            MobdexRarityManager.applyRarity(living, rolled, isShiny);
        } else {
            MobdexRarity current = MobdexRarityManager.getRarity(living);
            boolean isShiny = MobdexRarityManager.isShiny(living);
            // Reapplying restores buffs, team membership and client sync for non-common or shiny
            // mobs when they load again; common non-shiny mobs skip this.
            if (current != MobdexRarity.COMMON || isShiny) {
                MobdexRarityManager.applyRarity(living, current, isShiny);
            }
        }
    }
}
