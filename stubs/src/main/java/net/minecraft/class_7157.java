// Stand-in for Minecraft's CommandRegistryAccess (host), for running the mod here.
package net.minecraft;

// Handed to command registration; holds the registries commands may look things up in.
public final class class_7157 {
    private final class_5455 registries;

    public class_7157(class_5455 registries) {
        this.registries = registries;
    }

    public class_5455 registries() { return registries; }
}
