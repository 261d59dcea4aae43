/*
 * Carries a hand flag and a Mobdex storage snapshot to the client and opens the Mobdex screen
 * there with that snapshot. STREAM_CODEC writes the flag and then the storage, and rebuilds the
 * record in the same order. handle defers opening the screen to queued work on the receiving side.
 * ReleaseMobPayload sends this after changing storage, so the screen shows the updated contents.
 */
package net.mcreator.mobdex.network;

import net.mcreator.mobdex.client.MobdexClientHelper;
import net.mcreator.mobdex.data.MobdexStorageData;
import net.minecraft.class_1268;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenMobdexScreenPayload(boolean isMainHand, MobdexStorageData storage) implements class_8710 {
    
    public static final class_8710.class_9154<OpenMobdexScreenPayload> TYPE = new class_8710.class_9154<>(
            class_2960.method_60655("mobdex", "open_mobdex_screen"));
    
    public static final class_9139<class_2540, OpenMobdexScreenPayload> STREAM_CODEC = 
        class_9139.method_56435(
            class_9135.field_48547, OpenMobdexScreenPayload::isMainHand,
            MobdexStorageData.STREAM_CODEC, OpenMobdexScreenPayload::storage,
            OpenMobdexScreenPayload::new
        );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
    
    public static void handle(OpenMobdexScreenPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // True selects field_5808 and false selects field_5810, which matches how
            // ReleaseMobPayload sets the flag from the hand it actually used.
            class_1268 hand = payload.isMainHand() ? class_1268.field_5808 : class_1268.field_5810;
            MobdexClientHelper.openScreenWithStorage(hand, payload.storage());
        });
    }
}
