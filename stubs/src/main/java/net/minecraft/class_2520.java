// Stand-in for Minecraft's NbtElement (host), for running the mod here.
package net.minecraft;

import java.util.Arrays;

public interface class_2520 {
    byte getType();

    class_2520 copy();

    /** Wraps a Byte, Short, Integer, Long, Float, Double, String or int[] as its tag (ids 1,2,3,4,5,6,8,11). */
    static class_2520 of(Object value) {
        // Only these eight payload kinds are accepted; byte arrays (id 7) and long arrays (id 12),
        // which Minecraft's NBT also has, reach the throw below.
        int type = value instanceof Byte ? 1 : value instanceof Short ? 2 : value instanceof Integer ? 3
                : value instanceof Long ? 4 : value instanceof Float ? 5 : value instanceof Double ? 6
                : value instanceof String ? 8 : value instanceof int[] ? 11 : 0;
        if (type == 0) throw new IllegalArgumentException("not a primitive tag value: " + value);
        return new Value((byte) type, type == 11 ? ((int[]) value).clone() : value);
    }

    /** A primitive tag: a number, a string or an int array. */
    final class Value implements class_2520 {
        private final byte type;
        private final Object value;

        private Value(byte type, Object value) { this.type = type; this.value = value; }

        public Object value() { return type == 11 ? ((int[]) value).clone() : value; }
        public Number number() { return value instanceof Number n ? n : 0; }
        @Override public byte getType() { return type; }
        @Override public class_2520 copy() { return type == 11 ? new Value(type, ((int[]) value).clone()) : this; }

        @Override public boolean equals(Object o) {
            if (!(o instanceof Value v) || v.type != type) return false;
            return type == 11 ? Arrays.equals((int[]) value, (int[]) v.value) : value.equals(v.value);
        }
        @Override public int hashCode() { return type == 11 ? Arrays.hashCode((int[]) value) : value.hashCode() * 31 + type; }

        @Override public String toString() {
            return switch (type) {
                case 1 -> value + "b";
                case 2 -> value + "s";
                case 4 -> value + "L";
                case 5 -> value + "f";
                case 6 -> value + "d";
                case 8 -> quote((String) value);
                case 11 -> "[I;" + String.join(",", Arrays.stream((int[]) value).mapToObj(String::valueOf).toList()) + "]";
                default -> String.valueOf(value);
            };
        }

        static String quote(String s) {
            return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
    }
}
