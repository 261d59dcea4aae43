/*
 * Carries a single hand flag from client to server, and on the server moves one stored mob from a
 * capsule in the player's inventory into the Mobdex the player holds. handle works out which hand
 * holds the Mobdex and scans the inventory for the first capsule with a non-empty stored-mob tag.
 * It then checks capacity, writes the enlarged storage back onto the Mobdex stack, consumes one
 * capsule, syncs the inventory and answers with an OpenMobdexScreenPayload carrying the new
 * storage. Every failure path returns before anything is changed, playing a sound, plus a message
 * when the Mobdex is full.
 */
package net.mcreator.mobdex.network;

import net.mcreator.mobdex.data.MobdexStorageData;
import net.mcreator.mobdex.init.ModDataComponents;
import net.mcreator.mobdex.init.ModItems;
import net.mcreator.mobdex.item.MobdexItem;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Packet from client to server: player wants to insert a mob capsule into their Mobdex.
 */
public record InsertCapsulePayload(boolean isMainHand) implements class_8710 {
    /**
     * Identifier under which this payload type is registered for the client-to-server direction.
     */
    public static final class_8710.class_9154<InsertCapsulePayload> TYPE = new class_8710.class_9154<>(
            class_2960.method_60655("mobdex", "insert_capsule")
    );

    /**
     * Encodes only the boolean hand flag; decoding rebuilds the record through its constructor.
     */
    public static final class_9139<class_2540, InsertCapsulePayload> STREAM_CODEC = class_9139.method_56434(
            class_9135.field_48547, InsertCapsulePayload::isMainHand,
            InsertCapsulePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(InsertCapsulePayload payload, IPayloadContext context) {
        // Use enqueueWork to ensure we're on the main thread
        context.enqueueWork(() -> {
            class_1657 player = context.player();
            // Only server players go on; a context whose player is not a server player does
            // nothing.
            if (!(player instanceof class_3222 serverPlayer))
                return;

            // Use the hand from the packet
            class_1268 hand = payload.isMainHand() ? class_1268.field_5808 : class_1268.field_5810;
            class_1799 mobdexStack = serverPlayer.method_5998(hand);

            // Falls back to the other hand and keeps that choice in hand, so the reply reports
            // where the Mobdex really is: a packet saying main hand with the Mobdex in the off
            // hand ends up sending false.
            if (!(mobdexStack.method_7909() instanceof MobdexItem)) {
                hand = payload.isMainHand() ? class_1268.field_5810 : class_1268.field_5808;
                mobdexStack = serverPlayer.method_5998(hand);
                if (!(mobdexStack.method_7909() instanceof MobdexItem))
                    return;
            }

            // Find mob capsule in inventory
            class_1799 foundCapsule = class_1799.field_8037;
            int foundSlot = -1;
            // Scans every inventory slot index; the first capsule whose stored-mob tag is present
            // and non-empty wins, so empty capsules are skipped, and foundSlot stays -1 only when
            // nothing matched.
            for (int i = 0; i < serverPlayer.method_31548().method_5439(); i++) {
                class_1799 item = serverPlayer.method_31548().method_5438(i);
                if (item.method_7909() == ModItems.MOB_CAPSULE.get()) {
                    class_2487 mobTag = item.method_57824(ModDataComponents.STORED_MOB.get());
                    if (mobTag != null && !mobTag.method_33133()) {
                        foundCapsule = item;
                        foundSlot = i;
                        break;
                    }
                }
            }

            // No usable capsule was found: plays a sound at pitch 1.2 and stops without a message.
            if (foundCapsule.method_7960()) {
                serverPlayer.method_37908().method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                        class_3417.field_14701, class_3419.field_15248, 1f, 1.2f);
                return;
            }

            // Read mob tag from capsule
            class_2487 mobTag = foundCapsule.method_57824(ModDataComponents.STORED_MOB.get());

            // Insert into MobDex
            MobdexStorageData storage = mobdexStack.method_57825(ModDataComponents.MOBDEX_STORAGE.get(), MobdexStorageData.EMPTY);

            // Capacity is checked before the capsule is touched, so a full Mobdex leaves the
            // capsule intact; the message fills in size and maximum, for example (10/10).
            if (!storage.canAcceptMob()) {
                serverPlayer.method_7353(
                        class_2561.method_48322(
                                "message.mobdex.full",
                                "§cMobDex is full! (%s/%s)",
                                storage.size(),
                                storage.getMaxCapacity()
                        ),
                        true
                );
                serverPlayer.method_37908().method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                        class_3417.field_14701, class_3419.field_15248, 1f, 0.8f);
                return;
            }

            // withAddedMob yields the storage value to keep; it only takes effect once it is set
            // back on the Mobdex stack on the next line.
            MobdexStorageData newStorage = storage.withAddedMob(mobTag);
            mobdexStack.method_57379(ModDataComponents.MOBDEX_STORAGE.get(), newStorage);

            // Consume the capsule
            foundCapsule.method_7934(1);
            if (foundCapsule.method_7960()) {
                serverPlayer.method_31548().method_5447(foundSlot, class_1799.field_8037);
            }

            // Force sync inventory and container to client
            serverPlayer.field_7512.method_7623();
            serverPlayer.field_7498.method_7623();

            serverPlayer.method_37908().method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                    class_3417.field_14703, class_3419.field_15248, 0.9f, 1.3f);

            // The reply flag is true only when the Mobdex ended up in the main hand, and it
            // carries newStorage so the client screen shows the added mob.
            PacketDistributor.sendToPlayer(serverPlayer, new OpenMobdexScreenPayload(hand == class_1268.field_5808, newStorage));
        });
    }
}
