/*
 * Creates ten items under the mobdex namespace and keeps each one in a static ItemHolder that
 * other classes read through get. init must run once before any field is used, because every field
 * stays null until its register call assigns it. It builds three plain items, the MobDex, the
 * capsule and five MobdexUpgradeItem instances. Each upgrade gets an UpgradeType of STORAGE, RAM
 * or CHIP, a display name and its own tooltip lines.
 */
package net.mcreator.mobdex.init;

import java.util.List;
import java.util.function.Supplier;

import net.mcreator.mobdex.item.MobCapsuleItem;
import net.mcreator.mobdex.item.MobdexItem;
import net.mcreator.mobdex.item.upgrade.MobdexUpgradeItem;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {
    public static ItemHolder<class_1792> PLATE_MOBDEX;
    public static ItemHolder<class_1792> CIRCUITO_MOBDEX;
    public static ItemHolder<class_1792> SISTEMA_MOBDEX;
    public static ItemHolder<MobdexItem> MOBDEX;
    public static ItemHolder<MobCapsuleItem> MOB_CAPSULE;

    public static ItemHolder<MobdexUpgradeItem> HDD_MOBDEX;
    public static ItemHolder<MobdexUpgradeItem> SSD_MOBDEX;
    public static ItemHolder<MobdexUpgradeItem> RAM_1MB;
    public static ItemHolder<MobdexUpgradeItem> RAM_6MB;
    public static ItemHolder<MobdexUpgradeItem> HOSTILE_CHIP;

    /**
     * Wraps an item that is already registered, so a field can be typed by its item subclass and
     * still be a Supplier; get returns the same instance each time.
     */
    public static class ItemHolder<T extends class_1792> implements Supplier<T> {
        private final T item;

        public ItemHolder(T item) {
            this.item = item;
        }

        @Override
        public T get() {
            return this.item;
        }
    }

    /**
     * Registers the item first and only then wraps it, so a holder always points at a registered
     * item; for example register("ram_1mb", item) stores it as mobdex:ram_1mb.
     */
    private static <T extends class_1792> ItemHolder<T> register(String name, T item) {
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("mobdex", name), item);
        return new ItemHolder<>(item);
    }

    /**
     * Each register call both adds an item to the registry and assigns its field, so the order
     * here is the order of registration. The upgrades that follow pass their tooltip lines as
     * List.of values built once; the § colour codes and figures such as +64 or +128 are only text
     * in those lines.
     */
    public static void init() {
        // Three plain items with default properties and no custom behaviour.
        PLATE_MOBDEX = register("plate_mobdex", new class_1792(new class_1792.class_1793()));
        CIRCUITO_MOBDEX = register("circuito_mobdex", new class_1792(new class_1792.class_1793()));
        SISTEMA_MOBDEX = register("sistema_mobdex", new class_1792(new class_1792.class_1793()));

        // method_7889(1) allows one MobDex per stack, so storage data set on a stack belongs to a
        // single device.
        MOBDEX = register("mobdex", new MobdexItem(
                new class_1792.class_1793()
                        .method_7889(1)
                        .method_7894(class_1814.field_8904)
        ));

        // Capsules stack up to 16; MobCapsuleItem removes one at a time when a mob is spawned or
        // filed into a MobDex.
        MOB_CAPSULE = register("mob_capsule", new MobCapsuleItem(
                new class_1792.class_1793()
                        .method_7889(16)
                        .method_7894(class_1814.field_8903)
        ));

        // Storage HDD
        HDD_MOBDEX = register("hdd_mobdex", new MobdexUpgradeItem(
                new class_1792.class_1793().method_7889(16),
                MobdexUpgradeItem.UpgradeType.STORAGE,
                "MobDex HDD",
                List.of(
                        class_2561.method_43470("§7Storage Expansion Drive"),
                        class_2561.method_43470("§a+64 Mob Capacity"),
                        class_2561.method_43470("§8Install in MobDex Storage Slot")
                )
        ));

        // Storage SSD
        SSD_MOBDEX = register("ssd_mobdex", new MobdexUpgradeItem(
                new class_1792.class_1793().method_7889(16),
                MobdexUpgradeItem.UpgradeType.STORAGE,
                "MobDex SSD",
                List.of(
                        class_2561.method_43470("§7High-Speed Storage Drive"),
                        class_2561.method_43470("§b+128 Mob Capacity"),
                        class_2561.method_43470("§8Install in MobDex Storage Slot")
                )
        ));

        // RAM 1MB
        RAM_1MB = register("ram_1mb", new MobdexUpgradeItem(
                new class_1792.class_1793().method_7889(16),
                MobdexUpgradeItem.UpgradeType.RAM,
                "1MB RAM Module",
                List.of(
                        class_2561.method_43470("§7Digital Memory Module (1 MB)"),
                        class_2561.method_43470("§a✦ Digital Healing: §71 HP / 30s"),
                        class_2561.method_43470("§a✦ Hardware Scanner: §7Essential Status Display"),
                        class_2561.method_43470("§8Install in MobDex RAM Slot")
                )
        ));

        // RAM 6MB
        RAM_6MB = register("ram_6mb", new MobdexUpgradeItem(
                new class_1792.class_1793().method_7889(16),
                MobdexUpgradeItem.UpgradeType.RAM,
                "6MB RAM Module",
                List.of(
                        class_2561.method_43470("§7High-Speed Memory Module (6 MB)"),
                        class_2561.method_43470("§b✦ Rapid Digital Healing: §71 HP / 5s"),
                        class_2561.method_43470("§b✦ Advanced Analytical Scanner: §7Full Combat & Drop Specs"),
                        class_2561.method_43470("§8Install in MobDex RAM Slot")
                )
        ));

        // Chip specialty
        HOSTILE_CHIP = register("hostile_chip", new MobdexUpgradeItem(
                new class_1792.class_1793().method_7889(16),
                MobdexUpgradeItem.UpgradeType.CHIP,
                "Hostile Capture Chip",
                List.of(
                        class_2561.method_43470("§cHostile Capture Authorization Chip"),
                        class_2561.method_43470("§e✦ Enables capturing hostile monsters and bosses"),
                        class_2561.method_43470("§8Install in MobDex Chip Slot")
                )
        ));
    }
}
