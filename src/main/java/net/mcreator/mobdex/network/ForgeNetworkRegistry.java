/*
 * Builds one play-phase payload channel named mobdex:main with two client-bound and four
 * server-bound payload types, and offers send helpers for the server, one player or all players
 * tracking an entity. Each incoming payload is decoded by its stream codec, then its handler runs
 * through enqueueWork and receives a small adapter that presents the Forge packet context as a
 * NeoForge IPayloadContext. init must run before any send; until then CHANNEL is null and the send
 * helpers drop payloads without error.
 */
package net.mcreator.mobdex.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.Channel;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;

public class ForgeNetworkRegistry {
    /**
     * Stays null until init assigns it; every send helper checks for null before use.
     */
    public static Channel<CustomPacketPayload> CHANNEL;

    public static void init() {
        CHANNEL = ChannelBuilder.named(ResourceLocation.fromNamespaceAndPath("mobdex", "main"))
                .payloadChannel()
                .play()
                    .clientbound()
                        .add(SyncEntityRarityPayload.TYPE, SyncEntityRarityPayload.STREAM_CODEC.cast(), (payload, ctx) -> {
                            // The handler is deferred through enqueueWork rather than run inline,
                            // so it does not execute on the network thread.
                            ctx.enqueueWork(() -> SyncEntityRarityPayload.handle(payload, createClientContext(ctx)));
                            // Marks the packet handled straight after queueing, before the queued
                            // work has run.
                            ctx.setPacketHandled(true);
                        })
                        .add(OpenMobdexScreenPayload.TYPE, OpenMobdexScreenPayload.STREAM_CODEC.cast(), (payload, ctx) -> {
                            ctx.enqueueWork(() -> OpenMobdexScreenPayload.handle(payload, createClientContext(ctx)));
                            ctx.setPacketHandled(true);
                        })
                    .serverbound()
                        .add(InsertCapsulePayload.TYPE, InsertCapsulePayload.STREAM_CODEC.cast(), (payload, ctx) -> {
                            ctx.enqueueWork(() -> InsertCapsulePayload.handle(payload, createServerContext(ctx)));
                            ctx.setPacketHandled(true);
                        })
                        .add(MobdexActionPayload.TYPE, MobdexActionPayload.STREAM_CODEC.cast(), (payload, ctx) -> {
                            ctx.enqueueWork(() -> MobdexActionPayload.handle(payload, createServerContext(ctx)));
                            ctx.setPacketHandled(true);
                        })
                        .add(MobdexUpgradePayload.TYPE, MobdexUpgradePayload.STREAM_CODEC.cast(), (payload, ctx) -> {
                            ctx.enqueueWork(() -> MobdexUpgradePayload.handle(payload, createServerContext(ctx)));
                            ctx.setPacketHandled(true);
                        })
                        .add(ReleaseMobPayload.TYPE, ReleaseMobPayload.STREAM_CODEC.cast(), (payload, ctx) -> {
                            ctx.enqueueWork(() -> ReleaseMobPayload.handle(payload, createServerContext(ctx)));
                            ctx.setPacketHandled(true);
                        })
                .build();
    }

    /**
     * Returns without sending when init has not run yet.
     */
    public static void sendToServer(CustomPacketPayload payload) {
        if (CHANNEL != null) {
            CHANNEL.send(payload, PacketDistributor.SERVER.noArg());
        }
    }

    /**
     * Skips the send when the channel is not built or no target player is given.
     */
    public static void sendToPlayer(net.minecraft.server.level.ServerPlayer player, CustomPacketPayload payload) {
        if (CHANNEL != null && player != null) {
            CHANNEL.send(payload, PacketDistributor.PLAYER.with(player));
        }
    }

    /**
     * Reaches every player tracking the given entity; a null entity or unbuilt channel sends
     * nothing.
     */
    public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload) {
        if (CHANNEL != null && entity != null) {
            CHANNEL.send(payload, PacketDistributor.TRACKING_ENTITY.with(entity));
        }
    }

    /**
     * Adapts a server-side context for server-bound payloads, so their handle methods written
     * against IPayloadContext can run on Forge.
     */
    private static net.neoforged.neoforge.network.handling.IPayloadContext createServerContext(net.minecraftforge.event.network.CustomPayloadEvent.Context ctx) {
        return new net.neoforged.neoforge.network.handling.IPayloadContext() {
            @Override
            public net.minecraft.world.entity.player.Player player() {
                // The sender is the player whose client sent the payload.
                return ctx.getSender();
            }

            @Override
            public void enqueueWork(Runnable runnable) {
                ctx.enqueueWork(runnable);
            }
        };
    }

    /**
     * Adapts a context for client-bound payloads, where no sender exists.
     */
    private static net.neoforged.neoforge.network.handling.IPayloadContext createClientContext(net.minecraftforge.event.network.CustomPayloadEvent.Context ctx) {
        return new net.neoforged.neoforge.network.handling.IPayloadContext() {
            @Override
            public net.minecraft.world.entity.player.Player player() {
                // Reports the local client player instead, which can be null while no world is
                // loaded.
                return net.minecraft.client.Minecraft.getInstance().player;
            }

            @Override
            public void enqueueWork(Runnable runnable) {
                ctx.enqueueWork(runnable);
            }
        };
    }
}
