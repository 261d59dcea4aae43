/*
 * Wires the mod up at startup: onInitialize registers data components, items, the creative tab,
 * the common network payloads and the rarity spawn handler, then hooks the capture, mood and
 * command handlers onto Fabric events. Registration order matters where one registry reads
 * another, as with the tab after the items. The mood handler sees entities as they load and unload
 * and sees damage events, where ALLOW_DAMAGE can cancel damage before AFTER_DAMAGE runs.
 */
package net.mcreator.mobdex;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.mcreator.mobdex.command.MobdexCommands;
import net.mcreator.mobdex.event.MobdexCaptureHandler;
import net.mcreator.mobdex.init.ModCreativeTabs;
import net.mcreator.mobdex.init.ModDataComponents;
import net.mcreator.mobdex.init.ModItems;
import net.mcreator.mobdex.mood.MobdexMoodHandler;
import net.mcreator.mobdex.network.FabricNetworkRegistry;
import net.mcreator.mobdex.rarity.MobdexRaritySpawnHandler;
import net.minecraft.class_1309;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point for Mobdex on Fabric: registers content, networking and the event handlers.
 */
public class MobdexMod implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("mobdex");

    @Override
    public void onInitialize() {
        ModDataComponents.init();
        ModItems.init();
        // The tab lists the items, so it comes after them.
        ModCreativeTabs.init();
        FabricNetworkRegistry.registerCommon();
        MobdexRaritySpawnHandler.init();

        UseEntityCallback.EVENT.register(MobdexCaptureHandler::onUseEntity);
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // Only class_1309 instances reach onEntityJoin; other loaded entities are skipped
            // here, yet every unloaded entity is passed to onEntityLeave.
            if (entity instanceof class_1309 living) MobdexMoodHandler.onEntityJoin(living);
        });
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> MobdexMoodHandler.onEntityLeave(entity));
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(MobdexMoodHandler::allowDamage);
        // Only the entity and the source are passed on; both damage amounts and the blocked flag
        // are dropped.
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamageTaken, damageTaken, blocked) ->
                MobdexMoodHandler.afterDamage(entity, source));
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                MobdexCommands.register(dispatcher));
    }
}
