/*
 * Immutable holder of one compound tag, passed along as class_5632 tooltip data.
 */
package net.mcreator.mobdex.item.tooltip;

import net.minecraft.class_2487;
import net.minecraft.class_5632;

public record MobCapsuleTooltipComponent(class_2487 mobTag) implements class_5632 {

}
