// Stand-in for Minecraft's PlayerEntity (host), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory;
    public final class_1723 field_7498;
    public class_1703 field_7512;
    public final List<class_2561> messages = new ArrayList<>();
    private boolean creative;

    public class_1657(class_1299<?> type, class_1937 world, String name) {
        super(type, world);
        this.name = name;
        this.inventory = new class_1661(this);
        this.field_7498 = new class_1723(this);
        this.field_7512 = field_7498;
    }

    // Ticks every inventory stack (method_7888), as the player's tick does.
    @Override public void tick() {
        super.tick();
        inventory.tick();
    }

    public String getName() { return name; }
    @Override protected class_2561 defaultName() { return class_2561.method_43470(name); }
    @Override protected String scoreHolderName() { return name; }
    @Override protected float getEyeHeight() { return 1.62f; }
    public class_1661 method_31548() { return inventory; }
    public boolean method_7337() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }

    @Override public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.getMainHandStack() : inventory.getOffHandStack();
    }

    @Override public class_1799 method_6079() { return inventory.getOffHandStack(); }
    @Override public void setStackInHand(class_1268 hand, class_1799 stack) { inventory.setStack(hand, stack); }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
        System.out.println(message.getString());
    }

    // Creative players take no damage.
    @Override protected boolean isImmuneTo(class_1282 source) { return creative; }

    // A dead player gets back up where it stands with full health.
    @Override protected void onDeath(class_1282 source) { method_6033(method_6063()); }

    // Drops the stack as an item entity at the player's eyes (added to the world on the server).
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(world, method_23317(), method_33571().field_1351 - 0.3, method_23321(), stack);
        if (!world.method_8608()) world.method_8649(item);
        return item;
    }
}
