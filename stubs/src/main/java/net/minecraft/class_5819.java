// Stand-in for Minecraft's Random (host), for running the mod here.
package net.minecraft;

import java.util.Random;

/**
 * Has only three draws; Minecraft's also offers nextBoolean and nextGaussian.
 */
public interface class_5819 {
    double method_43058();

    float method_43057();

    int nextInt(int bound);

    static class_5819 create() { return create(new Random().nextLong()); }

    static class_5819 create(long seed) {
        Random r = new Random(seed);
        return new class_5819() {
            @Override public double method_43058() { return r.nextDouble(); }
            @Override public float method_43057() { return r.nextFloat(); }
            @Override public int nextInt(int bound) { return r.nextInt(bound); }
        };
    }
}
