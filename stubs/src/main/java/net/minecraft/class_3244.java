// Stand-in for Minecraft's ServerPlayNetworkHandler (host), for running the mod here.
package net.minecraft;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.minecraft.server.MinecraftServer;

/** The single player's connection: payload bytes both ways, inventory sync and entity tracking for its client. */
public class class_3244 {
    /**
     * One range for every entity; in Minecraft the tracking range depends on the entity type.
     */
    public static final double TRACKING_RANGE = 160.0;
    public final MinecraftServer server;
    public final class_3222 player;
    public class_310 client;
    public final Queue<byte[]> toServer = new ConcurrentLinkedQueue<>();
    public final Queue<byte[]> toClient = new ConcurrentLinkedQueue<>();
    // Tracked server entity -> its copy in the client world (null when the type can't be created there).
    private final Map<class_1297, class_1297> copies = new IdentityHashMap<>();

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    /** The client player's inventory becomes a deep copy of the server player's. */
    public void syncInventory() {
        if (client != null && client.field_1724 != null) client.field_1724.method_31548().copyFrom(player.method_31548());
    }

    /** Server tick: start/stop tracking entities in range and bring their client copies up to date. */
    public void tick() {
        if (client == null || client.field_1687 == null) return;
        class_638 clientWorld = client.field_1687;
        if (client.field_1724 != null) copyState(player, client.field_1724);
        Set<class_1297> inRange = Collections.newSetFromMap(new IdentityHashMap<>());
        for (class_1297 entity : player.method_37908().entities()) {
            if (entity == player || entity.method_31481() || player.method_5858(entity) > TRACKING_RANGE * TRACKING_RANGE) continue;
            inRange.add(entity);
            if (!copies.containsKey(entity)) {
                copies.put(entity, spawnCopy(entity, clientWorld));
                EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(entity, player);
            }
            class_1297 copy = copies.get(entity);
            if (copy != null) copyState(entity, copy);
        }
        for (Iterator<Map.Entry<class_1297, class_1297>> it = copies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<class_1297, class_1297> e = it.next();
            if (inRange.contains(e.getKey())) continue;
            if (e.getValue() != null) e.getValue().remove();
            // Nothing fires STOP_TRACKING here, though Fabric fires it when tracking ends.
            it.remove();
        }
    }

    // A fresh entity of the same type in the client world, loaded from the server entity's saved data, same network id.
    private static class_1297 spawnCopy(class_1297 entity, class_638 clientWorld) {
        class_1297 copy = entity.method_5864().method_5883(clientWorld);
        if (copy == null) return null;
        copy.method_5651(entity.method_5647(new class_2487()));
        copy.setId(entity.method_5628());
        clientWorld.method_8649(copy);
        return copy;
    }

    private static void copyState(class_1297 from, class_1297 to) {
        to.setPos(from.method_23317(), from.method_23318(), from.method_23321());
        to.method_36456(from.method_36454());
        to.method_36457(from.method_36455());
        to.setCustomName(from.method_5797());
        to.method_5834(from.isGlowing());
        if (from instanceof class_1309 a && to instanceof class_1309 b) b.method_6033(a.method_6032());
    }
}
