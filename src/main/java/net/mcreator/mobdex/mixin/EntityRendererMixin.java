/*
 * Replaces the name-tag text at the start of every name-tag render. Living entities get the
 * component returned by RarityOutlineRenderer.getBadgedNameTag, and any other entity keeps its
 * original text.
 */
package net.mcreator.mobdex.mixin;

import net.mcreator.mobdex.client.renderer.RarityOutlineRenderer;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_897.class)
public class EntityRendererMixin<T extends class_1297> {
    /**
     * argsOnly limits the match to the method's parameters, so the text component argument is the
     * one swapped.
     */
    @ModifyVariable(method = "renderNameTag", at = @At("HEAD"), argsOnly = true)
    private class_2561 mobdex$modifyNameTag(class_2561 original, T entity) {
        if (entity instanceof class_1309 living) {
            return RarityOutlineRenderer.getBadgedNameTag(living, original);
        }
        return original;
    }
}
