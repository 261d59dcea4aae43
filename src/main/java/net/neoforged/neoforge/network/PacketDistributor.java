package net.neoforged.neoforge.network;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

/**
 * Compat shim for NeoForge's PacketDistributor API.
 * Maps to Fabric Networking API for packet sending.
 */
public class PacketDistributor {

    public static void sendToServer(class_8710 payload) {
        ClientPlayNetworking.send(payload);
    }

    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        // Players without a connection object are silently skipped instead of being handed to
        // Fabric.
        if (player != null && player.field_13987 != null) {
            ServerPlayNetworking.send(player, payload);
        }
    }

    // Tracking is approximated by sending to every player within 128 blocks of the entity.
    public static void sendToPlayersTrackingEntity(class_1297 entity, class_8710 payload) {
        // Entities whose level is not a server level (client side) are skipped, so calling this on
        // the client sends nothing.
        if (entity == null || !(entity.method_37908() instanceof class_3218 serverLevel)) return;
        for (class_3222 player : serverLevel.method_18456()) {
            // Squared distance is compared against 128 squared to avoid a square root; a player
            // exactly 128 blocks away still receives the payload.
            if (player.method_5858(entity) <= 128 * 128) {
                ServerPlayNetworking.send(player, payload);
            }
        }
    }
}
