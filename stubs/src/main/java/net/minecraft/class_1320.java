// Stand-in for Minecraft's EntityAttribute (host), for running the mod here.
package net.minecraft;

public class class_1320 {
    private final String id;
    private final double min, max;

    public class_1320(String id, double min, double max) {
        this.id = id;
        this.min = min;
        this.max = max;
    }

    public String getId() { return id; }
    public double clamp(double v) { return Double.isNaN(v) ? min : Math.max(min, Math.min(max, v)); }
    @Override public String toString() { return id; }
}
