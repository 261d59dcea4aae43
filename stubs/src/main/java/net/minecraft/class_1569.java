// Stand-in for Minecraft's Monster marker (host), for running the mod here.
package net.minecraft;

public interface class_1569 {
}
