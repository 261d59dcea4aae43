// Stand-in for Minecraft's EntityNavigation (host), for running the mod here.
package net.minecraft;

// Straight-line walking: each tick the mob moves speed * movement-speed blocks towards the goal.
public class class_1408 {
    private final class_1308 mob;
    private class_1297 targetEntity;
    private double tx, ty, tz, speed;
    private boolean active;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    public boolean method_6335(class_1297 target, double speed) {
        if (target == null || target.method_31481()) return false;
        targetEntity = target;
        this.speed = speed;
        active = true;
        return true;
    }

    /**
     * Always returns true in this stub; Minecraft returns false when no path to the spot is found.
     */
    public boolean method_6337(double x, double y, double z, double speed) {
        targetEntity = null;
        tx = x; ty = y; tz = z;
        this.speed = speed;
        active = true;
        return true;
    }

    public void method_6340() {
        active = false;
        targetEntity = null;
    }

    public boolean method_6357() { return !active; }

    public void tick() {
        if (!active) return;
        double stop = 0;
        if (targetEntity != null) {
            if (targetEntity.method_31481() || targetEntity.method_37908() != mob.method_37908()) {
                method_6340();
                return;
            }
            tx = targetEntity.method_23317(); ty = targetEntity.method_23318(); tz = targetEntity.method_23321();
            // Walk up to the target's side, not into it.
            stop = (mob.method_17681() + targetEntity.method_17681()) / 2.0 + 0.5;
        }
        double dx = tx - mob.method_23317(), dy = ty - mob.method_23318(), dz = tz - mob.method_23321();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (dist <= stop) {
            active = false;
            return;
        }
        double step = speed * mob.method_6127().getInstance(class_5134.field_23719).method_6194();
        double move = Math.min(step, dist - stop);
        if (move <= 0) return;
        // The mob is set straight along the line, ignoring collisions, where Minecraft steers it
        // through its move control along a computed path.
        mob.setPos(mob.method_23317() + dx / dist * move, mob.method_23318() + dy / dist * move, mob.method_23321() + dz / dist * move);
        if (dx != 0 || dz != 0) {
            float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
            mob.method_36456(yaw);
            mob.field_6283 = yaw;
            mob.field_6241 = yaw;
        }
        if (move >= dist - stop) active = false;
    }
}
