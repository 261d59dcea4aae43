// Stand-in for Minecraft's EscapeDangerGoal (host), for running the mod here.
package net.minecraft;

// After being hit, runs to a random spot up to 5 blocks away.
public class class_1374 extends class_1352 {
    protected final class_1314 mob;
    private final double speed;
    private int lastSeenAttackTime = -1;

    public class_1374(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
    }

    @Override public boolean method_6264() {
        // Only an attacker triggers this here, unlike Minecraft, where burning also does.
        return mob.getAttacker() != null && mob.getLastAttackedTime() != lastSeenAttackTime;
    }

    @Override public boolean method_6266() { return !mob.method_5942().method_6357(); }

    @Override public void method_6269() {
        lastSeenAttackTime = mob.getLastAttackedTime();
        class_5819 r = mob.method_59922();
        mob.method_5942().method_6337(mob.method_23317() + r.nextInt(11) - 5, mob.method_23318(), mob.method_23321() + r.nextInt(11) - 5, speed);
    }

    @Override public void method_6270() { mob.method_5942().method_6340(); }
}
