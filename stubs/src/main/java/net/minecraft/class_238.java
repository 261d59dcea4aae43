// Stand-in for Minecraft's Box (host), for running the mod here.
package net.minecraft;

import java.util.Optional;

public class class_238 {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }

    public class_238 expand(double x, double y, double z) {
        return new class_238(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public class_238 method_1014(double v) { return expand(v, v, v); }

    // Grows the box towards the vector's direction only.
    public class_238 method_18804(class_243 v) {
        double x = v.field_1352, y = v.field_1351, z = v.field_1350;
        return new class_238(minX + Math.min(x, 0), minY + Math.min(y, 0), minZ + Math.min(z, 0),
                maxX + Math.max(x, 0), maxY + Math.max(y, 0), maxZ + Math.max(z, 0));
    }

    public boolean intersects(class_238 b) {
        return minX < b.maxX && maxX > b.minX && minY < b.maxY && maxY > b.minY && minZ < b.maxZ && maxZ > b.minZ;
    }

    public boolean contains(class_243 p) {
        return p.field_1352 >= minX && p.field_1352 < maxX && p.field_1351 >= minY && p.field_1351 < maxY
                && p.field_1350 >= minZ && p.field_1350 < maxZ;
    }

    // Slab test of the segment from..to; the first point where it enters the box.
    public Optional<class_243> raycast(class_243 from, class_243 to) {
        double[] o = {from.field_1352, from.field_1351, from.field_1350};
        double[] d = {to.field_1352 - o[0], to.field_1351 - o[1], to.field_1350 - o[2]};
        double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
        // A segment that starts inside the box keeps tMin at 0 and returns the start point, unlike
        // Minecraft's Box.raycast, which finds no hit then.
        double tMin = 0, tMax = 1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1e-9) {
                if (o[i] < lo[i] || o[i] > hi[i]) return Optional.empty();
                continue;
            }
            double a = (lo[i] - o[i]) / d[i], b = (hi[i] - o[i]) / d[i];
            tMin = Math.max(tMin, Math.min(a, b));
            tMax = Math.min(tMax, Math.max(a, b));
            if (tMin > tMax) return Optional.empty();
        }
        return Optional.of(new class_243(o[0] + d[0] * tMin, o[1] + d[1] * tMin, o[2] + d[2] * tMin));
    }

    @Override public String toString() {
        return "Box[" + minX + ", " + minY + ", " + minZ + " -> " + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
