package net.mcreator.mobdex.mood.ai;

import java.util.UUID;

import net.minecraft.class_1308;
import net.minecraft.class_1352;
import net.minecraft.class_1657;

/**
 * Keeps a sentinel near its owner: walks to the owner once farther than the start distance and
 * stops within the stop distance, or when the owner is gone.
 */
public class FollowMobdexOwnerGoal extends class_1352 {
    private final class_1308 mob;
    private final UUID ownerUUID;
    private final double speed;
    private final float startDistance;
    private final float stopDistance;
    private class_1657 owner;

    /**
     * The stop distance should not exceed the start distance. Otherwise a mob that starts just
     * past the start distance is already inside the stop distance and the goal ends at once.
     */
    public FollowMobdexOwnerGoal(class_1308 mob, UUID ownerUUID, double speed, float startDistance, float stopDistance) {
        this.mob = mob;
        this.ownerUUID = ownerUUID;
        this.speed = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
    }

    @Override
    public boolean method_6264() {
        // The owner is looked up in the mob's own level each time, so an owner who left it is gone.
        class_1657 found = mob.method_37908().method_18470(ownerUUID);
        if (found == null || !found.method_5805()) return false;
        // Distances are compared as squares. A start distance of 10 means following begins above a
        // squared distance of 100.
        if (mob.method_5858(found) <= startDistance * startDistance) return false;
        owner = found;
        return true;
    }

    @Override
    public boolean method_6266() {
        // Ends as soon as the owner dies, is removed, or comes within the stop distance.
        return owner != null && owner.method_5805() && !owner.method_31481()
                && mob.method_5858(owner) > stopDistance * stopDistance;
    }

    @Override
    public void method_6269() {
        // The path is set when the goal starts. The tick below keeps renewing it.
        mob.method_5942().method_6335(owner, speed);
    }

    @Override
    public void method_6268() {
        // The owner keeps moving, so the path is renewed each tick.
        if (owner != null) mob.method_5942().method_6335(owner, speed);
    }

    @Override
    public void method_6270() {
        // Clearing the owner makes the tick a no-op until the next start looks the owner up again.
        owner = null;
        mob.method_5942().method_6340();
    }
}
