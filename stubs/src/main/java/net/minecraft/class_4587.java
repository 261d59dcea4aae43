// Stand-in for Minecraft's MatrixStack (host), for running the mod here.
package net.minecraft;

import java.util.ArrayDeque;

/** Only translations: the current one is x/y/z, pushed copies are restored by pop. */
public class class_4587 {
    private final ArrayDeque<float[]> saved = new ArrayDeque<>();
    public float x, y, z;

    public void method_22903() {
        saved.push(new float[]{x, y, z});
    }

    public void method_22909() {
        float[] t = saved.pop();
        x = t[0];
        y = t[1];
        z = t[2];
    }

    public void method_46416(float dx, float dy, float dz) {
        x += dx;
        y += dy;
        z += dz;
    }
}
