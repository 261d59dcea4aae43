// Stand-in for Minecraft's RegistryEntry (host), for running the mod here.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    final class class_6883<T> implements class_6880<T> {
        private final T value;

        private class_6883(T value) { this.value = value; }

        public static <T> class_6883<T> of(T value) { return new class_6883<>(value); }

        @Override public T comp_349() { return value; }
        @Override public String toString() { return "Reference{" + value + "}"; }
    }
}
