/*
 * Changes whether a mob's name is shown when RarityOutlineRenderer reports a rarity or mood for
 * it. For those mobs the mob renderer's check is cut short at its start and the answer comes from
 * the parent class's version instead. For every other mob the callback is left alone and the
 * original check runs as usual.
 */
package net.mcreator.mobdex.mixin;

import net.mcreator.mobdex.client.renderer.RarityOutlineRenderer;
import net.minecraft.class_1308;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_922;
import net.minecraft.class_927;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_927.class)
public abstract class MobRendererMixin<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
    protected MobRendererMixin(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    /**
     * cancellable lets setReturnValue end the original method before its own body runs.
     */
    @Inject(method = "shouldShowName(Lnet/minecraft/world/entity/Mob;)Z", at = @At("HEAD"), cancellable = true)
    private void mobdex$shouldShowMobName(T mob, CallbackInfoReturnable<Boolean> cir) {
        if (RarityOutlineRenderer.hasRarityOrMood(mob)) {
            // Use the parent LivingEntityRenderer check directly, skipping MobRenderer's own override.
            cir.setReturnValue(super.method_4055(mob));
        }
    }
}
