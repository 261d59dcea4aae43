/*
 * Wires the Mobdex packets into Fabric networking. registerCommon declares the four
 * client-to-server and two server-to-client payload types with their codecs, then attaches the
 * server receivers; registerClient attaches the client receivers. Each receiver moves onto its
 * side's executor, wraps the player and that executor in a small IPayloadContext adapter, and
 * forwards to the payload's static handle method, so the handlers can be written against that
 * interface alone. registerClient uses client-only API and belongs to client setup.
 */
package net.mcreator.mobdex.network;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Registers all Mobdex network packets with Fabric's networking API.
 */
public class FabricNetworkRegistry {

    /**
     * Payload types are registered before any receiver, so every handled payload already has a
     * codec for its direction when its receiver is added.
     */
    public static void registerCommon() {
        PayloadTypeRegistry.playC2S().register(InsertCapsulePayload.TYPE, InsertCapsulePayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(MobdexActionPayload.TYPE, MobdexActionPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(MobdexUpgradePayload.TYPE, MobdexUpgradePayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(ReleaseMobPayload.TYPE, ReleaseMobPayload.STREAM_CODEC);

        PayloadTypeRegistry.playS2C().register(OpenMobdexScreenPayload.TYPE, OpenMobdexScreenPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(SyncEntityRarityPayload.TYPE, SyncEntityRarityPayload.STREAM_CODEC);

        // The receiver body is posted to the server executor, and the handler posts its own work
        // again through enqueueWork, so game state is only touched from tasks on the server
        // executor.
        ServerPlayNetworking.registerGlobalReceiver(InsertCapsulePayload.TYPE, (payload, context) -> {
            context.server().execute(() -> {
                IPayloadContext payloadContext = createServerContext(context.player(), context.server());
                InsertCapsulePayload.handle(payload, payloadContext);
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(MobdexActionPayload.TYPE, (payload, context) -> {
            context.server().execute(() -> {
                IPayloadContext payloadContext = createServerContext(context.player(), context.server());
                MobdexActionPayload.handle(payload, payloadContext);
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(MobdexUpgradePayload.TYPE, (payload, context) -> {
            context.server().execute(() -> {
                IPayloadContext payloadContext = createServerContext(context.player(), context.server());
                MobdexUpgradePayload.handle(payload, payloadContext);
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(ReleaseMobPayload.TYPE, (payload, context) -> {
            context.server().execute(() -> {
                IPayloadContext payloadContext = createServerContext(context.player(), context.server());
                ReleaseMobPayload.handle(payload, payloadContext);
            });
        });
    }

    public static void registerClient() {
        // Client receivers follow the same two-step pattern, posting to the client executor before
        // calling the handler.
        ClientPlayNetworking.registerGlobalReceiver(OpenMobdexScreenPayload.TYPE, (payload, context) -> {
            context.client().execute(() -> {
                IPayloadContext payloadContext = createClientContext(context.player(), context.client());
                OpenMobdexScreenPayload.handle(payload, payloadContext);
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(SyncEntityRarityPayload.TYPE, (payload, context) -> {
            context.client().execute(() -> {
                IPayloadContext payloadContext = createClientContext(context.player(), context.client());
                SyncEntityRarityPayload.handle(payload, payloadContext);
            });
        });
    }

    /**
     * Adapter that exposes only the sending player and a way to schedule work; enqueueWork
     * delegates to the server's execute, so a handler's body is queued on the server thread.
     */
    private static IPayloadContext createServerContext(class_1657 player, MinecraftServer server) {
        return new IPayloadContext() {
            @Override
            public class_1657 player() {
                return player;
            }

            @Override
            public void enqueueWork(Runnable runnable) {
                server.execute(runnable);
            }
        };
    }

    /**
     * Client counterpart of createServerContext: player() returns the player from the Fabric
     * client context, and enqueueWork posts to the client executor.
     */
    private static IPayloadContext createClientContext(class_1657 player, class_310 client) {
        return new IPayloadContext() {
            @Override
            public class_1657 player() {
                return player;
            }

            @Override
            public void enqueueWork(Runnable runnable) {
                client.execute(runnable);
            }
        };
    }
}
