// Stand-in for Minecraft's BlockPos (host), for running the mod here.
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338 method_10093(class_2350 dir) {
        return new class_2338(method_10263() + dir.dx, method_10264() + dir.dy, method_10260() + dir.dz);
    }
}
