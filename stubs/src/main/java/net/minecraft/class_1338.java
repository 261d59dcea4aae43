// Stand-in for Minecraft's FleeEntityGoal (host), for running the mod here.
package net.minecraft;

import java.util.List;

// Runs directly away from the nearest entity of the class within the given distance.
public class class_1338<T extends class_1309> extends class_1352 {
    protected final class_1314 mob;
    private final Class<T> fleeFrom;
    private final float distance;
    private final double speed;
    private T threat;

    public class_1338(class_1314 mob, Class<T> fleeFrom, float distance, double slowSpeed, double fastSpeed) {
        this.mob = mob;
        this.fleeFrom = fleeFrom;
        this.distance = distance;
        // slowSpeed is unused in this stub; Minecraft's goal flees at slowSpeed and switches to
        // fastSpeed only within 7 blocks of the threat.
        this.speed = fastSpeed;
    }

    @Override public boolean method_6264() {
        List<T> near = mob.method_37908().method_8390(fleeFrom, mob.method_5829().expand(distance, 3, distance),
                e -> e != mob && e.method_5805() && mob.method_5858(e) <= distance * distance);
        threat = null;
        for (T t : near) if (threat == null || mob.method_5858(t) < mob.method_5858(threat)) threat = t;
        return threat != null;
    }

    @Override public boolean method_6266() { return !mob.method_5942().method_6357(); }

    @Override public void method_6269() {
        double dx = mob.method_23317() - threat.method_23317(), dz = mob.method_23321() - threat.method_23321();
        double len = Math.max(Math.sqrt(dx * dx + dz * dz), 1e-3);
        mob.method_5942().method_6337(mob.method_23317() + dx / len * 7, mob.method_23318(), mob.method_23321() + dz / len * 7, speed);
    }

    @Override public void method_6270() {
        threat = null;
        mob.method_5942().method_6340();
    }
}
