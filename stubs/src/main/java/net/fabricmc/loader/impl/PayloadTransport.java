// Stand-in for Fabric API's play networking (host), for running the mod here.
package net.fabricmc.loader.impl;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5455;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Carries payloads between the server and the client as bytes: the payload id as a string, then the codec's body. */
public final class PayloadTransport {
    private static final Logger LOGGER = LoggerFactory.getLogger("Networking");
    public static final Registry C2S = new Registry("serverbound");
    public static final Registry S2C = new Registry("clientbound");
    /** The connection the client talks through (the singleplayer session's). */
    public static volatile class_3244 connection;

    private PayloadTransport() {
    }

    record ServerContext(MinecraftServer server, class_3222 player) implements ServerPlayNetworking.Context {
    }

    record ClientContext(class_310 client, class_746 player) implements ClientPlayNetworking.Context {
    }

    /** Decodes every payload the players' clients sent and hands it to its receiver. */
    @SuppressWarnings("unchecked")
    public static void deliverToServer(MinecraftServer server) {
        for (class_3222 player : server.getPlayerList()) {
            if (player.field_13987 == null) continue;
            Queue<byte[]> queue = player.field_13987.toServer;
            for (byte[] bytes; (bytes = queue.poll()) != null; ) {
                Registry.Received r = C2S.decode(bytes);
                if (r != null) ((ServerPlayNetworking.PlayPayloadHandler<class_8710>) r.handler()).receive(r.payload(), new ServerContext(server, player));
            }
        }
    }

    /** Decodes every payload the server sent to this client and hands it to its receiver. */
    @SuppressWarnings("unchecked")
    public static void deliverToClient(class_310 client) {
        class_3244 conn = connection;
        if (conn == null || conn.client != client) return;
        for (byte[] bytes; (bytes = conn.toClient.poll()) != null; ) {
            Registry.Received r = S2C.decode(bytes);
            if (r != null) ((ClientPlayNetworking.PlayPayloadHandler<class_8710>) r.handler()).receive(r.payload(), new ClientContext(client, client.field_1724));
        }
    }

    /** One direction's payload types (id -> codec) and receivers (id -> handler). */
    public static final class Registry implements PayloadTypeRegistry<class_9129> {
        private final String side;
        private final Map<String, class_9139<? super class_9129, ? extends class_8710>> codecs = new HashMap<>();
        private final Map<String, Object> receivers = new HashMap<>();

        Registry(String side) {
            this.side = side;
        }

        record Received(class_8710 payload, Object handler) {
        }

        private static String key(class_8710.class_9154<?> id) {
            return id.id().toString();
        }

        @Override
        public synchronized <T extends class_8710> class_8710.class_9154<T> register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
            if (codecs.putIfAbsent(key(id), codec) != null) throw new IllegalArgumentException("Payload type " + key(id) + " is already registered " + side);
            return id;
        }

        public synchronized boolean bind(class_8710.class_9154<?> id, Object handler) {
            return codecs.containsKey(key(id)) && receivers.putIfAbsent(key(id), handler) == null;
        }

        @SuppressWarnings("unchecked")
        public synchronized byte[] encode(class_8710 payload) {
            String key = key(payload.method_56479());
            class_9139<? super class_9129, class_8710> codec = (class_9139<? super class_9129, class_8710>) codecs.get(key);
            if (codec == null) throw new IllegalArgumentException("Payload type " + key + " is not registered " + side);
            class_9129 buf = new class_9129(Unpooled.buffer(), class_5455.field_40585);
            class_2540.writeString(buf, key);
            codec.encode(buf, payload);
            byte[] out = new byte[buf.readableBytes()];
            buf.readBytes(out);
            return out;
        }

        synchronized Received decode(byte[] bytes) {
            class_9129 buf = new class_9129(Unpooled.wrappedBuffer(bytes), class_5455.field_40585);
            String key = class_2540.readString(buf);
            class_9139<? super class_9129, ? extends class_8710> codec = codecs.get(key);
            Object handler = receivers.get(key);
            if (codec == null || handler == null) {
                LOGGER.warn("Dropping {} payload {}: {}", side, key, codec == null ? "unknown payload type" : "no receiver");
                return null;
            }
            return new Received(codec.decode(buf), handler);
        }
    }
}
