// Stand-in for Minecraft's EntityType (host), for running the mod here.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * Entity types, each pairing a factory with a spawn group, a fixed size and its own default
 * attribute values; Minecraft keeps default attributes in a separate registry keyed by type rather
 * than on the type itself.
 */
public class class_1299<T extends class_1297> {
    public interface Factory<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static final class_1299<StandInAnimalEntity> field_6085 = register("cow", new class_1299<>(StandInAnimalEntity::new, class_1311.field_6294, 0.9f, 1.4f)
            .attr(class_5134.field_23716, 10).attr(class_5134.field_23719, 0.2));
    public static final class_1299<StandInAnimalEntity> field_6093 = register("pig", new class_1299<>(StandInAnimalEntity::new, class_1311.field_6294, 0.9f, 0.9f)
            .attr(class_5134.field_23716, 10).attr(class_5134.field_23719, 0.25));
    public static final class_1299<StandInAnimalEntity> field_6055 = register("wolf", new class_1299<>(StandInAnimalEntity::new, class_1311.field_6294, 0.6f, 0.85f)
            .attr(class_5134.field_23716, 8).attr(class_5134.field_23719, 0.3).attr(class_5134.field_23721, 4));
    public static final class_1299<StandInAnimalEntity> field_6077 = register("villager", new class_1299<>(StandInAnimalEntity::new, class_1311.MISC, 0.6f, 1.95f)
            .attr(class_5134.field_23716, 20).attr(class_5134.field_23719, 0.5).attr(class_5134.FOLLOW_RANGE, 48));
    public static final class_1299<StandInAnimalEntity> field_6070 = register("cod", new class_1299<>(StandInAnimalEntity::new, class_1311.field_24460, 0.5f, 0.3f)
            .attr(class_5134.field_23716, 3).attr(class_5134.field_23719, 0.7));
    public static final class_1299<StandInAnimalEntity> field_6108 = register("bat", new class_1299<>(StandInAnimalEntity::new, class_1311.field_6303, 0.5f, 0.9f)
            .attr(class_5134.field_23716, 6).attr(class_5134.field_23719, 0.7));
    public static final class_1299<StandInHostileEntity> field_6051 = register("zombie", new class_1299<>(StandInHostileEntity::new, class_1311.field_6302, 0.6f, 1.95f)
            .attr(class_5134.field_23716, 20).attr(class_5134.field_23719, 0.23).attr(class_5134.field_23721, 3).attr(class_5134.FOLLOW_RANGE, 35).attr(class_5134.ARMOR, 2));
    public static final class_1299<StandInHostileEntity> field_6137 = register("skeleton", new class_1299<>(StandInHostileEntity::new, class_1311.field_6302, 0.6f, 1.99f)
            .attr(class_5134.field_23716, 20).attr(class_5134.field_23719, 0.25).attr(class_5134.field_23721, 2));
    public static final class_1299<StandInHostileEntity> field_6119 = register("wither", new class_1299<>(StandInHostileEntity::new, class_1311.field_6302, 0.9f, 3.5f)
            .attr(class_5134.field_23716, 300).attr(class_5134.field_23719, 0.6).attr(class_5134.field_23721, 2).attr(class_5134.FOLLOW_RANGE, 40).attr(class_5134.ARMOR, 4));
    public static final class_1299<StandInHostileEntity> field_6116 = register("ender_dragon", new class_1299<>(StandInHostileEntity::new, class_1311.field_6302, 16f, 8f)
            .attr(class_5134.field_23716, 200).attr(class_5134.field_23719, 0.7).attr(class_5134.field_23721, 10));
    public static final class_1299<class_1531> field_6131 = register("armor_stand", new class_1299<>(class_1531::new, class_1311.MISC, 0.5f, 1.975f)
            .attr(class_5134.field_23716, 20).attr(class_5134.field_23719, 0));
    public static final class_1299<class_1542> ITEM = register("item", new class_1299<>(class_1542::new, class_1311.MISC, 0.25f, 0.25f));
    // Players are not made by the type (the server and client build them with a name).
    public static final class_1299<class_1657> field_6097 = register("player", new class_1299<class_1657>((t, w) -> null, class_1311.MISC, 0.6f, 1.8f)
            .attr(class_5134.field_23716, 20).attr(class_5134.field_23719, 0.1).attr(class_5134.field_23721, 1));

    private final Factory<T> factory;
    private final class_1311 spawnGroup;
    private final float width, height;
    private final Map<class_6880<class_1320>, Double> attributes = new LinkedHashMap<>();
    private String translationKey;

    public class_1299(Factory<T> factory, class_1311 spawnGroup, float width, float height) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.width = width;
        this.height = height;
        // Every living entity has these; the type's own values override them.
        attributes.put(class_5134.field_23716, 20.0);
        attributes.put(class_5134.field_23719, 0.7);
        attributes.put(class_5134.ARMOR, 0.0);
        attributes.put(class_5134.SCALE, 1.0);
        attributes.put(class_5134.FOLLOW_RANGE, 16.0);
    }

    public class_1299<T> attr(class_6880<class_1320> attribute, double base) {
        attributes.put(attribute, base);
        return this;
    }

    private static <T extends class_1297> class_1299<T> register(String name, class_1299<T> type) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name), type);
    }

    public static Optional<class_1299<?>> method_5898(String id) {
        class_2960 parsed = class_2960.method_12829(id);
        return parsed == null ? Optional.empty() : class_7923.field_41177.getOrEmpty(parsed);
    }

    public static class_2960 method_5890(class_1299<?> type) { return class_7923.field_41177.method_10221(type); }

    // Makes the entity named by the tag's "id", loads the tag into it (its UUID too), then the processor.
    public static class_1297 method_17842(class_2487 nbt, class_1937 world, Function<class_1297, class_1297> processor) {
        // Passengers saved under the tag's "Passengers" key are not created or mounted in this
        // stub, unlike Minecraft's loader, which loads them along with the entity.
        Optional<class_1299<?>> type = method_5898(nbt.method_10558("id"));
        if (type.isEmpty()) return null;
        class_1297 entity = type.get().method_5883(world);
        if (entity == null) return null;
        entity.method_5651(nbt);
        return processor.apply(entity);
    }

    public T method_5883(class_1937 world) { return factory.create(this, world); }
    public class_1311 method_5891() { return spawnGroup; }
    public boolean method_20210(class_6862<class_1299<?>> tag) { return class_7923.field_41177.isIn(tag, this); }
    public class_2561 method_5897() { return class_2561.method_43471(getTranslationKey()); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public Map<class_6880<class_1320>, Double> defaultAttributes() { return Collections.unmodifiableMap(attributes); }

    public String getTranslationKey() {
        if (translationKey == null) {
            class_2960 id = method_5890(this);
            translationKey = "entity." + id.method_12836() + "." + id.method_12832();
        }
        return translationKey;
    }

    @Override public String toString() { return "EntityType[" + method_5890(this) + "]"; }
}
