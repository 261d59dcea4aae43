// Stand-in for Minecraft's SimpleParticleType (host), for running the mod here.
package net.minecraft;

public class class_2400 implements class_2394 {
    private final String id;

    public class_2400(String id) {
        this.id = id;
    }

    @Override public String getId() { return id; }
    @Override public String toString() { return id; }
}
