// Stand-in for Fabric API's ClientPlayNetworking (host), for running the mod here.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.loader.impl.PayloadTransport;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    /** Binds the receiver of an S2C payload type; false if the type is not registered S2C or already has one. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return PayloadTransport.S2C.bind(type, handler);
    }

    public static void send(class_8710 payload) {
        if (PayloadTransport.connection == null) throw new IllegalStateException("Cannot send packets when not in game!");
        PayloadTransport.connection.toServer.add(PayloadTransport.C2S.encode(payload));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();

        class_746 player();
    }
}
