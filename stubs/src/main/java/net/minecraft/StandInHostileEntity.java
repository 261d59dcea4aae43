// Stand-in for Minecraft's hostile mobs (zombie, skeleton, wither, ender dragon) (host), for running the mod here.
package net.minecraft;

// Fights back when hit, hunts players in range and hits in melee.
public class StandInHostileEntity extends class_1314 implements class_1569 {
    public StandInHostileEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        // Every type here fights only in melee, skeletons too, unlike the game, where skeletons
        // shoot arrows.
        field_6201.method_6277(2, new class_1366(this, 1.0, false));
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, 10, true, false, null));
    }
}
