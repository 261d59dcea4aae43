/*
 * Defines an item that carries one of three upgrade kinds, plus a fixed fallback name and fixed
 * tooltip lines given at construction. Its display name is built from the item's own translation
 * key, with the English name as the text shown when no translation exists. Its tooltip puts the
 * stored lines ahead of whatever the superclass adds.
 */
package net.mcreator.mobdex.item.upgrade;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class MobdexUpgradeItem extends class_1792 {

    public enum UpgradeType {
        RAM("RAM Module"),
        CHIP("Hostile Chip"),
        STORAGE("Storage Drive");

        private final String label;

        UpgradeType(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    private final UpgradeType upgradeType;
    private final String defaultEnglishName;
    private final List<class_2561> tooltips;

    public MobdexUpgradeItem(class_1792.class_1793 properties, UpgradeType type, String defaultEnglishName, List<class_2561> tooltips) {
        super(properties);
        this.upgradeType = type;
        this.defaultEnglishName = defaultEnglishName;
        // Kept by reference, not copied, so later edits to the caller's list show in every
        // tooltip.
        this.tooltips = tooltips;
    }

    public UpgradeType getUpgradeType() {
        return upgradeType;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_48321(this.method_7866(stack), defaultEnglishName);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltipComponents, class_1836 tooltipFlag) {
        tooltipComponents.addAll(tooltips);
        super.method_7851(stack, context, tooltipComponents, tooltipFlag);
    }
}
