// Stand-in for Fabric API's ServerPlayNetworking (host), for running the mod here.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.loader.impl.PayloadTransport;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    /** Binds the receiver of a C2S payload type; false if the type is not registered C2S or already has one. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return PayloadTransport.C2S.bind(type, handler);
    }

    public static void send(class_3222 player, class_8710 payload) {
        if (player.field_13987 == null) throw new IllegalStateException("Player " + player.getName() + " has no connection");
        player.field_13987.toClient.add(PayloadTransport.S2C.encode(payload));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();

        class_3222 player();
    }
}
