// Stand-in for Minecraft's ServerPlayerEntity (host), for running the mod here.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public class_3244 field_13987;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(class_1299.field_6097, world, name);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }
}
