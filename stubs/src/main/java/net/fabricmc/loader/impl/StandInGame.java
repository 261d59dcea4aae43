// Stand-in for Minecraft's integrated server session (host), for running the mod here.
package net.fabricmc.loader.impl;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3966;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/** A singleplayer session: the server with one op player, its connection, and the client with its world and player. */
public final class StandInGame {
    public final MinecraftServer server;
    public final class_3222 player;
    public final class_310 client;
    /** Every line of command feedback and errors the player's commands produced. */
    public final List<String> output = new ArrayList<>();

    private StandInGame() {
        server = new MinecraftServer();
        class_3218 world = server.method_30002();
        player = new class_3222(server, world, "Player");
        player.setPos(0.5, 64.0, 0.5);
        player.method_36456(0.0F);
        player.method_36457(0.0F);
        server.addPlayer(player);
        class_3244 connection = new class_3244(server, player);
        player.field_13987 = connection;

        client = new class_310();
        class_638 clientWorld = new class_638();
        client.field_1687 = clientWorld;
        class_746 clientPlayer = new class_746(clientWorld, player.getName());
        clientPlayer.setUuid(player.method_5667());
        clientPlayer.setId(player.method_5628());
        clientPlayer.setPos(player.method_23317(), player.method_23318(), player.method_23321());
        clientPlayer.method_36456(player.method_36454());
        clientPlayer.method_36457(player.method_36455());
        clientWorld.method_8649(clientPlayer);
        client.field_1724 = clientPlayer;
        connection.client = client;
        PayloadTransport.connection = connection;
        connection.syncInventory();
    }

    /** Runs the entrypoints (first call in the JVM only), then opens a fresh world. */
    public static StandInGame start() {
        FabricLoaderImpl.INSTANCE.runEntrypoints();
        return new StandInGame();
    }

    public class_3218 world() {
        return server.method_30002();
    }

    public void tick() {
        server.tick();
        client.tick();
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    /** A chat line: "/..." runs as the player's command (permission 4), anything else is chat. */
    public void type(String line) {
        if (line.startsWith("/")) {
            class_2168 source = new class_2168(server, world(), new class_243(player.method_23317(), player.method_23318(), player.method_23321()),
                    player, 4, text -> {
                        for (String s : text.getString().split("\n", -1)) {
                            System.out.println(s);
                            output.add(s);
                        }
                    });
            server.runCommand(source, line);
        } else {
            class_2561 chat = class_2561.method_43470("<" + player.getName() + "> " + line);
            for (class_3222 p : server.getPlayerList()) p.method_7353(chat, false);
        }
    }

    /** Right-click on an entity: UseEntityCallback, then (if it passed) the held item's interaction with a living target. */
    public class_1269 interact(class_1297 target, class_1268 hand) {
        // Unlike the game, the target's own interaction (such as milking a cow or a villager's
        // trade) is never tried between the callback and the held item.
        class_1269 result = UseEntityCallback.EVENT.invoker().interact(player, world(), hand, target, new class_3966(target));
        if (result == class_1269.field_5811 && target instanceof class_1309 living) {
            class_1799 stack = player.method_5998(hand);
            result = stack.method_7909().method_7847(stack, player, living, hand);
        }
        return result;
    }

    /** Right-click in the air: the held item's use; the returned stack goes back into that hand. */
    public class_1269 use(class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        class_1271<class_1799> result = stack.method_7909().method_7836(world(), player, hand);
        player.method_31548().setStack(hand, result.value());
        return result.result();
    }

    /** Right-click on a block face: the held item's use-on-block. */
    public class_1269 useOn(class_2338 pos, class_2350 face, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // No UseBlockCallback fires and the block's own use is never tried here, unlike the game,
        // where both come before the item's use-on-block.
        return stack.method_7909().method_7884(new class_1838(world(), player, hand, stack, pos, face));
    }

    public void sneak(boolean sneaking) {
        player.setSneaking(sneaking);
        client.field_1724.setSneaking(sneaking);
    }

    public void select(int slot) {
        player.method_31548().field_7545 = slot;
        client.field_1724.method_31548().field_7545 = slot;
    }

    public void look(float yaw, float pitch) {
        player.method_36456(yaw);
        player.method_36457(pitch);
        client.field_1724.method_36456(yaw);
        client.field_1724.method_36457(pitch);
    }

    /** Creates an entity of the type at the position and adds it to the overworld (ENTITY_LOAD fires). */
    public <T extends class_1297> T spawn(class_1299<T> type, double x, double y, double z) {
        T entity = type.method_5883(world());
        if (entity == null) throw new IllegalArgumentException("Cannot create " + type);
        entity.setPos(x, y, z);
        world().method_8649(entity);
        return entity;
    }
}
