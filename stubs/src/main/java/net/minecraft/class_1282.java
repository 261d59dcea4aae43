// Stand-in for Minecraft's DamageSource (host), for running the mod here.
package net.minecraft;

public class class_1282 {
    private final String name;
    private final class_1297 attacker;

    public class_1282(String name, class_1297 attacker) {
        this.name = name;
        this.attacker = attacker;
    }

    public class_1297 method_5529() { return attacker; }
    public String getName() { return name; }
    @Override public String toString() { return "DamageSource(" + name + (attacker != null ? ", " + attacker : "") + ")"; }
}
