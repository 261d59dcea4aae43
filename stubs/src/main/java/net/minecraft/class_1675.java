// Stand-in for Minecraft's ProjectileUtil (host), for running the mod here.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

public final class class_1675 {
    private class_1675() {}

    // Nearest entity in the box (other than the shooter) whose box the segment min..max crosses,
    // within maxDistanceSquared of min; an entity whose box holds min is hit at min.
    public static class_3966 method_18075(class_1297 entity, class_243 min, class_243 max, class_238 box,
            Predicate<class_1297> predicate, double maxDistanceSquared) {
        double best = maxDistanceSquared;
        class_1297 hitEntity = null;
        class_243 hitPos = null;
        for (class_1297 e : entity.method_37908().method_8390(class_1297.class, box, e -> e != entity && predicate.test(e))) {
            // Not grown by the targeting margin, as Minecraft's raycast grows each box.
            class_238 b = e.method_5829();
            Optional<class_243> p = b.contains(min) ? Optional.of(min) : b.raycast(min, max);
            if (p.isEmpty()) continue;
            double d = min.squaredDistanceTo(p.get());
            if (hitEntity == null ? d <= best : d < best) {
                hitEntity = e;
                hitPos = p.get();
                best = d;
            }
        }
        return hitEntity == null ? null : new class_3966(hitEntity, hitPos);
    }
}
