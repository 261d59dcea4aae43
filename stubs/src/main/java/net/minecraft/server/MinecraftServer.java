// Stand-in for Minecraft's MinecraftServer (host), for running the mod here.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.impl.PayloadTransport;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5455;
import net.minecraft.class_7157;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The integrated server: one overworld, its players, the command dispatcher and the task queue. */
public class MinecraftServer implements Executor {
    private static final Logger LOGGER = LoggerFactory.getLogger("MinecraftServer");
    private final class_3218 overworld;
    private final List<class_3222> players = new ArrayList<>();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public MinecraftServer() {
        overworld = new class_3218(this);
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(class_5455.field_40585), class_2170.class_5364.INTEGRATED);
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public List<class_3222> getPlayerList() {
        return Collections.unmodifiableList(players);
    }

    /** Joins a player: it is listed and added to its world (ENTITY_LOAD fires there). */
    public void addPlayer(class_3222 player) {
        players.add(player);
        player.method_37908().method_8649(player);
    }

    /** Queued: runs at the next drain of the task queue (in tick()), never inline. */
    @Override
    public void execute(Runnable task) {
        // Minecraft runs a task at once on the server thread outside another task; this always
        // queues.
        tasks.add(task);
    }

    /** Received payloads, then queued tasks (incl. those they queue), the world, then each player's menu sync and tracking. */
    public void tick() {
        PayloadTransport.deliverToServer(this);
        for (Runnable task; (task = tasks.poll()) != null; ) {
            try {
                task.run();
            } catch (RuntimeException e) {
                LOGGER.error("Error executing task", e);
            }
        }
        overworld.tick();
        // The world tick ticks each player, which gives every inventory stack its method_7888.
        for (class_3222 player : List.copyOf(players)) {
            player.field_7512.method_7623();
            if (player.field_13987 != null) player.field_13987.tick();
        }
    }

    /** Runs a command line (without the leading slash); failures go to the source as an error message. */
    public int runCommand(class_2168 source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            LOGGER.error("Command '{}' failed", command, e);
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
        }
        return 0;
    }
}
