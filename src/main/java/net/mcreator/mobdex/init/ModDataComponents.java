/*
 * Defines two item data component types and registers them: one carries MobdexStorageData through
 * its codec and stream codec, and one carries a class_2487 tag holding a saved mob. Each is
 * wrapped in a ComponentHolder so callers read it through a Supplier, the same way ModItems
 * exposes items. The types are built in static initializers, but init must still run once to
 * register them as mobdex:mobdex_storage and mobdex:stored_mob.
 */
package net.mcreator.mobdex.init;

import java.util.function.Supplier;

import net.mcreator.mobdex.data.MobdexStorageData;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

public class ModDataComponents {
    /**
     * Holds one fixed component type, and get returns the instance given to the constructor each
     * time.
     */
    public static class ComponentHolder<T> implements Supplier<class_9331<T>> {
        private final class_9331<T> component;

        public ComponentHolder(class_9331<T> component) {
            this.component = component;
        }

        @Override
        public class_9331<T> get() {
            return this.component;
        }
    }

    // Component holding the MobDex storage data
    public static final class_9331<MobdexStorageData> TYPE = class_9331.<MobdexStorageData>method_57873()
            .method_57881(MobdexStorageData.CODEC)
            .method_57882(MobdexStorageData.STREAM_CODEC)
            .method_57880();

    // Component used by Mob Cartridges (Capsules) to persist mob entities
    public static final class_9331<class_2487> STORED_MOB_TYPE = class_9331.<class_2487>method_57873()
            .method_57881(class_2487.field_25128)
            .method_57882(class_9135.field_48556)
            .method_57880();

    public static final ComponentHolder<MobdexStorageData> MOBDEX_STORAGE = new ComponentHolder<>(TYPE);
    public static final ComponentHolder<class_2487> STORED_MOB = new ComponentHolder<>(STORED_MOB_TYPE);

    public static void init() {
        class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("mobdex", "mobdex_storage"), TYPE);
        class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("mobdex", "stored_mob"), STORED_MOB_TYPE);
    }
}
