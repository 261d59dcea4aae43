// Stand-in for Minecraft's TooltipType (host), for running the mod here.
package net.minecraft;

public interface class_1836 {
    class_1836 BASIC = () -> false;
    class_1836 ADVANCED = () -> true;

    boolean isAdvanced();
}
