// Stand-in for Minecraft's RevengeGoal (host), for running the mod here.
package net.minecraft;

import java.util.List;

// Targets whoever hit the mob last; with group revenge, idle mobs of the same class nearby join in.
public class class_1399 extends class_1405 {
    private final Class<?>[] noRevengeTypes;
    private boolean groupRevenge;
    private int lastSeenAttackTime;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        super(mob);
        this.noRevengeTypes = noRevengeTypes;
    }

    public class_1399 method_6318(Class<?>... noHelpTypes) {
        // noHelpTypes is ignored here; Minecraft leaves mobs of those types out of group revenge.
        groupRevenge = true;
        return this;
    }

    @Override public boolean method_6264() {
        class_1309 attacker = mob.getAttacker();
        if (attacker == null || mob.getLastAttackedTime() == lastSeenAttackTime) return false;
        for (Class<?> c : noRevengeTypes) if (c.isInstance(attacker)) return false;
        target = attacker;
        return canTrack(attacker);
    }

    @Override public void method_6269() {
        lastSeenAttackTime = mob.getLastAttackedTime();
        super.method_6269();
        if (!groupRevenge) return;
        double r = followRange();
        List<class_1308> near = mob.method_37908().method_8390(class_1308.class, mob.method_5829().expand(r, 10, r),
                m -> m != mob && m.getClass() == mob.getClass() && m.method_5968() == null);
        for (class_1308 m : near) m.method_5980(target);
    }
}
