// Stand-in for Minecraft's ServerCommandSource (host), for running the mod here.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_243 pos;
    private final class_1297 entity;
    private final int permissionLevel;
    private final Consumer<class_2561> output;

    public class_2168(MinecraftServer server, class_3218 world, class_243 pos, class_1297 entity, int permissionLevel, Consumer<class_2561> output) {
        this.server = server;
        this.world = world;
        this.pos = pos;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    public MinecraftServer getServer() { return server; }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    public class_3218 method_9225() { return world; }

    public class_243 method_9222() { return pos; }

    public class_1297 method_9228() { return entity; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public void method_9213(class_2561 message) {
        output.accept(message);
    }

    // Broadcasting to other operators is left out: this host has a single player.
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // Feedback is always sent in this stub, unlike Minecraft, which drops it for a silent
        // source or an output that does not want feedback.
        output.accept(feedback.get());
    }
}
