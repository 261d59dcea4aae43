// Stand-in for Minecraft's RegistryWrapper (host), for running the mod here.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
