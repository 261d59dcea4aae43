// Stand-in for Minecraft's ClientPlayerEntity (host), for running the mod here.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_638 world, String name) {
        super(class_1299.field_6097, world, name);
    }
}
