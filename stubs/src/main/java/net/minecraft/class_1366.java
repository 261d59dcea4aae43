// Stand-in for Minecraft's MeleeAttackGoal (host), for running the mod here.
package net.minecraft;

// Walks to the mob's target and hits it when in reach, at most once per 20 ticks.
public class class_1366 extends class_1352 {
    protected final class_1314 field_6503;
    private final double speed;
    private final boolean pauseWhenMobIdle;
    private int cooldown;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.field_6503 = mob;
        this.speed = speed;
        this.pauseWhenMobIdle = pauseWhenMobIdle;
    }

    private boolean valid(class_1309 t) {
        return t != null && t.method_5805() && t.method_37908() == field_6503.method_37908()
                && !(t instanceof class_1657 p && (p.method_7337() || p.method_7325()));
    }

    /**
     * This stub starts whenever the target is valid; Minecraft also limits start checks to one per
     * 20 ticks and needs a path or reach.
     */
    @Override public boolean method_6264() { return valid(field_6503.method_5968()); }

    @Override public boolean method_6266() {
        return valid(field_6503.method_5968()) && (pauseWhenMobIdle || !field_6503.method_5942().method_6357());
    }

    @Override public void method_6269() {
        field_6503.method_5942().method_6335(field_6503.method_5968(), speed);
        cooldown = 0;
    }

    @Override public void method_6270() { field_6503.method_5942().method_6340(); }

    @Override public void method_6268() {
        class_1309 t = field_6503.method_5968();
        if (t == null) return;
        // This stub repaths every tick; Minecraft repaths on a countdown.
        field_6503.method_5942().method_6335(t, speed);
        cooldown = Math.max(cooldown - 1, 0);
        method_6288(t);
    }

    protected void method_6288(class_1309 target) {
        if (method_53715(target)) {
            method_28346();
            field_6503.method_6104(class_1268.field_5808);
            field_6503.method_6121(target);
        }
    }

    // Cooled down and within reach: squared distance <= (2 * width)^2 + target width.
    protected boolean method_53715(class_1309 target) {
        double w = field_6503.method_17681() * 2.0;
        return cooldown <= 0 && field_6503.method_5858(target) <= w * w + target.method_17681();
    }

    protected void method_28346() { cooldown = 20; }
}
