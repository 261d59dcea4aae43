/*
 * Installs an upgrade item from the player's inventory into one of the Mobdex upgrade slots, or
 * ejects it back, depending on isInstall. handle resolves the Mobdex hand, checks slotIndex
 * against UPGRADE_SLOT_COUNT and takes one of two branches. Install asks findMatchingInventoryItem
 * which item type fits the slot, consumes one of it and stores its registry id in that slot.
 * Removal checks that the stored mobs still fit once the slot is emptied, gives the item back and
 * clears the slot. Both branches write the new storage to the stack, sync the inventory and reply
 * with an OpenMobdexScreenPayload, and every refusal returns before changing anything.
 */
package net.mcreator.mobdex.network;

import java.util.Set;

import net.mcreator.mobdex.data.MobdexStorageData;
import net.mcreator.mobdex.init.ModDataComponents;
import net.mcreator.mobdex.init.ModItems;
import net.mcreator.mobdex.item.MobdexItem;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Packet to install or remove a mobdex upgrade in/from a slot.
 *
 * slotIndex:
 *   0 = RAM (6MB / 1MB)
 *   1 = Hostile Chip
 *   2-5 = Cartridge slots (SSD / HDD)
 *
 * isInstall: true = insert upgrade from inventory into slot, false = remove and return to inventory
 * isMainHand: hand holding the mobdex
 */
public record MobdexUpgradePayload(int slotIndex, boolean isInstall, boolean isMainHand) implements class_8710 {
    /**
     * Registered id of this client-to-server payload.
     */
    public static final class_8710.class_9154<MobdexUpgradePayload> TYPE = new class_8710.class_9154<>(
            class_2960.method_60655("mobdex", "mobdex_upgrade")
    );

    /**
     * Wire order is slot index, install flag, hand flag, matching the record components and the
     * constructor.
     */
    public static final class_9139<class_2540, MobdexUpgradePayload> STREAM_CODEC = class_9139.method_56436(
            class_9135.field_49675, MobdexUpgradePayload::slotIndex,
            class_9135.field_48547, MobdexUpgradePayload::isInstall,
            class_9135.field_48547, MobdexUpgradePayload::isMainHand,
            MobdexUpgradePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(MobdexUpgradePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            class_1657 player = context.player();
            // Players that are not server players are ignored.
            if (!(player instanceof class_3222 serverPlayer)) return;

            class_1268 hand = payload.isMainHand() ? class_1268.field_5808 : class_1268.field_5810;
            class_1799 mobdexStack = serverPlayer.method_5998(hand);

            // Tries the other hand when the named one holds no Mobdex; hand keeps the one actually
            // used for the reply.
            if (!(mobdexStack.method_7909() instanceof MobdexItem)) {
                hand = payload.isMainHand() ? class_1268.field_5810 : class_1268.field_5808;
                mobdexStack = serverPlayer.method_5998(hand);
                if (!(mobdexStack.method_7909() instanceof MobdexItem)) return;
            }

            MobdexStorageData storage = mobdexStack.method_57825(ModDataComponents.MOBDEX_STORAGE.get(), MobdexStorageData.EMPTY);
            int slot = payload.slotIndex();
            // Rejects out-of-range slots before any lookup, for example -1 or UPGRADE_SLOT_COUNT
            // itself.
            if (slot < 0 || slot >= MobdexStorageData.UPGRADE_SLOT_COUNT) return;

            if (payload.isInstall()) {
                // An installed upgrade is ejected first; installing over it would lose its item.
                if (!storage.getUpgrade(slot).isEmpty()) return;

                // INSTALLATION: search for matching item in player inventory
                class_1792 targetItem = findMatchingInventoryItem(serverPlayer, slot);
                // No fitting item: shows an overlay message and plays a sound, changing nothing.
                if (targetItem == null) {
                    serverPlayer.method_7353(
                            class_2561.method_48321("message.mobdex.no_upgrade_found",
                                    "§cNo compatible upgrade item found in your inventory!"), true);
                    serverPlayer.method_37908().method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                            class_3417.field_14701, class_3419.field_15248, 1f, 1f);
                    return;
                }

                // Remove item from player inventory
                for (int i = 0; i < serverPlayer.method_31548().method_5439(); i++) {
                    class_1799 invStack = serverPlayer.method_31548().method_5438(i);
                    if (invStack.method_7909() == targetItem) {
                        invStack.method_7934(1);
                        if (invStack.method_7960()) {
                            serverPlayer.method_31548().method_5447(i, class_1799.field_8037);
                        }
                        break;
                    }
                }

                // Store the upgrade id in the MobDex data
                MobdexStorageData newStorage = storage.withUpgrade(slot, class_7923.field_41178.method_10221(targetItem).toString());
                mobdexStack.method_57379(ModDataComponents.MOBDEX_STORAGE.get(), newStorage);

                // Both the open container and the player's inventory container push their changes,
                // so the consumed item disappears on the client.
                serverPlayer.field_7512.method_7623();
                serverPlayer.field_7498.method_7623();

                serverPlayer.method_37908().method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                        class_3417.field_14862.comp_349(), class_3419.field_15248, 0.9f, 1.3f);

                // The reply carries newStorage and whether the Mobdex is in the main hand, so the
                // screen shows the installed upgrade.
                PacketDistributor.sendToPlayer(serverPlayer, new OpenMobdexScreenPayload(hand == class_1268.field_5808, newStorage));

            } else {
                // REMOVAL: clear slot and return item to player inventory
                String currentUpgrade = storage.getUpgrade(slot);
                // Ejecting from an empty slot does nothing.
                if (currentUpgrade.isEmpty()) return;

                // Verify we can actually remove the drive safely
                if (!storage.canRemoveUpgrade(slot)) {
                    // futureCap simulates the emptied slot only to report the capacity in the
                    // message; for example, 12 stored mobs against a resulting capacity of 8 shows
                    // (12) and (8).
                    int futureCap = storage.withUpgrade(slot, "").getMaxCapacity();
                    serverPlayer.method_7353(
                            class_2561.method_48322(
                                    "message.mobdex.cannot_remove_drive",
                                    "§c[MobDex] Cannot eject drive! Stored mobs (%s) exceed resulting capacity (%s).",
                                    storage.size(),
                                    futureCap
                            ),
                            true
                    );
                    serverPlayer.method_37908().method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                            class_3417.field_14701, class_3419.field_15248, 1f, 1f);
                    return;
                }

                // Return item to inventory
                class_2960 itemLoc = class_2960.method_12829(currentUpgrade);
                if (itemLoc != null && class_7923.field_41178.method_10250(itemLoc)) {
                    class_1792 item = class_7923.field_41178.method_10223(itemLoc);
                    class_1799 returnedStack = new class_1799(item);
                    // Hands back one item; if the inventory cannot take it, the item is dropped at
                    // the player instead.
                    if (!serverPlayer.method_31548().method_7394(returnedStack)) {
                        // If there is no space in the inventory, throw it as an item entity
                        serverPlayer.method_7328(returnedStack, false);
                    }
                }

                // An empty string marks the slot as free, the same value used for the capacity
                // simulation above.
                MobdexStorageData newStorage = storage.withUpgrade(slot, "");
                mobdexStack.method_57379(ModDataComponents.MOBDEX_STORAGE.get(), newStorage);

                serverPlayer.field_7512.method_7623();
                serverPlayer.field_7498.method_7623();

                serverPlayer.method_37908().method_43128(null, serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                        class_3417.field_15197, class_3419.field_15248, 0.8f, 1.1f);

                PacketDistributor.sendToPlayer(serverPlayer, new OpenMobdexScreenPayload(hand == class_1268.field_5808, newStorage));
            }
        });
    }

    /**
     * Searches the player inventory for the correct item to install in a slot.
     */
    private static class_1792 findMatchingInventoryItem(class_3222 player, int slot) {
        // Returns the first candidate type that the inventory contains for this slot kind. Only
        // the type is found here, not its position; handle removes the item afterwards.
        if (slot == MobdexStorageData.SLOT_RAM) {
            // RAM: search for RAM_6MB first, then RAM_1MB
            if (player.method_31548().method_18862(Set.of(ModItems.RAM_6MB.get()))) {
                return ModItems.RAM_6MB.get();
            } else if (player.method_31548().method_18862(Set.of(ModItems.RAM_1MB.get()))) {
                return ModItems.RAM_1MB.get();
            }
        } else if (slot == MobdexStorageData.SLOT_HOSTILE_CHIP) {
            // Hostile Chip
            if (player.method_31548().method_18862(Set.of(ModItems.HOSTILE_CHIP.get()))) {
                return ModItems.HOSTILE_CHIP.get();
            }
        } else if (slot >= MobdexStorageData.SLOT_STORAGE_1 && slot <= MobdexStorageData.SLOT_STORAGE_4) {
            // Storage cartridges (prioritize SSD_MOBDEX, otherwise search for HDD_MOBDEX)
            if (player.method_31548().method_18862(Set.of(ModItems.SSD_MOBDEX.get()))) {
                return ModItems.SSD_MOBDEX.get();
            } else if (player.method_31548().method_18862(Set.of(ModItems.HDD_MOBDEX.get()))) {
                return ModItems.HDD_MOBDEX.get();
            }
        }
        // Null when the slot is of no known kind or no candidate is in the inventory; handle then
        // shows the no-upgrade message.
        return null;
    }
}
