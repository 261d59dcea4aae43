/*
 * Handles a player's request to take one stored mob out of a held Mobdex and get it back as a mob
 * capsule. The handler runs as queued work for the sending player. It finds the Mobdex in the
 * requested hand or else the other hand, and checks the index. It writes the shortened storage
 * back onto the stack, builds a capsule holding the removed mob tag, and gives or drops it. It
 * then sends the new storage back in an OpenMobdexScreenPayload and plays a sound.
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
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ReleaseMobPayload(boolean isMainHand, int mobIndex) implements class_8710 {
    
    public static final class_8710.class_9154<ReleaseMobPayload> TYPE = new class_8710.class_9154<>(
            class_2960.method_60655("mobdex", "release_mob"));
    
    public static final class_9139<class_2540, ReleaseMobPayload> STREAM_CODEC = 
        class_9139.method_56435(
            class_9135.field_48547, ReleaseMobPayload::isMainHand,
            class_9135.field_48550, ReleaseMobPayload::mobIndex,
            ReleaseMobPayload::new
        );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
    
    public static void handle(ReleaseMobPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            class_1657 player = context.player();
            
            class_1268 hand = payload.isMainHand() ? class_1268.field_5808 : class_1268.field_5810;
            class_1799 mobdexStack = player.method_5998(hand);
            
            // If the requested hand holds no MobdexItem, the other hand is tried, and hand is
            // reassigned so the later reply names the hand really used. If neither hand holds one,
            // the request is ignored.
            if (!(mobdexStack.method_7909() instanceof MobdexItem)) {
                hand = payload.isMainHand() ? class_1268.field_5810 : class_1268.field_5808;
                mobdexStack = player.method_5998(hand);
                if (!(mobdexStack.method_7909() instanceof MobdexItem)) {
                    return;
                }
            }
            
            MobdexStorageData storage = mobdexStack.method_57825(ModDataComponents.MOBDEX_STORAGE.get(), MobdexStorageData.EMPTY);
            
            // Indexes outside 0..size-1 are rejected before anything changes; with three stored
            // mobs, an index of 3 or -1 returns with storage and inventory untouched.
            if (payload.mobIndex() < 0 || payload.mobIndex() >= storage.size()) {
                return;
            }
            
            // The tag is taken from storage before withRemovedMob, so the capsule receives the mob
            // at the requested index.
            class_2487 mobTag = storage.mobs().get(payload.mobIndex());
            
            // Remove the mob from storage
            MobdexStorageData newStorage = storage.withRemovedMob(payload.mobIndex());
            
            // Update the Mobdex
            mobdexStack.method_57379(ModDataComponents.MOBDEX_STORAGE.get(), newStorage);
            
            // Create Mob Capsule with the mob
            class_1799 capsuleStack = new class_1799(ModItems.MOB_CAPSULE.get());
            capsuleStack.method_57379(ModDataComponents.STORED_MOB.get(), mobTag.method_10553());
            
            // Give capsule to player
            if (!player.method_31548().method_7394(capsuleStack)) {
                player.method_7328(capsuleStack, false);
            }
            
            // Refresh the menu for server and client
            if (player instanceof class_3222 serverPlayer) {
                serverPlayer.field_7512.method_7623();
                serverPlayer.field_7498.method_7623();
                // Sends newStorage directly rather than rereading the stack, and reports the hand
                // found above, which after the fallback may differ from the requested one.
                PacketDistributor.sendToPlayer(serverPlayer, new OpenMobdexScreenPayload(hand == class_1268.field_5808, newStorage));
            }
            
            // Play sound
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15197, class_3419.field_15248, 1.0f, 1.0f);
        });
    }
}
