/*
 * Registers a /mobdex command tree for sources that pass the method_9259(2) check. Its subcommands
 * either spawn a living entity with a chosen rarity and shiny flag, or read and change the rarity,
 * shiny flag and mood of the living entity the executing player is looking at. State changes go
 * through MobdexRarityManager or MobdexMoodHandler first. A SyncEntityRarityPayload then sends the
 * rarity ordinal, shiny flag and mood ordinal to clients. The crosshair subcommands share one
 * 15-block ray search and return 1 on success, or 0 after an error message when nothing is hit.
 */
package net.mcreator.mobdex.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.mcreator.mobdex.mood.MobdexMood;
import net.mcreator.mobdex.mood.MobdexMoodHandler;
import net.mcreator.mobdex.network.SyncEntityRarityPayload;
import net.mcreator.mobdex.rarity.MobdexRarity;
import net.mcreator.mobdex.rarity.MobdexRarityManager;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1675;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2232;
import net.minecraft.class_2277;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_5250;
import net.minecraft.class_7923;
import net.neoforged.neoforge.network.PacketDistributor;

public class MobdexCommands {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The spawn branch takes entity and rarity, then optionally shiny, then optionally pos.
        // The shorter forms pass false and null, so a position can only be given after an explicit
        // shiny value, as in "spawn <entity> <rarity> false <pos>".
        dispatcher.register(
            class_2170.method_9247("mobdex")
                .requires(src -> src.method_9259(2)) // Permission Level 2+
                .then(class_2170.method_9247("spawn")
                    .then(class_2170.method_9244("entity", class_2232.method_9441())
                        .suggests(MobdexCommands::suggestEntities)
                        .then(class_2170.method_9244("rarity", StringArgumentType.word())
                            .suggests(MobdexCommands::suggestRarities)
                            .executes(ctx -> spawnEntity(ctx, false, null))
                            .then(class_2170.method_9244("shiny", BoolArgumentType.bool())
                                .executes(ctx -> spawnEntity(ctx, BoolArgumentType.getBool(ctx, "shiny"), null))
                                .then(class_2170.method_9244("pos", class_2277.method_9737())
                                    .executes(ctx -> spawnEntity(ctx, BoolArgumentType.getBool(ctx, "shiny"), class_2277.method_9736(ctx, "pos")))
                                )
                            )
                        )
                    )
                )
                .then(class_2170.method_9247("setrarity")
                    .then(class_2170.method_9244("rarity", StringArgumentType.word())
                        .suggests(MobdexCommands::suggestRarities)
                        .executes(MobdexCommands::setTargetRarity)
                    )
                )
                .then(class_2170.method_9247("setshiny")
                    .then(class_2170.method_9244("shiny", BoolArgumentType.bool())
                        .executes(MobdexCommands::setTargetShiny)
                    )
                )
                .then(class_2170.method_9247("setmood")
                    .then(class_2170.method_9244("mood", StringArgumentType.word())
                        .suggests(MobdexCommands::suggestMoods)
                        .executes(MobdexCommands::setTargetMood)
                    )
                )
                .then(class_2170.method_9247("inspect")
                    .executes(MobdexCommands::inspectTarget))
        );
    }

    private static CompletableFuture<Suggestions> suggestEntities(CommandContext<class_2168> context, SuggestionsBuilder builder) {
        // Offers every key of the field_41177 registry, the same registry spawnEntity looks the id
        // up in, so completions line up with the ids spawn accepts.
        return class_2172.method_9270(
                class_7923.field_41177.method_10235(),
                builder
        );
    }

    private static CompletableFuture<Suggestions> suggestRarities(CommandContext<class_2168> context, SuggestionsBuilder builder) {
        // Suggests each rarity's getId(), so the ids are what MobdexRarity.fromString receives
        // when a suggestion is picked.
        for (MobdexRarity rarity : MobdexRarity.values()) {
            builder.suggest(rarity.getId());
        }
        return builder.buildFuture();
    }

    /**
     * A null customPos falls back to the source's own position from method_9222. Returns 1 once a
     * living entity is spawned and 0 for an unknown id or a non-living type. A non-living entity
     * is created but never added to the level.
     */
    private static int spawnEntity(CommandContext<class_2168> context, boolean isShiny, class_243 customPos) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3218 level = source.method_9225();
        class_2960 entityId = class_2232.method_9443(context, "entity");
        String rarityStr = StringArgumentType.getString(context, "rarity");

        MobdexRarity rarity = MobdexRarity.fromString(rarityStr);

        class_1299<?> entityType = class_7923.field_41177.method_10223(entityId);
        // A registry id can parse correctly yet name no entity, for which the entity registry
        // answers its default type; such an id returns 0 as a failed command.
        if (entityType == null || !class_7923.field_41177.method_10250(entityId)) {
            source.method_9213(class_2561.method_43470("Unknown entity type: " + entityId));
            return 0;
        }

        class_243 pos = customPos != null ? customPos : source.method_9222();
        class_1297 entity = entityType.method_5883(level);

        if (entity instanceof class_1309 living) {
            // The random float is scaled by 360 to give a random facing, so 0.25 gives a yaw of
            // 90; the pitch stays 0.
            living.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, level.field_9229.method_43057() * 360.0f, 0.0f);
            level.method_8649(living);

            // Rarity is applied only after the entity has been added to the level with
            // method_8649.
            MobdexRarityManager.applyRarity(living, rarity, isShiny);

            // The sync payload goes only to the command's own player. Sources whose entity is not
            // a player get the feedback message but send no payload.
            if (source.method_9228() instanceof class_3222 player) {
                MobdexMood mood = MobdexMoodHandler.getMood(living);
                // The payload carries enum ordinals, so the values sent depend on the declaration
                // order of MobdexRarity and MobdexMood.
                PacketDistributor.sendToPlayer(player, new SyncEntityRarityPayload(living.method_5628(), rarity.ordinal(), isShiny, mood.ordinal()));
            }

            class_5250 msg = class_2561.method_43470("Spawned ").method_10852(rarity.getFormattedComponent());
            if (isShiny) {
                msg.method_10852(class_2561.method_43470(" ✨ SHINY").method_27695(class_124.field_1065, class_124.field_1067));
            }
            // Coordinates are printed with one decimal each, so a position of 12.34, 64.0, -3.06
            // reads "12.3, 64.0, -3.1".
            msg.method_10852(class_2561.method_43470(" " + living.method_5476().getString() + " at " + String.format("%.1f, %.1f, %.1f", pos.field_1352, pos.field_1351, pos.field_1350)));
            
            source.method_9226(() -> msg, true);
            return 1;
        } else {
            source.method_9213(class_2561.method_43470("Entity is not a LivingEntity: " + entityId));
            return 0;
        }
    }

    /**
     * Returns the first living entity hit along the player's view within the reach, or null when
     * the ray search finds none.
     */
    private static class_1309 getTargetLivingEntity(class_3222 player) {
        class_243 eyePos = player.method_33571();
        class_243 viewVec = player.method_5828(1.0F);
        double reach = 15.0D;
        // The ray runs from the eye position to a point 15 blocks along the view vector.
        class_243 targetPos = eyePos.method_1019(viewVec.method_1021(reach));
        
        // Only entities inside this box are tested: the player's bounding box stretched 15 blocks
        // along the view vector, then grown by 1.5 on every side.
        class_238 searchBox = player.method_5829().method_18804(viewVec.method_1021(reach)).method_1014(1.5D);
        
        // The filter keeps living entities other than the player and drops those for which
        // method_7325 is true. The last argument is the squared reach, 15 × 15 = 225.
        class_3966 hit = class_1675.method_18075(
            player, 
            eyePos, 
            targetPos, 
            searchBox, 
            e -> e instanceof class_1309 && !e.method_7325() && e != player, 
            reach * reach
        );
        
        if (hit != null && hit.method_17782() instanceof class_1309 target) {
            return target;
        }
        return null;
    }

    /**
     * The target's current shiny flag is read first and passed back into applyRarity, so changing
     * rarity leaves shiny as it was.
     */
    private static int setTargetRarity(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        String rarityStr = StringArgumentType.getString(context, "rarity");
        MobdexRarity rarity = MobdexRarity.fromString(rarityStr);

        class_1309 target = getTargetLivingEntity(player);
        if (target != null) {
            boolean isShiny = MobdexRarityManager.isShiny(target);
            MobdexRarityManager.applyRarity(target, rarity, isShiny);

            MobdexMood mood = MobdexMoodHandler.getMood(target);
            // The same payload goes to every player tracking the target and, separately, to the
            // executing player.
            PacketDistributor.sendToPlayersTrackingEntity(target, new SyncEntityRarityPayload(target.method_5628(), rarity.ordinal(), isShiny, mood.ordinal()));
            PacketDistributor.sendToPlayer(player, new SyncEntityRarityPayload(target.method_5628(), rarity.ordinal(), isShiny, mood.ordinal()));

            source.method_9226(() -> class_2561.method_43470("Set rarity of " + target.method_5476().getString() + " to ").method_10852(rarity.getFormattedComponent()), true);
            return 1;
        } else {
            source.method_9213(class_2561.method_43470("No living entity in crosshair within 15 blocks!"));
            return 0;
        }
    }

    /**
     * Mirror of setTargetRarity: the stored rarity is read and reapplied so only the shiny flag
     * changes.
     */
    private static int setTargetShiny(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        boolean isShiny = BoolArgumentType.getBool(context, "shiny");

        class_1309 target = getTargetLivingEntity(player);
        if (target != null) {
            MobdexRarity rarity = MobdexRarityManager.getRarity(target);
            MobdexRarityManager.applyRarity(target, rarity, isShiny);

            MobdexMood mood = MobdexMoodHandler.getMood(target);
            PacketDistributor.sendToPlayersTrackingEntity(target, new SyncEntityRarityPayload(target.method_5628(), rarity.ordinal(), isShiny, mood.ordinal()));
            PacketDistributor.sendToPlayer(player, new SyncEntityRarityPayload(target.method_5628(), rarity.ordinal(), isShiny, mood.ordinal()));

            // The § codes colour the value inline, gold for TRUE and red for FALSE, without
            // building styled components.
            source.method_9226(() -> class_2561.method_43470("Set Shiny status of " + target.method_5476().getString() + " to: " + (isShiny ? "§6✨ TRUE" : "§cFALSE")), true);
            return 1;
        } else {
            source.method_9213(class_2561.method_43470("No living entity in crosshair within 15 blocks!"));
            return 0;
        }
    }

    private static CompletableFuture<Suggestions> suggestMoods(CommandContext<class_2168> context, SuggestionsBuilder builder) {
        for (MobdexMood mood : MobdexMood.values()) {
            builder.suggest(mood.getId());
        }
        return builder.buildFuture();
    }

    /**
     * Unlike the rarity commands, the mood is stored through MobdexMoodHandler.applyMood together
     * with the executing player's method_5667 value.
     */
    private static int setTargetMood(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        String moodStr = StringArgumentType.getString(context, "mood");
        MobdexMood mood = MobdexMood.fromString(moodStr);

        class_1309 target = getTargetLivingEntity(player);
        if (target != null) {
            MobdexMoodHandler.applyMood(target, mood, player.method_5667());

            // Rarity and shiny are read after the mood is applied, so the payload carries the
            // target's stored rarity and shiny values next to the new mood.
            MobdexRarity rarity = MobdexRarityManager.getRarity(target);
            boolean isShiny = MobdexRarityManager.isShiny(target);
            PacketDistributor.sendToPlayersTrackingEntity(target, new SyncEntityRarityPayload(target.method_5628(), rarity.ordinal(), isShiny, mood.ordinal()));
            PacketDistributor.sendToPlayer(player, new SyncEntityRarityPayload(target.method_5628(), rarity.ordinal(), isShiny, mood.ordinal()));

            source.method_9226(() -> class_2561.method_43470("Set mood of " + target.method_5476().getString() + " to: ").method_10852(mood.getFormattedComponent()), true);
            return 1;
        } else {
            source.method_9213(class_2561.method_43470("No living entity in crosshair within 15 blocks!"));
            return 0;
        }
    }

    /**
     * Read-only: it changes nothing, sends no payload, and prints one feedback line per field,
     * with a seventh line only when the entity has the damage attribute.
     */
    private static int inspectTarget(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();

        class_1309 target = getTargetLivingEntity(player);
        if (target != null) {
            MobdexRarity rarity = MobdexRarityManager.getRarity(target);
            boolean isShiny = MobdexRarityManager.isShiny(target);
            MobdexMood mood = MobdexMoodHandler.getMood(target);

            float maxHp = target.method_6063();
            float hp = target.method_6032();
            
            class_1324 dmgAttr = target.method_5996(class_5134.field_23721);
            // The 0.0 fallback only lets the value be assigned; it is never printed, because the
            // damage line appears only when dmgAttr is non-null.
            double damage = dmgAttr != null ? dmgAttr.method_6194() : 0.0D;

            source.method_9226(() -> class_2561.method_43470("§b=== [MobDex Inspection] ==="), false);
            // The name is followed by the registry id of the entity's type from
            // class_1299.method_5890, so renamed mobs still show what they are.
            source.method_9226(() -> class_2561.method_43470("§7Name: §f" + target.method_5476().getString() + " §7(" + class_1299.method_5890(target.method_5864()) + ")"), false);
            source.method_9226(() -> class_2561.method_43470("§7Rarity: ").method_10852(rarity.getFormattedComponent()), false);
            source.method_9226(() -> class_2561.method_43470("§7Shiny Variant: " + (isShiny ? "§6✨ YES (Shiny)" : "§7No")), false);
            source.method_9226(() -> class_2561.method_43470("§7Mood/Stance: ").method_10852(mood.getFormattedComponent()), false);
            // Health is shown to one decimal, for example 12.5 of 20 prints "12.5 / 20.0 HP".
            source.method_9226(() -> class_2561.method_43470(String.format("§7Health: §c%.1f / %.1f HP", hp, maxHp)), false);
            if (dmgAttr != null) {
                source.method_9226(() -> class_2561.method_43470(String.format("§7Attack Damage: §e%.1f", damage)), false);
            }
            return 1;
        } else {
            source.method_9213(class_2561.method_43470("No living entity in crosshair within 15 blocks!"));
            return 0;
        }
    }

}
