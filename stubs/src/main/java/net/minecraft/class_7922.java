// Stand-in for Minecraft's DefaultedRegistry (host), for running the mod here.
package net.minecraft;

/**
 * A registry whose unknown entries answer the default id. Unknown ids still look up as null: the mod's
 * spawn command relies on that to report an unknown entity type.
 */
public class class_7922<T> extends class_2378<T> {
    private final class_2960 defaultId;

    public class_7922(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        super(key);
        this.defaultId = defaultId;
    }

    @Override public class_2960 method_10221(T entry) {
        class_2960 id = super.method_10221(entry);
        return id != null ? id : defaultId;
    }
}
