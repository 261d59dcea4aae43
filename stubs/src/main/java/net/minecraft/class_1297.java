// Stand-in for Minecraft's Entity (host), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;

public class class_1297 {
    private static final class_8109 DAMAGE_SOURCES = new class_8109();
    private final class_1299<?> type;
    protected class_1937 world;
    private int id;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private class_2561 customName;
    private boolean glowing, invisible, sneaking, removed;
    private final class_5819 random = class_5819.create();
    public int field_6012;
    protected final List<class_1297> passengers = new ArrayList<>();
    private class_1297 vehicle;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    // Host per-tick update.
    public void tick() {
        // Only the age counter advances in this stub; Minecraft's entity tick also runs base
        // updates such as fire, water and portal handling.
        field_6012++;
    }

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }
    public int method_5628() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID method_5667() { return uuid; }
    public void setUuid(UUID uuid) { this.uuid = uuid; }
    public String method_5845() { return uuid.toString(); }
    public class_5819 method_59922() { return random; }
    public class_8109 method_48923() { return DAMAGE_SOURCES; }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        setPos(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
    }

    public float method_17681() { return type.getWidth(); }
    public float method_17682() { return type.getHeight(); }
    protected float getEyeHeight() { return method_17682() * 0.85f; }

    public class_238 method_5829() {
        double w = method_17681() / 2.0;
        return new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w);
    }

    public double method_5858(class_1297 o) {
        double dx = o.x - x, dy = o.y - y, dz = o.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_243 method_33571() { return new class_243(x, y + getEyeHeight(), z); }

    // Yaw 0 looks towards +Z, pitch 90 straight down.
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored in this stub and the current yaw and pitch are used, while
        // Minecraft interpolates between the previous and current rotation by tickDelta.
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public class_2561 method_5797() { return customName; }
    public boolean method_16914() { return customName != null; }
    public void setCustomName(class_2561 name) { customName = name; }
    protected class_2561 defaultName() { return type.method_5897(); }
    public class_2561 method_5476() { return customName != null ? customName : defaultName(); }

    public void method_5834(boolean glowing) { this.glowing = glowing; }
    public boolean isGlowing() { return glowing; }
    public boolean method_5767() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public boolean method_5715() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_7325() { return false; }
    public boolean method_5805() { return !removed; }
    public boolean method_31481() { return removed; }

    public class_268 method_5781() {
        return world == null ? null : world.getScoreboard().getTeamOf(scoreHolderName());
    }

    protected String scoreHolderName() { return method_5845(); }

    public boolean method_5643(class_1282 source, float amount) { return false; }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        // The sound plays even for a silent entity in this stub, which keeps no silent flag,
        // whereas Minecraft skips it when the entity is silent.
        world.method_43128(null, x, y, z, sound, this instanceof class_1657 ? class_3419.field_15248 : class_3419.NEUTRAL, volume, pitch);
    }

    // Riding: plain links between a vehicle and its passengers.
    public boolean startRiding(class_1297 vehicle) {
        // Only self-riding and an existing vehicle are refused in this stub; Minecraft also checks
        // that the vehicle can take the passenger and that no riding loop forms.
        if (vehicle == this || this.vehicle != null) return false;
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public boolean method_5782() { return !passengers.isEmpty(); }
    public boolean method_5765() { return vehicle != null; }

    public void method_5772() {
        for (class_1297 p : List.copyOf(passengers)) p.method_5848();
    }

    public void method_5848() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    // Takes the entity out of its world; server worlds fire ENTITY_UNLOAD.
    public void remove() {
        if (removed) return;
        removed = true;
        method_5772();
        method_5848();
        if (world != null) {
            world.removeEntity(this);
            if (!world.method_8608()) ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(this, world);
        }
    }

    public void method_31472() { remove(); }

    /**
     * This stub writes fewer keys than Minecraft, whose entity tag also holds motion, fall
     * distance, fire and air.
     */
    public class_2487 method_5647(class_2487 nbt) {
        class_2499 pos = new class_2499();
        for (double d : new double[] {x, y, z}) pos.add(class_2520.of(d));
        nbt.put("Pos", pos);
        class_2499 rot = new class_2499();
        rot.add(class_2520.of(yaw));
        rot.add(class_2520.of(pitch));
        nbt.put("Rotation", rot);
        nbt.method_25927("UUID", uuid);
        if (customName != null) nbt.method_10582("CustomName", class_2561.toJson(customName));
        if (glowing) nbt.method_10556("Glowing", true);
        if (invisible) nbt.method_10556("Invisible", true);
        writeCustomData(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        class_2499 pos = nbt.method_10554("Pos", 6);
        if (pos.size() == 3) setPos(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        class_2499 rot = nbt.method_10554("Rotation", 5);
        if (rot.size() == 2) {
            method_36456(rot.getFloat(0));
            method_36457(rot.getFloat(1));
        }
        if (nbt.method_25928("UUID")) uuid = nbt.method_25926("UUID");
        if (nbt.method_10573("CustomName", 8)) {
            class_5455 regs = world != null ? world.method_30349() : class_5455.field_40585;
            customName = class_2561.class_2562.method_10877(nbt.method_10558("CustomName"), regs);
        }
        glowing = nbt.method_10577("Glowing");
        invisible = nbt.method_10577("Invisible");
        readCustomData(nbt);
    }

    // Subclasses add their own data here (not by overriding method_5647/method_5651).
    protected void writeCustomData(class_2487 nbt) {}

    protected void readCustomData(class_2487 nbt) {}

    @Override public String toString() {
        return getClass().getSimpleName() + "['" + method_5476().getString() + "'/" + id + ", " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }
}
