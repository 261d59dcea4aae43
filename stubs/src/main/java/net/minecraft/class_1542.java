// Stand-in for Minecraft's ItemEntity (host), for running the mod here.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, world);
        setPos(x, y, z);
        this.stack = stack;
    }

    public class_1799 getStack() { return stack; }
    public void setStack(class_1799 stack) { this.stack = stack; }

    @Override protected void writeCustomData(class_2487 nbt) {
        if (!stack.method_7960()) nbt.put("Item", stack.save());
    }

    /**
     * Only the stack is read; an empty result leaves the entity in place, unlike Minecraft, which
     * discards it.
     */
    @Override protected void readCustomData(class_2487 nbt) {
        stack = nbt.method_10573("Item", 10) ? class_1799.load(nbt.method_10562("Item")) : class_1799.field_8037;
    }
}
