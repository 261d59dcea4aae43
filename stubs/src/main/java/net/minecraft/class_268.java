// Stand-in for Minecraft's Team (host), for running the mod here.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class class_268 extends class_270 {
    private final String name;
    final Set<String> members = new LinkedHashSet<>();
    private class_124 color; // null = no colour (vanilla RESET)
    private boolean friendlyFire = true;
    private boolean showFriendlyInvisibles = true;
    private class_270.class_271 collisionRule = class_270.class_271.field_1437;
    private class_270.class_272 nameTagVisibility = class_270.class_272.field_1442;

    public class_268(String name) {
        this.name = name;
    }

    @Override public String method_1197() { return name; }
    /**
     * These setters only store the value; Minecraft's Team also tells its scoreboard, which sends
     * the change to clients.
     */
    public void method_1141(class_124 color) { this.color = color; }
    public class_124 method_1202() { return color; }
    public void method_1143(boolean allowed) { friendlyFire = allowed; }
    public void method_1135(boolean show) { showFriendlyInvisibles = show; }
    public void method_1145(class_270.class_271 rule) { collisionRule = rule; }
    public void method_1149(class_270.class_272 rule) { nameTagVisibility = rule; }
    public Collection<String> method_1204() { return members; }
}
