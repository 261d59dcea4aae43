// Stand-in for Minecraft's Vec3d (host), for running the mod here.
package net.minecraft;

public class class_243 {
    public final double field_1352, field_1351, field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243 method_1019(class_243 v) { return new class_243(field_1352 + v.field_1352, field_1351 + v.field_1351, field_1350 + v.field_1350); }
    public class_243 method_1021(double f) { return new class_243(field_1352 * f, field_1351 * f, field_1350 * f); }

    public double squaredDistanceTo(class_243 v) {
        double dx = v.field_1352 - field_1352, dy = v.field_1351 - field_1351, dz = v.field_1350 - field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override public boolean equals(Object o) {
        // Uses ==, so 0.0 equals -0.0 and NaN never matches, unlike Minecraft, which compares with
        // Double.compare.
        return o instanceof class_243 v && v.field_1352 == field_1352 && v.field_1351 == field_1351 && v.field_1350 == field_1350;
    }
    @Override public int hashCode() { return Double.hashCode(field_1352) * 961 + Double.hashCode(field_1351) * 31 + Double.hashCode(field_1350); }
    @Override public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
