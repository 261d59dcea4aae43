/*
 * Implements a held item that captures a mob into a list of tags stored on the stack, and heals
 * those stored tags while the item sits in a server player's inventory. Interacting with a mob
 * runs captureMob, which passes a chain of capacity, chip, tag and boss-health checks before it
 * serializes the mob, writes a new MobdexStorageData back to the stack and removes the mob from
 * the world. Sneak-using the item in the air or on a block sends an OpenMobdexScreenPayload
 * carrying the storage to that player. All state lives in the MOBDEX_STORAGE component, and each
 * change in this file sets a new MobdexStorageData on the stack.
 */
package net.mcreator.mobdex.item;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.mobdex.MobdexMod;
import net.mcreator.mobdex.client.MobdexEntityHelper;
import net.mcreator.mobdex.config.MobdexConfig;
import net.mcreator.mobdex.data.MobdexStorageData;
import net.mcreator.mobdex.init.ModDataComponents;
import net.mcreator.mobdex.init.ModTags;
import net.mcreator.mobdex.network.OpenMobdexScreenPayload;
import net.mcreator.mobdex.rarity.MobdexRarity;
import net.mcreator.mobdex.rarity.MobdexRarityManager;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1531;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9817;
import net.neoforged.neoforge.network.PacketDistributor;

public class MobdexItem extends class_1792 {

    public MobdexItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * Accepts only a class_1309 that is neither a class_1657 nor a class_1531, and only while
     * method_5805 is true and method_31481 is false. Anything else, including null, returns false.
     */
    public static boolean isValidTarget(class_1297 entity) {
        if (!(entity instanceof class_1309 living)) return false;
        if (living instanceof class_1657 || living instanceof class_1531) return false;
        return living.method_5805() && !living.method_31481();
    }

    public static class_1269 captureMob(class_1799 mobdex, class_1657 player, class_1309 target, class_1268 hand) {
        if (!isValidTarget(target)) return class_1269.field_5811;

        // On the client the method reports field_5812 at once and changes nothing. All checks and
        // the capture itself run on the server.
        if (player.method_37908().method_8608()) {
            return class_1269.field_5812;
        }

        // Reads storage from the stack in the given hand, not from the passed mobdex, and falls
        // back to EMPTY when the component is absent.
        class_1799 physicalMobdex = player.method_5998(hand);
        MobdexStorageData storage = physicalMobdex.method_57825(ModDataComponents.MOBDEX_STORAGE.get(), MobdexStorageData.EMPTY);
        if (!storage.canAcceptMob()) {
            player.method_7353(class_2561.method_48322("message.mobdex.full", "§cMobDex is full! (%s/%s)",
                    storage.size(), storage.getMaxCapacity()), true);
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14701, class_3419.field_15248, 1.0f, 0.8f);
            return class_1269.field_5814;
        }

        // Any one of three routes makes a target hostile. A BOSS_MOBS entity therefore needs the
        // chip even if it is neither a class_1569 nor of category field_6302.
        boolean isHostile = target instanceof class_1569 ||
                target.method_5864().method_5891() == class_1311.field_6302 ||
                target.method_5864().method_20210(ModTags.BOSS_MOBS);
        if (isHostile && !storage.hasHostileChip()) {
            player.method_7353(class_2561.method_48321("message.mobdex.hostile_chip_required",
                    "§c[MobDex] Hostile Capture Chip required to capture hostile mobs!"), true);
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15150, class_3419.field_15248, 1.0f, 0.8f);
            return class_1269.field_5814;
        }

        // The CANT_CAPTURE tag is enforced unless the config spec is loaded and the override
        // option is on. An unloaded spec always enforces it.
        boolean allowOverride = MobdexConfig.SPEC.isLoaded() && MobdexConfig.ALLOW_CANT_CAPTURE_OVERRIDE.get();
        if (!allowOverride && target.method_5864().method_20210(ModTags.CANT_CAPTURE)) {
            player.method_7353(class_2561.method_48321("message.mobdex.cant_capture",
                    "§c[MobDex] This entity is immune to capture!"), true);
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15150, class_3419.field_15248, 1.0f, 0.8f);
            return class_1269.field_5814;
        }

        if (target.method_5864().method_20210(ModTags.BOSS_MOBS)) {
            // Without a loaded config the threshold is 30, and a threshold of 0 or below skips the
            // check. Example: 40 health of 100 max gives 40.0, which is above 30, so the capture
            // is refused; 25 of 100 passes.
            double threshold = MobdexConfig.SPEC.isLoaded() ? MobdexConfig.BOSS_HEALTH_THRESHOLD_PERCENT.get() : 30.0;
            if (threshold > 0) {
                double healthPercent = target.method_6032() * 100.0 / target.method_6063();
                if (healthPercent > threshold) {
                    player.method_7353(class_2561.method_48322("message.mobdex.boss_health_too_high",
                            "§c[MobDex] Entity is too powerful! Lower health below %s%% to capture.", String.format("%.0f", threshold)), true);
                    player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_14701, class_3419.field_15248, 1.0f, 0.8f);
                    return class_1269.field_5814;
                }
            }
        }

        // The cast depends on the client-side return above, so only a server level reaches this
        // point.
        class_3218 serverLevel = (class_3218) player.method_37908();

        // Detaches the leash, the passengers and the vehicle before the mob is written out and
        // discarded, so the stored tag is taken from a free-standing mob.
        if (target instanceof class_9817 leashable && leashable.method_60953()) {
            leashable.method_5932(true, true);
        }
        if (target.method_5782()) {
            target.method_5772();
        }
        if (target.method_5765()) {
            target.method_5848();
        }

        class_2487 mobTag = new class_2487();
        target.method_5647(mobTag);

        // Adds the type id, source dimension, rarity, shiny flag and any saved mood beside the
        // serialized fields. The log line below reads the id back from this tag.
        mobTag.method_10582("id", class_1299.method_5890(target.method_5864()).toString());
        mobTag.method_10582("mobdex_dimension", serverLevel.method_27983().method_29177().toString());

        MobdexRarity rarity = MobdexRarityManager.getRarity(target);
        mobTag.method_10582("mobdex_rarity", rarity.name());
        boolean isShiny = MobdexRarityManager.isShiny(target);
        mobTag.method_10556("mobdex_is_shiny", isShiny);

        if (MobdexEntityHelper.getPersistentData(target).method_10545("mobdex_mood")) {
            mobTag.method_10582("mobdex_mood", MobdexEntityHelper.getPersistentData(target).method_10558("mobdex_mood"));
        }

        // The new storage is set on both the hand stack and the passed mobdex, which may be
        // separate objects. The inventory slot is then rewritten and both containers are synced so
        // the client sees the updated stack.
        MobdexStorageData newStorage = storage.withAddedMob(mobTag);
        physicalMobdex.method_57379(ModDataComponents.MOBDEX_STORAGE.get(), newStorage);
        mobdex.method_57379(ModDataComponents.MOBDEX_STORAGE.get(), newStorage);

        if (player instanceof class_3222 serverPlayer) {
            // For field_5808 the selected hotbar slot is written; any other hand writes index 0 of
            // field_7544.
            if (hand == class_1268.field_5808) {
                serverPlayer.method_31548().method_5447(serverPlayer.method_31548().field_7545, physicalMobdex);
            } else {
                serverPlayer.method_31548().field_7544.set(0, physicalMobdex);
            }
            serverPlayer.field_7512.method_7623();
            serverPlayer.field_7498.method_7623();
        }

        String name = target.method_5797() != null ? target.method_5797().getString() : target.method_5476().getString();
        MobdexMod.LOGGER.info("MobDex captured: {} ({}) | Total stored: {}", name, mobTag.method_10558("id"), newStorage.size());

        // Team cleanup runs before method_31472 removes the entity, while the entity is still
        // present.
        MobdexRarityManager.removeEntityFromTeams(serverLevel.method_14170(), target);

        target.method_31472();

        serverLevel.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14879, class_3419.field_15248, 0.8f, 1.2f);
        // Spawns 35 particles, spread 0.3, 0.4 and 0.3 on the three axes, around a point half a
        // block above the target's position.
        serverLevel.method_14199(class_2398.field_11214, target.method_23317(), target.method_23318() + 0.5, target.method_23321(),
                35, 0.3, 0.4, 0.3, 0.1);

        return class_1269.field_5812;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Uses the item's translation key, with "MobDex" as the fallback text.
        return class_2561.method_48321(this.method_7866(stack), "MobDex");
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 player, class_1309 target, class_1268 hand) {
        return captureMob(stack, player, target, hand);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);
        // Only sneaking opens the screen. The server sends the payload with a flag for whether the
        // main hand was used, and both sides return method_29237 with the client flag; a plain use
        // passes through method_22430.
        if (player.method_5715()) {
            if (!level.method_8608() && player instanceof class_3222 serverPlayer) {
                MobdexStorageData storage = itemStack.method_57825(ModDataComponents.MOBDEX_STORAGE.get(), MobdexStorageData.EMPTY);
                MobdexMod.LOGGER.info("Opening Mobdex from air. Total stored: {}", storage.size());
                PacketDistributor.sendToPlayer(serverPlayer, new OpenMobdexScreenPayload(hand == class_1268.field_5808, storage));
            }
            return class_1271.method_29237(itemStack, level.method_8608());
        }
        return class_1271.method_22430(itemStack);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        // Follows the same sneak rule as the air use. A null player, or a player who is not
        // sneaking, falls through to the default block handling.
        if (player != null && player.method_5715()) {
            if (!context.method_8045().method_8608() && player instanceof class_3222 serverPlayer) {
                class_1799 stack = context.method_8041();
                MobdexStorageData storage = stack.method_57825(ModDataComponents.MOBDEX_STORAGE.get(), MobdexStorageData.EMPTY);
                MobdexMod.LOGGER.info("Opening Mobdex clicking on block. Total stored: {}", storage.size());
                PacketDistributor.sendToPlayer(serverPlayer, new OpenMobdexScreenPayload(context.method_20287() == class_1268.field_5808, storage));
            }
            return class_1269.method_29236(context.method_8045().method_8608());
        }
        return super.method_7884(context);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slotId, boolean isSelected) {
        super.method_7888(stack, level, entity, slotId, isSelected);
        if (!level.method_8608() && entity instanceof class_3222 player) {
            MobdexStorageData storage = stack.method_57825(ModDataComponents.MOBDEX_STORAGE.get(), MobdexStorageData.EMPTY);
            int ramLevel = storage.getRamLevel();
            // Healing runs only on the server, for a class_3222 holder, with a RAM level above 0
            // and at least one stored mob.
            if (ramLevel > 0 && !storage.isEmpty()) {
                // Stored mobs regenerate 2 health per pulse; higher RAM levels pulse more often
                int interval = ramLevel >= 6 ? 100 : 600;
                // Example: RAM level 6 pulses when field_6012 is 100, 200 or 300, while RAM level
                // 5 waits for multiples of 600. Between pulses the method returns early.
                if (entity.field_6012 % interval != 0) return;
                boolean anyHealed = false;
                List<class_2487> updatedMobs = new ArrayList<>(storage.mobs());
                for (int i = 0; i < updatedMobs.size(); i++) {
                    class_2487 mobTag = updatedMobs.get(i);
                    // A missing Health key is read as 20, and with no max-health attribute
                    // resolveMaxHealth also gives 20, so such a tag counts as full and is skipped.
                    // Example: 17 of 20 becomes 19, then 20 at the next pulse, capped by Math.min.
                    float currentHealth = mobTag.method_10545("Health") ? mobTag.method_10583("Health") : 20f;
                    float maxHealth = resolveMaxHealth(mobTag);
                    if (currentHealth < maxHealth) {
                        float healed = Math.min(maxHealth, currentHealth + 2.0f);
                        // Edits a copy so the compounds inside the old storage stay unchanged.
                        class_2487 copy = mobTag.method_10553();
                        copy.method_10548("Health", healed);
                        updatedMobs.set(i, copy);
                        anyHealed = true;
                    }
                }
                // The component is rewritten only when some mob gained health, and the folders and
                // upgrades are kept as they were.
                if (anyHealed) {
                    MobdexStorageData newStorage = new MobdexStorageData(updatedMobs, storage.customFolders(), storage.upgrades());
                    stack.method_57379(ModDataComponents.MOBDEX_STORAGE.get(), newStorage);
                }
            }
        }
    }

    /**
     * Scans the "attributes" list (tag type 9, with elements of type 10) for an entry whose id
     * matches either of two spellings, and returns that entry's base value. A null tag, a missing
     * list or no match yields 20.
     */
    private float resolveMaxHealth(class_2487 mobTag) {
        if (mobTag != null && mobTag.method_10573("attributes", 9)) {
            class_2499 list = mobTag.method_10554("attributes", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 attr = list.method_10602(i);
                if ("minecraft:generic.max_health".equals(attr.method_10558("id")) || "max_health".equals(attr.method_10558("id"))) {
                    return (float) attr.method_10574("base");
                }
            }
        }
        return 20.0f;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltipComponents, class_1836 tooltipFlag) {
        MobdexStorageData storage = stack.method_57825(ModDataComponents.MOBDEX_STORAGE.get(), MobdexStorageData.EMPTY);
        // The capacity line is colored field_1065 while space remains and field_1061 once the
        // storage is full.
        tooltipComponents.add(class_2561.method_43470(String.format("§7Capacity: §e%d §7/ §f%d",
                storage.size(), storage.getMaxCapacity())).method_27692(storage.canAcceptMob() ? class_124.field_1065 : class_124.field_1061));

        if (storage.hasHostileChip()) {
            tooltipComponents.add(class_2561.method_43470("§c⚔ Hostile Capture: §aActive"));
        }

        if (storage.getRamLevel() > 0) {
            tooltipComponents.add(class_2561.method_43470(String.format("§b⚡ Memory: §f%d MB RAM", storage.getRamLevel())));
        }

        tooltipComponents.add(class_2561.method_48321("tooltip.mobdex.shift_open", "Shift + Right-Click to open MobDex").method_27692(class_124.field_1080));
        tooltipComponents.add(class_2561.method_48321("tooltip.mobdex.click_capture", "Right-Click on any living mob to capture").method_27692(class_124.field_1080));
        super.method_7851(stack, context, tooltipComponents, tooltipFlag);
    }
}
