/*
 * Applies one edit to the storage of the Mobdex the player holds, chosen by an integer action
 * code: per-mob favorite, mood or folder, or adding or removing a named folder. handle resolves
 * the hand, reads the storage component and lets the switch build a replacement value. Only when a
 * replacement was produced does it write the value back, sync the inventory and send the client an
 * OpenMobdexScreenPayload. mobIndex and stringParam are read per action, and an action that has no
 * use for one of them ignores it.
 */
package net.mcreator.mobdex.network;

import net.mcreator.mobdex.data.MobdexStorageData;
import net.mcreator.mobdex.init.ModDataComponents;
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

/**
 * Packet for various MobDex actions:
 * - Toggle favorite
 * - Set mood
 * - Set folder
 * - Create folder
 * - Delete folder
 */
public record MobdexActionPayload(
        boolean isMainHand,
        int actionType,
        int mobIndex,      // The index of the mob in storage
        String stringParam // New mood or folder for actions that need a string argument
) implements class_8710 {
    /**
     * Registered id of this client-to-server payload.
     */
    public static final class_8710.class_9154<MobdexActionPayload> TYPE = new class_8710.class_9154<>(
            class_2960.method_60655("mobdex", "mobdex_action")
    );

    /**
     * Wire values for actionType; the switch in handle matches against these constants, and any
     * value without a case changes nothing.
     */
    public static final int ACTION_TOGGLE_FAVORITE = 0;
    public static final int ACTION_TOGGLE_LOCK = 1;
    public static final int ACTION_SET_MOB_FOLDER = 2;
    public static final int ACTION_CREATE_FOLDER = 3;
    public static final int ACTION_DELETE_FOLDER = 4;
    public static final int ACTION_SET_MOB_MOOD = 5;

    /**
     * Fields go on the wire in this order: hand flag, action code, mob index, string parameter;
     * decoding passes them to the constructor in the same order.
     */
    public static final class_9139<class_2540, MobdexActionPayload> STREAM_CODEC = class_9139.method_56905(
            class_9135.field_48547, MobdexActionPayload::isMainHand,
            class_9135.field_48550, MobdexActionPayload::actionType,
            class_9135.field_48550, MobdexActionPayload::mobIndex,
            class_9135.field_48554, MobdexActionPayload::stringParam,
            MobdexActionPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(MobdexActionPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            class_1657 player = context.player();
            // Ignored unless the context's player is a server player.
            if (!(player instanceof class_3222 serverPlayer))
                return;

            class_1268 hand = payload.isMainHand() ? class_1268.field_5808 : class_1268.field_5810;
            class_1799 mobdexStack = serverPlayer.method_5998(hand);

            // If the named hand holds no Mobdex, the other hand is tried, and hand records the one
            // used so the reply names it.
            if (!(mobdexStack.method_7909() instanceof MobdexItem)) {
                hand = payload.isMainHand() ? class_1268.field_5810 : class_1268.field_5808;
                mobdexStack = serverPlayer.method_5998(hand);
                if (!(mobdexStack.method_7909() instanceof MobdexItem))
                    return;
            }

            MobdexStorageData storage = mobdexStack.method_57825(ModDataComponents.MOBDEX_STORAGE.get(), MobdexStorageData.EMPTY);
            // newStorage starts as the same reference as storage; the check after the switch
            // compares references to tell whether any case produced a replacement.
            MobdexStorageData newStorage = storage;

            switch (payload.actionType()) {
                case ACTION_TOGGLE_FAVORITE -> {
                    // Per-mob actions need an index inside the current list, for example 0 to 2
                    // for three stored mobs; anything else, negative values included, leaves
                    // storage unchanged.
                    if (payload.mobIndex() >= 0 && payload.mobIndex() < storage.size()) {
                        class_2487 mob = storage.mobs().get(payload.mobIndex());
                        // Reads the favorite flag from the mob's tag; a missing key reads as
                        // false, so the first toggle sets it. The pitch is 1.5 when turning the
                        // flag on and 1.0 when turning it off.
                        boolean current = mob.method_10577("mobdex_favorite");
                        newStorage = storage.withMobFavorite(payload.mobIndex(), !current);
                        serverPlayer.method_37908().method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                                class_3417.field_14627, class_3419.field_15248, 0.6f, current ? 1.0f : 1.5f);
                    }
                }

                case ACTION_SET_MOB_MOOD -> {
                    if (payload.mobIndex() >= 0 && payload.mobIndex() < storage.size()) {
                        // The mood string is passed on exactly as sent, with no trimming and no
                        // blank check.
                        newStorage = storage.withMobMood(payload.mobIndex(), payload.stringParam());
                        serverPlayer.method_37908().method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                                class_3417.field_14627, class_3419.field_15248, 0.6f, 1.4f);
                    }
                }

                case ACTION_SET_MOB_FOLDER -> {
                    if (payload.mobIndex() >= 0 && payload.mobIndex() < storage.size()) {
                        // Passes the folder string through as sent; unlike folder creation and
                        // deletion, it is not trimmed.
                        newStorage = storage.withMobFolder(payload.mobIndex(), payload.stringParam());
                        serverPlayer.method_37908().method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                                class_3417.field_14667, class_3419.field_15248, 0.7f, 1.2f);
                    }
                }

                case ACTION_CREATE_FOLDER -> {
                    // Null or whitespace-only names are rejected, and the name is trimmed before
                    // storing, so " Farm " becomes "Farm".
                    if (payload.stringParam() != null && !payload.stringParam().trim().isEmpty()) {
                        newStorage = storage.withAddedFolder(payload.stringParam().trim());
                        serverPlayer.method_37908().method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                                class_3417.field_17481, class_3419.field_15248, 0.8f, 1.2f);
                    }
                }

                case ACTION_DELETE_FOLDER -> {
                    if (payload.stringParam() != null && !payload.stringParam().trim().isEmpty()) {
                        // Deletion trims the name the same way, so it matches the form creation
                        // stored.
                        newStorage = storage.withRemovedFolder(payload.stringParam().trim());
                        serverPlayer.method_37908().method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                                class_3417.field_19198, class_3419.field_15248, 0.5f, 1.5f);
                    }
                }
            }

            // Differs only when a case ran its with... call; then the value is written back, both
            // containers are synced and the screen is refreshed. Rejected indexes, blank names and
            // unmatched actions send nothing.
            if (newStorage != storage) {
                mobdexStack.method_57379(ModDataComponents.MOBDEX_STORAGE.get(), newStorage);
                serverPlayer.field_7512.method_7623();
                serverPlayer.field_7498.method_7623();
                PacketDistributor.sendToPlayer(serverPlayer, new OpenMobdexScreenPayload(hand == class_1268.field_5808, newStorage));
            }
        });
    }
}
