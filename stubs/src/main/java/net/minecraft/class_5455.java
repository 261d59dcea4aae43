// Stand-in for Minecraft's DynamicRegistryManager (host), for running the mod here.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    class_5455.class_6890 field_40585 = new class_6890() {
        @Override public String toString() { return "EMPTY"; }
    };

    interface class_6890 extends class_5455 {
    }
}
