// Stand-in for Minecraft's TypedActionResult (host), for running the mod here.
package net.minecraft;

public class class_1271<T> {
    private final class_1269 result;
    private final T value;

    public class_1271(class_1269 result, T value) {
        this.result = result;
        this.value = value;
    }

    public static <T> class_1271<T> method_29237(T data, boolean swingHand) {
        return new class_1271<>(class_1269.method_29236(swingHand), data);
    }

    public static <T> class_1271<T> method_22430(T data) {
        return new class_1271<>(class_1269.field_5811, data);
    }

    public class_1269 result() {
        return result;
    }

    public T value() {
        return value;
    }
}
