// Stand-in for Minecraft's ParticleEffect (host), for running the mod here.
package net.minecraft;

public interface class_2394 {
    // Particle type id, e.g. "minecraft:portal".
    String getId();
}
