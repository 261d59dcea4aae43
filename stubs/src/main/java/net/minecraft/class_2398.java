// Stand-in for Minecraft's ParticleTypes (host), for running the mod here.
package net.minecraft;

public final class class_2398 {
    private class_2398() {}

    public static final class_2400 field_11214 = new class_2400("minecraft:portal");
    public static final class_2400 field_11203 = new class_2400("minecraft:poof");
    // Sparkle particle (exact vanilla identity uncertain).
    public static final class_2400 field_29643 = new class_2400("minecraft:electric_spark");
}
