/*
 * Builds the mod's creative tab with FabricItemGroup, using the itemGroup.mobdex key with MobDex
 * as fallback title and a MobDex icon, and lists ten items in a fixed order. init then registers
 * the tab as mobdex:mobdex_tab. The icon and entry lambdas call get on ModItems fields, and those
 * fields are null until ModItems.init runs, so that call must come first.
 */
package net.mcreator.mobdex.init;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModCreativeTabs {
    /**
     * Null until init assigns it, so anything reading it earlier sees null.
     */
    public static class_1761 MOBDEX_TAB;

    public static void init() {
        MOBDEX_TAB = FabricItemGroup.builder()
            .method_47321(class_2561.method_48321("itemGroup.mobdex", "MobDex"))
            .method_47320(() -> new class_1799(ModItems.MOBDEX.get()))
            .method_47317((params, output) -> {
                // Main items
                output.method_45421(ModItems.MOBDEX.get());
                output.method_45421(ModItems.MOB_CAPSULE.get());

                // Core submodule components
                output.method_45421(ModItems.HDD_MOBDEX.get());
                output.method_45421(ModItems.SSD_MOBDEX.get());
                output.method_45421(ModItems.RAM_1MB.get());
                output.method_45421(ModItems.RAM_6MB.get());
                output.method_45421(ModItems.HOSTILE_CHIP.get());
                
                // Circuit items
                output.method_45421(ModItems.CIRCUITO_MOBDEX.get());
                output.method_45421(ModItems.PLATE_MOBDEX.get());
                output.method_45421(ModItems.SISTEMA_MOBDEX.get());
            }).method_47324();

        class_2378.method_10230(class_7923.field_44687, class_2960.method_60655("mobdex", "mobdex_tab"), MOBDEX_TAB);
    }
}
