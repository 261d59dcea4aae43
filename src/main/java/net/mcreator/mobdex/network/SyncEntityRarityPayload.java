/*
 * Tells clients the rarity, shiny flag and mood of one entity, keyed by its numeric id, and stores
 * them in RarityClientCache. Client-side getRarity and isShiny read from that cache. Server code
 * sends this from applyRarity to all trackers, and from the start-tracking listener to a single
 * player.
 */
package net.mcreator.mobdex.network;

import net.mcreator.mobdex.client.renderer.RarityClientCache;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Payload to sync entity rarity from server to clients.
 * This is sent when an entity spawns and allows clients to see rarity colors.
 */
public record SyncEntityRarityPayload(int entityId, int rarityOrdinal, boolean isShiny, int moodOrdinal) implements class_8710 {

    public static final class_8710.class_9154<SyncEntityRarityPayload> TYPE = new class_8710.class_9154<>(
            class_2960.method_60655("mobdex", "sync_entity_rarity"));

    /**
     * Wire order is id, rarity ordinal, shiny flag, mood ordinal. Because ordinals are sent, the
     * packet depends on the constant order of MobdexRarity and MobdexMood, and reordering either
     * enum changes what clients decode.
     */
    public static final class_9139<class_2540, SyncEntityRarityPayload> STREAM_CODEC = 
        class_9139.method_56905(
            class_9135.field_48550, SyncEntityRarityPayload::entityId,
            class_9135.field_48550, SyncEntityRarityPayload::rarityOrdinal,
            class_9135.field_48547, SyncEntityRarityPayload::isShiny,
            class_9135.field_48550, SyncEntityRarityPayload::moodOrdinal,
            SyncEntityRarityPayload::new
        );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(SyncEntityRarityPayload payload, IPayloadContext context) {
        // Store rarity info in client-side cache
        context.enqueueWork(() -> {
            RarityClientCache.set(payload.entityId(), payload.rarityOrdinal(), payload.isShiny(), payload.moodOrdinal());
        });
    }
}
