// Stand-in for Minecraft's MobEntity (host), for running the mod here.
package net.minecraft;

public class class_1308 extends class_1309 implements class_9817 {
    public final class_1355 field_6201 = new class_1355();
    public final class_1355 field_6185 = new class_1355();
    private final class_1408 navigation = new class_1408(this);
    private class_1309 target;
    private class_1297 leashHolder;

    public class_1308(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    // AI runs on the server only: targets, then goals, then one navigation step.
    @Override public void tick() {
        super.tick();
        if (world != null && !world.method_8608() && method_5805()) {
            field_6185.tick();
            field_6201.tick();
            navigation.tick();
        }
    }

    public class_1408 method_5942() { return navigation; }
    public void method_5980(class_1309 target) { this.target = target; }
    public class_1309 method_5968() { return target; }

    public void attachLeash(class_1297 holder) { leashHolder = holder; }
    @Override public boolean method_60953() { return leashHolder != null; }

    // The lead item is not dropped here: the stand-in has no lead item.
    @Override public void method_5932(boolean sendPacket, boolean dropItem) { leashHolder = null; }
}
