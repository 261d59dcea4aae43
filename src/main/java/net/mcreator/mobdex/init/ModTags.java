/*
 * Declares two tag keys over class_1299 types, mobdex:cant_capture and mobdex:boss_mobs; since
 * they are only keys, they need no register call, unlike the items and components.
 */
package net.mcreator.mobdex.init;

import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class ModTags {
    public static final class_6862<class_1299<?>> CANT_CAPTURE = class_6862.method_40092(
            class_7924.field_41266,
            class_2960.method_60655("mobdex", "cant_capture")
    );

    public static final class_6862<class_1299<?>> BOSS_MOBS = class_6862.method_40092(
            class_7924.field_41266,
            class_2960.method_60655("mobdex", "boss_mobs")
    );
}
