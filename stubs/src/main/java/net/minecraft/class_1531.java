// Stand-in for Minecraft's ArmorStandEntity (host), for running the mod here.
package net.minecraft;

public class class_1531 extends class_1309 {
    public class_1531(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
