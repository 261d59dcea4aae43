// Stand-in for Minecraft's TooltipComponent (host), for running the mod here.
package net.minecraft;

public interface class_5684 {
    int method_32664(class_327 font);

    int method_32661();

    void method_32666(class_327 font, int x, int y, class_332 ctx);
}
