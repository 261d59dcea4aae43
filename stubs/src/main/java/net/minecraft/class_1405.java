// Stand-in for Minecraft's TrackTargetGoal (host), for running the mod here.
package net.minecraft;

public abstract class class_1405 extends class_1352 {
    protected final class_1308 mob;
    protected class_1309 target;

    protected class_1405(class_1308 mob) {
        this.mob = mob;
    }

    protected double followRange() {
        class_1324 r = mob.method_5996(class_5134.FOLLOW_RANGE);
        return r == null ? 16 : r.method_6194();
    }

    // Alive, in the mob's world and not a creative or spectating player.
    protected boolean canTrack(class_1309 t) {
        return t != null && t != mob && t.method_5805() && t.method_37908() == mob.method_37908()
                && !(t instanceof class_1657 p && (p.method_7337() || p.method_7325()));
    }

    @Override public boolean method_6266() {
        class_1309 t = mob.method_5968() != null ? mob.method_5968() : target;
        if (!canTrack(t) || mob.method_5858(t) > followRange() * followRange()) return false;
        mob.method_5980(t);
        return true;
    }

    @Override public void method_6269() { mob.method_5980(target); }

    @Override public void method_6270() {
        mob.method_5980(null);
        target = null;
    }
}
