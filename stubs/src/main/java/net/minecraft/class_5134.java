// Stand-in for Minecraft's EntityAttributes (host), for running the mod here.
package net.minecraft;

import java.util.List;

public final class class_5134 {
    private class_5134() {}

    public static final class_6880<class_1320> field_23716 = of("generic.max_health", 1, 1024);
    public static final class_6880<class_1320> field_23721 = of("generic.attack_damage", 0, 2048);
    public static final class_6880<class_1320> field_23719 = of("generic.movement_speed", 0, 1024);
    public static final class_6880<class_1320> FOLLOW_RANGE = of("generic.follow_range", 0, 2048);
    public static final class_6880<class_1320> ARMOR = of("generic.armor", 0, 30);
    public static final class_6880<class_1320> SCALE = of("generic.scale", 0.0625, 16);
    /**
     * Only six attributes exist here; Minecraft defines many more, such as luck and knockback
     * resistance.
     */
    public static final List<class_6880<class_1320>> ALL = List.of(field_23716, field_23721, field_23719, FOLLOW_RANGE, ARMOR, SCALE);

    private static class_6880<class_1320> of(String path, double min, double max) {
        return class_6880.class_6883.of(new class_1320("minecraft:" + path, min, max));
    }

    public static class_6880<class_1320> byId(String id) {
        for (class_6880<class_1320> a : ALL) if (a.comp_349().getId().equals(id)) return a;
        return null;
    }
}
