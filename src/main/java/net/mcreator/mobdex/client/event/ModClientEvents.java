/*
 * Registers, on the client mod event bus only, the factory that turns a MobCapsuleTooltipComponent
 * into its ClientMobCapsuleTooltipComponent renderer.
 */
package net.mcreator.mobdex.client.event;

import net.mcreator.mobdex.client.tooltip.ClientMobCapsuleTooltipComponent;
import net.mcreator.mobdex.item.tooltip.MobCapsuleTooltipComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mobdex", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientEvents {

	@SubscribeEvent
	public static void registerClientTooltipComponentFactories(RegisterClientTooltipComponentFactoriesEvent event) {
		// The constructor reference serves as the factory, so each tooltip data object is wrapped
		// in a new client component built from it.
		event.register(MobCapsuleTooltipComponent.class, ClientMobCapsuleTooltipComponent::new);
	}

}
