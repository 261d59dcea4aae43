// Stand-in for Minecraft's SoundEvents (host), for running the mod here.
package net.minecraft;

// Ids marked (?) are best recollection; only the types are fixed by the mod.
public final class class_3417 {
    private class_3417() {}

    public static final class_6880.class_6883<class_3414> field_15015 = class_6880.class_6883.of(of("ui.button.click"));
    public static final class_6880.class_6883<class_3414> field_14862 = class_6880.class_6883.of(of("item.armor.equip_iron"));
    public static final class_3414 field_14701 = of("block.dispenser.fail");
    public static final class_3414 field_14703 = of("block.note_block.chime"); // (?)
    public static final class_3414 field_15197 = of("entity.item.pickup");
    public static final class_3414 field_14627 = of("entity.experience_orb.pickup");
    public static final class_3414 field_14667 = of("block.note_block.pling"); // (?)
    public static final class_3414 field_17481 = of("item.book.page_turn");
    public static final class_3414 field_19198 = of("ui.cartography_table.take_result"); // (?)
    public static final class_3414 field_15150 = of("entity.villager.no"); // (?)
    public static final class_3414 field_14879 = of("entity.enderman.teleport");
    public static final class_3414 field_14611 = of("entity.evoker.cast_spell"); // (?)

    /**
     * In the game each of these events is registered in the sound registry; here they are plain
     * objects that no registry holds.
     */
    private static class_3414 of(String path) {
        return new class_3414(class_2960.method_60655("minecraft", path));
    }
}
