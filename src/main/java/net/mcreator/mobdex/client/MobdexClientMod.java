package net.mcreator.mobdex.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;
import net.mcreator.mobdex.client.renderer.RarityOutlineRenderer;
import net.mcreator.mobdex.client.tooltip.ClientMobCapsuleTooltipComponent;
import net.mcreator.mobdex.item.tooltip.MobCapsuleTooltipComponent;
import net.mcreator.mobdex.network.FabricNetworkRegistry;
import net.minecraft.class_1309;
import net.minecraft.class_310;

/**
 * Client-side entry point for Mobdex on Fabric.
 * <p>
 * Responsibilities:
 * <ul>
 *   <li>Registers the client-side network handlers via {@link FabricNetworkRegistry#registerClient()}.</li>
 *   <li>Maps {@link MobCapsuleTooltipComponent} instances to their
 *       client renderer counterpart via {@link ClientMobCapsuleTooltipComponent}.</li>
 *   <li>Drives the rarity particle animation for nearby living entities
 *       every world tick via {@link RarityOutlineRenderer#tickEntityParticles}.</li>
 * </ul>
 */
public class MobdexClientMod implements ClientModInitializer {

	/**
	 * Called by Fabric Loader during client initialization.
	 * Sets up networking, tooltip rendering, and particle animation.
	 */
	@Override
	public void onInitializeClient() {
		FabricNetworkRegistry.registerClient();

		// Returning null leaves every other tooltip data type to other handlers or the default
		// rendering.
		TooltipComponentCallback.EVENT.register(data -> {
			if (data instanceof MobCapsuleTooltipComponent c) return new ClientMobCapsuleTooltipComponent(c);
			return null;
		});

		// Runs only while a world is loaded, once per client world tick, so particle timing
		// follows world ticks and not frames.
		ClientTickEvents.END_WORLD_TICK.register(world -> {
			class_310 mc = class_310.method_1551();
			// The player can be null while joining or leaving a world; the search box is built
			// from the player.
			if (mc.field_1724 != null) {
				// The search box is the player's bounding box grown by 32 blocks on each side, so
				// only nearby living entities animate.
				for (class_1309 living :
						world.method_18467(class_1309.class,
						mc.field_1724.method_5829().method_1014(32.0))) {
					RarityOutlineRenderer.tickEntityParticles(living);
				}
			}

		});
	}

}
