// Stand-in for Minecraft's Items (host), for running the mod here.
package net.minecraft;

import java.util.function.Supplier;

/**
 * Only these six items and ten spawn eggs are registered in this stub, a small part of Minecraft's
 * item list.
 */
public class class_1802 {
    public static final class_1792 AIR = register("air", new class_1792(new class_1792.class_1793()));
    /**
     * A plain item here, while Minecraft's is a block item that places the block.
     */
    public static final class_1792 field_8773 = register("iron_block", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8543 = register("snowball", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8137 = register("nether_star", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8903)));
    public static final class_1792 field_8712 = register("dragon_head", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8904)));
    public static final class_1792 field_38746 = register("echo_shard", new class_1792(new class_1792.class_1793()));

    static {
        egg("cow", () -> class_1299.field_6085);
        egg("pig", () -> class_1299.field_6093);
        egg("wolf", () -> class_1299.field_6055);
        egg("villager", () -> class_1299.field_6077);
        egg("cod", () -> class_1299.field_6070);
        egg("bat", () -> class_1299.field_6108);
        egg("zombie", () -> class_1299.field_6051);
        egg("skeleton", () -> class_1299.field_6137);
        egg("wither", () -> class_1299.field_6119);
        egg("ender_dragon", () -> class_1299.field_6116);
    }

    private static void egg(String entity, Supplier<class_1299<?>> type) {
        register(entity + "_spawn_egg", new class_1826(type, new class_1792.class_1793()));
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), item);
    }
}
