// Stand-in for Minecraft's ActiveTargetGoal (host), for running the mod here.
package net.minecraft;

import java.util.function.Predicate;

// Targets the nearest entity of the class within follow range that passes the predicate.
public class class_1400<T extends class_1309> extends class_1405 {
    private final Class<T> targetClass;
    private final int reciprocalChance;
    private final Predicate<class_1309> predicate;

    /**
     * checkVisibility and checkCanNavigate are ignored in this stub; in Minecraft they require
     * line of sight and a reachable target.
     */
    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate,
            Predicate<class_1309> targetPredicate) {
        super(mob);
        this.targetClass = targetClass;
        this.reciprocalChance = reciprocalChance;
        this.predicate = targetPredicate;
    }

    @Override public boolean method_6264() {
        if (reciprocalChance > 0 && mob.method_59922().nextInt(reciprocalChance) != 0) return false;
        double range = followRange();
        target = null;
        double best = range * range;
        for (T t : mob.method_37908().method_8390(targetClass, mob.method_5829().expand(range, 4, range), e -> canTrack(e))) {
            double d = mob.method_5858(t);
            if (d <= best && (predicate == null || predicate.test(t))) {
                best = d;
                target = t;
            }
        }
        return target != null;
    }
}
