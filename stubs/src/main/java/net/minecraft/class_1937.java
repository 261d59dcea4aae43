// Stand-in for Minecraft's World (host), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;

public abstract class class_1937 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final int RECORD_LIMIT = 10000;
    public static final class_5321<class_1937> OVERWORLD = class_5321.of(
            class_5321.<class_1937>ofRegistry(class_2960.method_60655("minecraft", "dimension")), class_2960.method_60655("minecraft", "overworld"));

    private final boolean client;
    private final List<class_1297> entities = new ArrayList<>();
    private long time;
    public final class_5819 field_9229 = class_5819.create();
    // What was played and shown, for reading back (oldest dropped past RECORD_LIMIT).
    public final List<String> sounds = new ArrayList<>();
    public final List<class_2394> particles = new ArrayList<>();

    protected class_1937(boolean client) {
        this.client = client;
    }

    public boolean method_8608() { return client; }
    public long time() { return time; }
    /**
     * Always gives the overworld key in this stub, whatever the world, unlike Minecraft, where
     * each world gives its own dimension key.
     */
    public class_5321<class_1937> method_27983() { return OVERWORLD; }
    public class_5455 method_30349() { return class_5455.field_40585; }
    public abstract class_269 getScoreboard();

    public void tick() {
        time++;
        for (class_1297 e : entities()) if (!e.method_31481() && e.method_37908() == this) e.tick();
    }

    public List<class_1297> entities() { return new ArrayList<>(entities); }

    public class_1297 getEntity(UUID uuid) {
        for (class_1297 e : entities) if (e.method_5667().equals(uuid)) return e;
        return null;
    }

    // Adds the entity (fresh network id unless it has one); refuses one whose UUID is already here.
    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || getEntity(entity.method_5667()) != null) return false;
        if (entity.method_5628() <= 0) entity.setId(NEXT_ID.getAndIncrement());
        entity.setWorld(this);
        entities.add(entity);
        if (this instanceof class_3218 sw) ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, sw);
        return true;
    }

    public void removeEntity(class_1297 entity) { entities.remove(entity); }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().intersects(box) && predicate.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, e -> !e.method_7325());
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1297 e : entities) if (e instanceof class_1657 p && p.method_5667().equals(uuid)) return p;
        return null;
    }

    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Only the sound id is recorded; source, position, category, volume and pitch are ignored,
        // unlike Minecraft, which sends the sound to nearby players.
        record(sounds, sound.getId().toString());
    }

    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(source, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        // Records the particle and ignores position and velocity, unlike Minecraft, whose
        // server-side world shows nothing here.
        record(particles, particle);
    }

    protected static <E> void record(List<E> list, E value) {
        synchronized (list) {
            if (list.size() >= RECORD_LIMIT) list.remove(0);
            list.add(value);
        }
    }
}
