// Stand-in for Minecraft's GoalSelector (host), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// All goals of one selector compete for one slot (vanilla's shared MOVE/TARGET control):
// a goal starts when the slot is free or held by a lower-priority (higher number) goal.
public class class_1355 {
    private final Set<class_4135> goals = new LinkedHashSet<>();

    public void method_6277(int priority, class_1352 goal) { goals.add(new class_4135(priority, goal)); }

    public void method_6280(class_1352 goal) {
        for (class_4135 w : List.copyOf(goals)) {
            if (w.method_19058() != goal) continue;
            if (w.isRunning()) w.stop();
            goals.remove(w);
        }
    }

    public Set<class_4135> method_35115() { return goals; }

    public void tick() {
        List<class_4135> list = new ArrayList<>(goals);
        list.sort(Comparator.comparingInt(class_4135::method_19057));
        for (class_4135 w : list) if (w.isRunning() && !w.method_19058().method_6266()) w.stop();
        class_4135 active = list.stream().filter(class_4135::isRunning).findFirst().orElse(null);
        for (class_4135 w : list) {
            if (w.isRunning() || active != null && w.method_19057() >= active.method_19057()) continue;
            if (!goals.contains(w) || !w.method_19058().method_6264()) continue;
            for (class_4135 r : list) if (r.isRunning()) r.stop();
            w.start();
            active = w;
        }
        for (class_4135 w : list) if (w.isRunning() && goals.contains(w)) w.method_19058().method_6268();
    }
}
