// Stand-in for Minecraft's PlayerInventory (host), for running the mod here.
package net.minecraft;

import java.util.List;
import java.util.Set;

public class class_1661 {
    public static final int MAIN_SIZE = 36;
    public final class_2371<class_1799> main = class_2371.ofSize(MAIN_SIZE, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.ofSize(1, class_1799.field_8037);
    public int field_7545;
    public final class_1657 player;

    public class_1661(class_1657 player) {
        this.player = player;
    }

    // Slots 0..35 are the main inventory (0..8 the hotbar), slot 36 the offhand.
    public int method_5439() {
        // No armor slots here, so 37 in all; Minecraft has 41, with the offhand at 40.
        return MAIN_SIZE + 1;
    }

    public class_1799 method_5438(int slot) {
        if (slot >= 0 && slot < MAIN_SIZE) return main.get(slot);
        return slot == MAIN_SIZE ? field_7544.get(0) : class_1799.field_8037;
    }

    public void method_5447(int slot, class_1799 stack) {
        if (slot >= 0 && slot < MAIN_SIZE) main.set(slot, stack);
        else if (slot == MAIN_SIZE) field_7544.set(0, stack);
    }

    public class_1799 getMainHandStack() {
        return field_7545 >= 0 && field_7545 < 9 ? main.get(field_7545) : class_1799.field_8037;
    }

    public class_1799 getOffHandStack() {
        return field_7544.get(0);
    }

    public void setStack(class_1268 hand, class_1799 stack) {
        method_5447(hand == class_1268.field_5808 ? field_7545 : MAIN_SIZE, stack);
    }

    // Tops up matching stacks (hand, offhand, then main order), then fills the first empty main slot.
    // True when all of it went in; what did not fit stays in the given stack.
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int[] order = new int[MAIN_SIZE + 2];
        order[0] = field_7545;
        order[1] = MAIN_SIZE;
        for (int i = 0; i < MAIN_SIZE; i++) order[i + 2] = i;
        for (int slot : order) {
            class_1799 s = method_5438(slot);
            if (stack.method_7960()) break;
            if (!s.method_7960() && class_1799.sameItemSameComponents(s, stack) && s.getCount() < s.getMaxCount()) {
                int moved = Math.min(stack.getCount(), s.getMaxCount() - s.getCount());
                s.setCount(s.getCount() + moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) {
            if (main.get(i).method_7960()) {
                class_1799 put = stack.copy();
                put.setCount(Math.min(stack.getCount(), stack.getMaxCount()));
                main.set(i, put);
                stack.method_7934(put.getCount());
            }
        }
        // True only when all of it fitted; Minecraft returns true once any part went in.
        return stack.method_7960();
    }

    public boolean method_18862(Set<class_1792> items) {
        for (int i = 0; i < method_5439(); i++) {
            class_1799 s = method_5438(i);
            if (!s.method_7960() && items.contains(s.method_7909())) return true;
        }
        return false;
    }

    // Per-tick inventoryTick of every stack, as the player's tick does.
    public void tick() {
        for (class_2371<class_1799> list : List.of(main, field_7544)) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 s = list.get(i);
                if (!s.method_7960()) s.method_7909().method_7888(s, player.method_37908(), player, i, i == field_7545);
            }
        }
    }

    public void copyFrom(class_1661 other) {
        for (int i = 0; i < method_5439(); i++) method_5447(i, other.method_5438(i).copy());
        field_7545 = other.field_7545;
    }
}
