// Stand-in for Minecraft's ItemConvertible (host), for running the mod here.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}
