// Stand-in for Minecraft's EntityRendererFactory (host), for running the mod here.
package net.minecraft;

public interface class_5617<T extends class_1297> {
    /** What renderers are built with (nothing the stand-in renderers need). */
    class class_5618 {
    }
}
