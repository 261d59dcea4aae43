// Stand-in for Minecraft's Item (host), for running the mod here.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public class class_1792 implements class_1935 {
    private final int maxCount;
    private final class_1814 rarity;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.rarity = settings.rarity;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public class_1814 getRarity() {
        return rarity;
    }

    public class_2960 getId() {
        return class_7923.field_41178.method_10221(this);
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        return class_1269.field_5811;
    }

    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    public Optional<class_5632> method_32346(class_1799 stack) {
        return Optional.empty();
    }

    public String method_7866(class_1799 stack) {
        class_2960 id = getId();
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832();
    }

    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471(method_7866(stack));
    }

    @Override
    public String toString() {
        return String.valueOf(getId());
    }

    /**
     * Only stack size and rarity are kept; Minecraft's settings also carry max damage, food, fire
     * resistance and other components.
     */
    public static class class_1793 {
        private int maxCount = 64;
        private class_1814 rarity = class_1814.COMMON;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }
    }

    // What a tooltip is built for; the host has no world-bound data to offer, so one shared instance.
    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() {
        };
    }
}
