package net.mcreator.mobdex.mixin;

import net.mcreator.mobdex.client.MobdexEntityHelper;
import net.minecraft.class_1297;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public class EntityPersistentDataMixin {
    
    /**
     * Runs at HEAD so the cached data is written into the same tag the entity is saved into; empty
     * compounds are skipped to keep saves free of an empty key.
     */
    @Inject(method = "saveWithoutId", at = @At("HEAD"))
    private void mobdex$save(class_2487 tag, CallbackInfoReturnable<class_2487> cir) {
        class_1297 self = (class_1297) (Object) this;
        class_2487 data = MobdexEntityHelper.PERSISTENT_DATA_CACHE.get(self.method_5667());
        if (data != null && !data.method_33133()) {
            // Stores a copy so later edits to the cache don't change the tag already handed to
            // saving.
            tag.method_10566("MobdexCustomData", data.method_10553());
        }
    }

    /**
     * Restores the cache keyed by the entity's UUID at TAIL, once loading has read that UUID from
     * the tag; a missing or non-compound key leaves the cache untouched.
     */
    @Inject(method = "load", at = @At("TAIL"))
    private void mobdex$load(class_2487 tag, CallbackInfo ci) {
        class_1297 self = (class_1297) (Object) this;
        if (tag.method_10573("MobdexCustomData", 10)) { // 10 = TAG_Compound
            MobdexEntityHelper.PERSISTENT_DATA_CACHE.put(self.method_5667(), tag.method_10562("MobdexCustomData").method_10553());
        }
    }
}
