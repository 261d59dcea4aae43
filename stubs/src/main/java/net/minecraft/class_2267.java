// Stand-in for Minecraft's PosArgument (host), for running the mod here.
package net.minecraft;

// Three parsed coordinates; a relative one ("~" / "~n") is an offset from the source's position.
public final class class_2267 {
    private final double[] values;
    private final boolean[] relative;

    public class_2267(double[] values, boolean[] relative) {
        this.values = values.clone();
        this.relative = relative.clone();
    }

    public class_243 resolve(class_2168 source) {
        class_243 origin = source.method_9222();
        double[] base = {origin.field_1352, origin.field_1351, origin.field_1350};
        double[] out = new double[3];
        for (int i = 0; i < 3; i++) out[i] = relative[i] ? base[i] + values[i] : values[i];
        return new class_243(out[0], out[1], out[2]);
    }
}
