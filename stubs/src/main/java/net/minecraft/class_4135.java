// Stand-in for Minecraft's PrioritizedGoal (host), for running the mod here.
package net.minecraft;

public class class_4135 {
    private final int priority;
    private final class_1352 goal;
    private boolean running;

    public class_4135(int priority, class_1352 goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public class_1352 method_19058() { return goal; }
    public int method_19057() { return priority; }
    public boolean isRunning() { return running; }

    public void start() {
        // Minecraft skips a repeat start; this stub doesn't.
        running = true;
        goal.method_6269();
    }

    public void stop() {
        running = false;
        goal.method_6270();
    }

    // Same goal = same entry, as vanilla.
    @Override public boolean equals(Object o) { return o instanceof class_4135 w && w.goal == goal; }
    @Override public int hashCode() { return System.identityHashCode(goal); }
}
