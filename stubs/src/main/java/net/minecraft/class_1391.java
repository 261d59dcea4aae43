// Stand-in for Minecraft's TemptGoal (host), for running the mod here.
package net.minecraft;

import java.util.function.Predicate;

// Follows the nearest player within 10 blocks holding a matching stack, stopping 2.5 blocks short.
public class class_1391 extends class_1352 {
    protected final class_1314 mob;
    private final double speed;
    private final Predicate<class_1799> food;
    private class_1657 player;

    /**
     * canBeScared is ignored in this stub; in Minecraft it makes the mob give up when the player
     * moves or turns sharply.
     */
    public class_1391(class_1314 mob, double speed, Predicate<class_1799> food, boolean canBeScared) {
        this.mob = mob;
        this.speed = speed;
        this.food = food;
    }

    @Override public boolean method_6264() {
        player = null;
        for (class_1657 p : mob.method_37908().method_8390(class_1657.class, mob.method_5829().method_1014(10), p -> p.method_5805())) {
            boolean holds = food.test(p.method_5998(class_1268.field_5808)) || food.test(p.method_6079());
            if (holds && mob.method_5858(p) <= 100 && (player == null || mob.method_5858(p) < mob.method_5858(player))) player = p;
        }
        return player != null;
    }

    @Override public boolean method_6266() { return method_6264(); }

    @Override public void method_6268() {
        if (mob.method_5858(player) < 6.25) mob.method_5942().method_6340();
        else mob.method_5942().method_6335(player, speed);
    }

    /**
     * No cooldown is set here, unlike Minecraft, which waits about 100 ticks before the goal can
     * start again.
     */
    @Override public void method_6270() {
        player = null;
        mob.method_5942().method_6340();
    }
}
