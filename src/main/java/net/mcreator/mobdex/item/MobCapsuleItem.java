/*
 * Implements the Mob Cartridge, which carries a saved mob as a class_2487 tag in the STORED_MOB
 * component. Using it on a block face spawns that mob on the server beside the face, writes owner
 * and mood into the mob's persistent data, applies rarity and mood, syncs them to clients and,
 * depending on config, uses up one capsule. Sneaking on a block, or using it in the air, instead
 * tries to add the tag to the first MobDex in the inventory through
 * MobdexStorageData.withAddedMob. The tooltip and tooltip image read the same tag, and an empty or
 * missing tag shows [Empty] and spawns or stores nothing.
 */
package net.mcreator.mobdex.item;

import java.util.List;
import java.util.Optional;

import net.mcreator.mobdex.client.MobdexEntityHelper;
import net.mcreator.mobdex.config.MobdexConfig;
import net.mcreator.mobdex.data.MobdexStorageData;
import net.mcreator.mobdex.init.ModDataComponents;
import net.mcreator.mobdex.init.ModItems;
import net.mcreator.mobdex.item.tooltip.MobCapsuleTooltipComponent;
import net.mcreator.mobdex.mood.MobdexMood;
import net.mcreator.mobdex.mood.MobdexMoodHandler;
import net.mcreator.mobdex.network.SyncEntityRarityPayload;
import net.mcreator.mobdex.rarity.MobdexRarity;
import net.mcreator.mobdex.rarity.MobdexRarityManager;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5455;
import net.minecraft.class_5632;
import net.neoforged.neoforge.network.PacketDistributor;

public class MobCapsuleItem extends class_1792 {

    public MobCapsuleItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Falls back to the literal Mob Cartridge when the translation key has no entry.
        return class_2561.method_48321(method_7866(stack), "Mob Cartridge");
    }

    /**
     * Right-click on a block face to spawn the stored mob.
     * While sneaking, the capsule is stored in the player's MobDex instead if possible.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        // The context's player may be null, so every later use of it is checked; with no player
        // there is no sneak-store and no owner.
        class_1657 player = context.method_8036();

        // Only a sneaking player tries to store first, and if storing fails (empty capsule, no
        // MobDex, or a full one), control falls through to spawning.
        if (player != null && player.method_5715()) {
            if (insertIntoPlayerMobdex(player, context.method_20287())) {
                // The client flag picks the result; only the server branch of
                // insertIntoPlayerMobdex actually changes the MobDex.
                return class_1269.method_29236(context.method_8045().method_8608());
            }
        }

        class_1799 stack = context.method_8041();
        class_2487 mobTag = stack.method_57824(ModDataComponents.STORED_MOB.get());
        // An empty or missing tag means there is nothing to spawn, so the world is left untouched.
        if (mobTag == null || mobTag.method_33133()) {
            return class_1269.field_5811;
        }

        // The client stops here, so every world change below happens on the server, which is what
        // makes the class_3218 cast hold.
        if (context.method_8045().method_8608()) {
            return class_1269.field_5812;
        }

        class_2338 clickedPos = context.method_8037();
        class_2350 face = context.method_8038();
        // Spawns in the block next to the clicked face; for example, clicking the top of (10, 64,
        // 5) gives (10, 65, 5), and the entity then stands at x 10.5 and z 5.5.
        class_2338 spawnPos = clickedPos.method_10093(face);

        class_3218 serverLevel = (class_3218) context.method_8045();

        // Rebuilds the entity from the whole saved tag and moves it before returning it, so it
        // keeps its saved data but not its saved position; it takes the player's method_36454
        // angle, or 0 with no player.
        class_1297 entity = class_1299.method_17842(mobTag, serverLevel, loadedEntity -> {
            loadedEntity.method_5808(
                    spawnPos.method_10263() + 0.5,
                    spawnPos.method_10264(),
                    spawnPos.method_10260() + 0.5,
                    context.method_8036() != null ? context.method_8036().method_36454() : 0.0f,
                    0.0f
            );
            return loadedEntity;
        });

        // A null entity means the tag could not be rebuilt, so the final return is reached and the
        // capsule is kept.
        if (entity != null) {
            if (entity instanceof class_1309 living) {
                if (context.method_8036() != null) {
                    MobdexEntityHelper.getPersistentData(living).method_25927(
                            "mobdex_owner_uuid",
                            context.method_8036().method_5667()
                    );
                }
                // The mood string is copied as stored, without going through MobdexMood, so the
                // entity gets exactly what the capsule held.
                if (mobTag.method_10545("mobdex_mood")) {
                    MobdexEntityHelper.getPersistentData(living).method_10582(
                            "mobdex_mood",
                            mobTag.method_10558("mobdex_mood")
                    );
                } else {
                    // No mood in the stored tag means Normal, even where the saved entity data
                    // still holds an older stance.
                    MobdexEntityHelper.getPersistentData(living).method_10551("mobdex_mood");
                }
            }

            // A level that refuses the entity, e.g. one whose id is already in it, keeps the capsule.
            if (!serverLevel.method_8649(entity)) {
                return class_1269.field_5814;
            }

            // Rarity and shininess are read from the capsule tag, while mood is applied from the
            // persistent data written above and then read back for the packet.
            if (entity instanceof class_1309 living) {
                MobdexRarity rarity = MobdexRarityManager.getRarity(mobTag);
                boolean isShiny = MobdexRarityManager.isShiny(mobTag);
                MobdexRarityManager.applyRarity(living, rarity, isShiny);
                MobdexMoodHandler.applyMood(living);
                MobdexMood mood = MobdexMoodHandler.getMood(living);

                // The payload carries enum ordinals, so client and server must keep MobdexRarity
                // and MobdexMood constants in the same order; the using player also gets a direct
                // copy.
                PacketDistributor.sendToPlayersTrackingEntity(
                        living,
                        new SyncEntityRarityPayload(living.method_5628(), rarity.ordinal(), isShiny, mood.ordinal())
                );

                if (context.method_8036() instanceof class_3222 sp) {
                    PacketDistributor.sendToPlayer(
                            sp,
                            new SyncEntityRarityPayload(living.method_5628(), rarity.ordinal(), isShiny, mood.ordinal())
                    );
                }
            }

            // Sound and 15 particles with a 0.2 spread play at the spawn block, centred by the
            // +0.5 offsets.
            serverLevel.method_8396(null, spawnPos, class_3417.field_14611, class_3419.field_15248, 1.0f, 1.0f);
            serverLevel.method_14199(class_2398.field_11203, spawnPos.method_10263() + 0.5, spawnPos.method_10264() + 0.5, spawnPos.method_10260() + 0.5, 15, 0.2, 0.2, 0.2, 0.05);

            // Consume the capsule from the player's hand in-place
            boolean shouldConsume = context.method_8036() == null
                    || !context.method_8036().method_7337()
                    || !MobdexConfig.SPEC.isLoaded()
                    || MobdexConfig.CONSUME_CAPSULE_IN_CREATIVE.get();

            // A null player, or one whose method_7337 is false, always consumes; otherwise a
            // capsule is consumed only when the config spec is not loaded or
            // CONSUME_CAPSULE_IN_CREATIVE is true.
            if (shouldConsume) {
                // After shrinking, the stack is written back into the selected main-hand slot or
                // offhand slot 0, with an emptied stack replaced by the shared empty constant.
                stack.method_7934(1);
                if (context.method_8036() instanceof class_3222 sp) {
                    // Use the hand from the use context
                    class_1268 actualHand = context.method_20287();
                    if (actualHand == class_1268.field_5808) { // Main hand
                        sp.method_31548().method_5447(
                            sp.method_31548().field_7545,
                            stack.method_7960() ? class_1799.field_8037 : stack
                        );
                    } else { // Offhand
                        sp.method_31548().field_7544.set(
                            0,
                            stack.method_7960() ? class_1799.field_8037 : stack
                        );
                    }
                    // Both of the player's menus are refreshed after the write-back so the new
                    // count reaches the client.
                    sp.field_7512.method_7623();
                    sp.field_7498.method_7623();
                }
            }

            return class_1269.field_21466;
        }

        return class_1269.field_5814;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // Using it in the air only ever tries to store and never spawns; on failure the stack is
        // returned unchanged.
        if (insertIntoPlayerMobdex(player, hand)) {
            return class_1271.method_29237(player.method_5998(hand), level.method_8608());
        }
        return class_1271.method_22430(player.method_5998(hand));
    }

    /**
     * Returns true on both sides when a filled capsule finds a MobDex with room, but only a
     * server-side class_3222 player writes the storage, consumes and hears the success sound. It
     * returns false for an empty capsule, for no MobDex (a 1.2-pitch sound), or for a full MobDex
     * (a message and a 0.8-pitch sound).
     */
    private boolean insertIntoPlayerMobdex(class_1657 player, class_1268 hand) {
        class_1799 capsuleStack = player.method_5998(hand);
        class_2487 mobTag = capsuleStack.method_57824(ModDataComponents.STORED_MOB.get());
        if (mobTag == null || mobTag.method_33133()) {
            return false;
        }

        class_1799 foundMobdex = class_1799.field_8037;
        // Scans slots from index 0 and stops at the first MobDex, so with several the earliest
        // slot gets the mob.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 item = player.method_31548().method_5438(i);
            if (item.method_7909() == ModItems.MOBDEX.get()) {
                foundMobdex = item;
                break;
            }
        }

        if (foundMobdex.method_7960()) {
            if (!player.method_37908().method_8608()) {
                player.method_37908().method_43128(
                        null,
                        player.method_23317(),
                        player.method_23318(),
                        player.method_23321(),
                        class_3417.field_14701,
                        class_3419.field_15248,
                        1.0f,
                        1.2f
                );
            }
            return false;
        }

        // A MobDex that has never stored anything has no component and falls back to EMPTY, so
        // canAcceptMob still gets a value.
        MobdexStorageData storage = foundMobdex.method_57825(ModDataComponents.MOBDEX_STORAGE.get(), MobdexStorageData.EMPTY);
        if (!storage.canAcceptMob()) {
            if (!player.method_37908().method_8608()) {
                // The true flag shows the message as an overlay, and its placeholders are the
                // current size and getMaxCapacity.
                player.method_7353(
                        class_2561.method_48322("message.mobdex.full", "§cMobDex is full! (%s/%s)", storage.size(), storage.getMaxCapacity()),
                        true
                );
                player.method_37908().method_43128(
                        null,
                        player.method_23317(),
                        player.method_23318(),
                        player.method_23321(),
                        class_3417.field_14701,
                        class_3419.field_15248,
                        1.0f,
                        0.8f
                );
            }
            return false;
        }

        if (!player.method_37908().method_8608() && player instanceof class_3222 serverPlayer) {
            // Add mob to storage
            MobdexStorageData newStorage = storage.withAddedMob(mobTag);
            foundMobdex.method_57379(ModDataComponents.MOBDEX_STORAGE.get(), newStorage);

            // Consume the capsule since mob was successfully stored in the dex
            boolean shouldConsume = !player.method_7337()
                    || !MobdexConfig.SPEC.isLoaded()
                    || MobdexConfig.CONSUME_CAPSULE_IN_CREATIVE.get();

            if (shouldConsume) {
                // The same write-back as in useOn, but into the hand passed in, and without the
                // null-player case.
                capsuleStack.method_7934(1);
                if (hand == class_1268.field_5808) { // Main hand
                    serverPlayer.method_31548().method_5447(
                        serverPlayer.method_31548().field_7545,
                        capsuleStack.method_7960() ? class_1799.field_8037 : capsuleStack
                    );
                } else { // Offhand
                    serverPlayer.method_31548().field_7544.set(
                        0,
                        capsuleStack.method_7960() ? class_1799.field_8037 : capsuleStack
                    );
                }

                serverPlayer.field_7512.method_7623();
                serverPlayer.field_7498.method_7623();
            }

            serverPlayer.method_37908().method_43128(
                    null,
                    serverPlayer.method_23317(),
                    serverPlayer.method_23318(),
                    serverPlayer.method_23321(),
                    class_3417.field_14703,
                    class_3419.field_15248,
                    0.9f,
                    1.3f
            );
        }

        return true;
    }

    @Override
    public Optional<class_5632> method_32346(class_1799 stack) {
        class_2487 mobTag = stack.method_57824(ModDataComponents.STORED_MOB.get());
        if (mobTag == null || mobTag.method_33133()) {
            return Optional.empty();
        }
        return Optional.of(new MobCapsuleTooltipComponent(mobTag));
    }

    /**
     * Name order: CustomName parsed to a text component; then the raw CustomName if parsing
     * throws, returns null or gives an empty string; then the type name for the id; and finally
     * the id string itself.
     */
    private String resolveMobName(class_2487 mobTag) {
        if (mobTag == null) return "Unknown";
        if (mobTag.method_10545("CustomName")) {
            try {
                class_2561 comp = class_2561.class_2562.method_10877(
                        mobTag.method_10558("CustomName"),
                        class_5455.field_40585
                );
                if (comp != null && !comp.getString().isEmpty()) {
                    return comp.getString();
                }
            } catch (Exception ignored) {}
            String raw = mobTag.method_10558("CustomName");
            if (!raw.isEmpty()) return raw;
        }
        String entityId = mobTag.method_10558("id");
        Optional<class_1299<?>> typeOpt = class_1299.method_5898(entityId);
        return typeOpt.map(t -> t.method_5897().getString()).orElse(entityId);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltipComponents, class_1836 tooltipFlag) {
        class_2487 mobTag = stack.method_57824(ModDataComponents.STORED_MOB.get());
        if (mobTag != null && !mobTag.method_33133()) {
            String name = resolveMobName(mobTag);
            MobdexRarity rarity = MobdexRarityManager.getRarity(mobTag);
            boolean isShiny = MobdexRarityManager.isShiny(mobTag);

            tooltipComponents.add(class_2561.method_48322("tooltip.mob_capsule.contains", "Contains: §f%s", name));
            if (isShiny) {
                tooltipComponents.add(
                        class_2561.method_43470("§6✨ Shiny Variant")
                                .method_10852(
                                        class_2561.method_43470(" §7(").method_10852(
                                                rarity.getFormattedComponent()
                                        ).method_10852(class_2561.method_43470("§7)"))
                                )
                );
            } else {
                tooltipComponents.add(
                        class_2561.method_43470("§7Rarity: ").method_10852(
                                rarity.getFormattedComponent()
                        )
                );
            }

            // The stance line is skipped when no mood is stored and when it is NORMAL, matching
            // useOn, which treats a missing mood as Normal.
            if (mobTag.method_10545("mobdex_mood")) {
                MobdexMood mood = MobdexMood.fromTag(mobTag);
                if (mood != MobdexMood.NORMAL) {
                    tooltipComponents.add(
                            class_2561.method_43470("§7Stance: ").method_10852(
                                    mood.getFormattedComponent()
                            )
                    );
                }
            }

            tooltipComponents.add(class_2561.method_48321("tooltip.mob_capsule.summon", "§7Right-click on ground: §eSummon mob"));
            tooltipComponents.add(class_2561.method_48321("tooltip.mob_capsule.store", "§7Right-click in air (or Shift): §aStore in MobDex"));
        } else {
            tooltipComponents.add(class_2561.method_48321("tooltip.mob_capsule.empty", "§c[Empty]"));
        }
        // The super call comes last, so any lines it adds follow the mod's own.
        super.method_7851(stack, context, tooltipComponents, tooltipFlag);
    }
}
