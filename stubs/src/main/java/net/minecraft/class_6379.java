// Stand-in for Minecraft's Selectable (host), for running the mod here.
package net.minecraft;

public interface class_6379 {
}
