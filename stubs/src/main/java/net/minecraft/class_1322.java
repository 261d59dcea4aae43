// Stand-in for Minecraft's EntityAttributeModifier (host), for running the mod here.
package net.minecraft;

public record class_1322(class_2960 id, double value, class_1322.class_1323 operation) {
    public enum class_1323 {
        ADD_VALUE("add_value"), field_6330("add_multiplied_base"), ADD_MULTIPLIED_TOTAL("add_multiplied_total");

        private final String name;

        class_1323(String name) {
            this.name = name;
        }

        public String getName() { return name; }

        public static class_1323 byName(String name) {
            for (class_1323 op : values()) if (op.name.equals(name)) return op;
            return ADD_VALUE;
        }
    }
}
