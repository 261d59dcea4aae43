// Stand-in for Minecraft's StringVisitable (host), for running the mod here.
package net.minecraft;

public interface class_5348 {
    String getString();
}
