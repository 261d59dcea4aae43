// Stand-in for Minecraft's TooltipData (host), for running the mod here.
package net.minecraft;

public interface class_5632 {
}
