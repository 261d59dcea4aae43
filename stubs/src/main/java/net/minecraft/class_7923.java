// Stand-in for Minecraft's Registries (host), for running the mod here.
package net.minecraft;

/**
 * Holds four registries only; Minecraft's Registries holds many more, such as blocks and sound
 * events.
 */
public class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>(key("item"), id("air"));
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(class_7924.field_41266, id("pig"));
    public static final class_2378<class_1761> field_44687 = new class_2378<>(key("item_group"));
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>(key("data_component_type"));

    static {
        // Loading these classes registers the vanilla entity types and items.
        load("net.minecraft.class_1299");
        load("net.minecraft.class_1802");
    }

    private static class_2960 id(String path) { return class_2960.method_60655("minecraft", path); }

    private static <T> class_5321<class_2378<T>> key(String path) { return class_5321.ofRegistry(id(path)); }

    private static void load(String name) {
        try {
            Class.forName(name, true, class_7923.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            System.err.println("[host] " + name + " missing; its vanilla entries are not registered");
        }
    }
}
