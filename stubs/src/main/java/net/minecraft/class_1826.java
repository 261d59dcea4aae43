// Stand-in for Minecraft's SpawnEggItem (host), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1826 extends class_1792 {
    private static final List<class_1826> EGGS = new ArrayList<>();
    // Resolved late: the items class may initialise while the entity types are still being created.
    private final Supplier<? extends class_1299<?>> type;

    public class_1826(Supplier<? extends class_1299<?>> type, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
        EGGS.add(this);
    }

    public class_1299<?> getEntityType() {
        return type.get();
    }

    public static class_1826 method_8019(class_1299<?> type) {
        if (type == null) return null;
        for (class_1826 egg : EGGS) {
            if (egg.getEntityType() == type) return egg;
        }
        return null;
    }
}
