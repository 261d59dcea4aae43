// Stand-in for Minecraft's ItemGroup (host), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 entries;

    private class_1761(class_2561 displayName, Supplier<class_1799> icon, class_7914 entries) {
        this.displayName = displayName;
        this.icon = icon;
        this.entries = entries;
    }

    public class_2561 getDisplayName() {
        return displayName;
    }

    public class_1799 getIcon() {
        return icon.get();
    }

    // Runs the entry collector, as opening the tab does; stacks in the order they were added.
    public List<class_1799> getDisplayStacks() {
        List<class_1799> stacks = new ArrayList<>();
        // A stack added twice is kept twice here, while Minecraft throws when the same stack is
        // added to a tab again.
        entries.accept(new class_8128(), item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    /**
     * An empty context in this stub; Minecraft's carries the enabled features, the operator flag
     * and registry lookups.
     */
    public record class_8128() {
    }

    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43470("");
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 entries = (context, output) -> {
        };

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> iconSupplier) {
            this.icon = iconSupplier;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entries = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(displayName, icon, entries);
        }
    }
}
