// Stand-in for Minecraft's PathAwareEntity (host), for running the mod here.
package net.minecraft;

public class class_1314 extends class_1308 {
    public class_1314(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
