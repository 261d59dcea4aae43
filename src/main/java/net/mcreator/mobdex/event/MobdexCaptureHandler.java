package net.mcreator.mobdex.event;

import net.mcreator.mobdex.item.MobdexItem;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3966;

/**
 * Entity-interaction handler for the Mobdex mod.
 */
public class MobdexCaptureHandler {

    /**
     * Main capture handler. Fired when a player right-clicks an entity;
     * captures it if the Mobdex Device is in the used hand.
     */
    public static class_1269 onUseEntity(class_1657 player, class_1937 world, class_1268 hand, class_1297 entity, class_3966 hitResult) {
        // The item is read from the hand that triggered this event, so the main-hand and off-hand
        // calls are checked separately.
        class_1799 stack = player.method_5998(hand);
        
        if (stack.method_7909() instanceof MobdexItem && MobdexItem.isValidTarget(entity)) {
            // The cast relies on isValidTarget accepting only entities of this type.
            class_1309 livingTarget = (class_1309) entity;
            return MobdexItem.captureMob(stack, player, livingTarget, hand);
        }
        
        // Empty main hand with the Mobdex Device in the offhand: let the interaction pass
        if (hand == class_1268.field_5808 && stack.method_7960() && player.method_6079().method_7909() instanceof MobdexItem && MobdexItem.isValidTarget(entity)) {
            return class_1269.field_5811;
        }
        
        // Every path that does not capture returns this same result.
        return class_1269.field_5811;
    }

}
