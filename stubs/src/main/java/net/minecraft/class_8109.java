// Stand-in for Minecraft's DamageSources (host), for running the mod here.
package net.minecraft;

public class class_8109 {
    private final class_1282 generic = new class_1282("generic", null);

    public class_1282 method_48812(class_1309 attacker) {
        // Players get their own type here; in Minecraft this call always gives the mob attack
        // type.
        return new class_1282(attacker instanceof class_1657 ? "player" : "mob", attacker);
    }

    public class_1282 generic() { return generic; }
}
