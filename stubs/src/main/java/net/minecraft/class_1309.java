// Stand-in for Minecraft's LivingEntity (host), for running the mod here.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    private final class_5131 attributes;
    private float health;
    private class_1309 attacker;
    private int lastAttackedTime;
    private int hurtCooldown;
    private float lastDamageTaken;
    private class_1799 mainHand = class_1799.field_8037, offHand = class_1799.field_8037;
    public class_1268 swingingHand;
    public float field_6283, field_6241, field_6259;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        attributes = new class_5131(type.defaultAttributes());
        health = method_6063();
    }

    @Override public void tick() {
        super.tick();
        field_6259 = field_6241;
        if (hurtCooldown > 0) hurtCooldown--;
        if (health > method_6063()) health = method_6063();
        // The attacker is forgotten when it dies or 100 ticks after its last hit, as vanilla.
        if (attacker != null && (!attacker.method_5805() || field_6012 - lastAttackedTime > 100)) attacker = null;
    }

    public class_5131 method_6127() { return attributes; }
    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.getInstance(attribute); }

    public double method_45325(class_6880<class_1320> attribute) {
        class_1324 inst = attributes.getInstance(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute.comp_349().getId());
        return inst.method_6194();
    }

    private double valueOr(class_6880<class_1320> attribute, double fallback) {
        class_1324 inst = attributes.getInstance(attribute);
        return inst == null ? fallback : inst.method_6194();
    }

    public float method_6032() { return health; }
    public float method_6063() { return (float) valueOr(class_5134.field_23716, 20); }
    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); }
    public int method_6096() { return (int) Math.floor(valueOr(class_5134.ARMOR, 0)); }
    public float method_55693() { return (float) valueOr(class_5134.SCALE, 1); }
    @Override public boolean method_5805() { return !method_31481() && health > 0; }

    public class_1309 getAttacker() { return attacker; }
    public int getLastAttackedTime() { return lastAttackedTime; }

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? mainHand : method_6079(); }
    public class_1799 method_6079() { return offHand; }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack;
        else offHand = stack;
    }

    public void method_6104(class_1268 hand) { swingingHand = hand; }

    // Server side only: ALLOW_DAMAGE may cancel; 10 ticks after a hit only a bigger hit counts (the difference).
    @Override public boolean method_5643(class_1282 source, float amount) {
        if (world == null || world.method_8608() || !method_5805() || isImmuneTo(source)) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        // The full amount comes off health in this stub; armor, enchantments, blocking and status
        // effects, which Minecraft's damage path applies, are not counted.
        float dealt = amount;
        if (hurtCooldown > 10) {
            if (amount <= lastDamageTaken) return false;
            dealt = amount - lastDamageTaken;
        } else {
            hurtCooldown = 20;
        }
        lastDamageTaken = amount;
        health = Math.max(0, health - dealt);
        if (source.method_5529() instanceof class_1309 by) {
            attacker = by;
            lastAttackedTime = field_6012;
        }
        if (health <= 0) {
            onDeath(source);
        } else {
            ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, dealt, false);
        }
        return true;
    }

    protected boolean isImmuneTo(class_1282 source) { return false; }

    /**
     * Dying removes the entity at once in this stub, while Minecraft drops its loot and keeps the
     * dead entity for a 20-tick death animation before removing it.
     */
    protected void onDeath(class_1282 source) { remove(); }

    // Deals the attack-damage attribute to the target; false when there is none or the hit failed.
    public boolean method_6121(class_1297 target) {
        class_1324 dmg = attributes.getInstance(class_5134.field_23721);
        if (dmg == null) return false;
        return target.method_5643(method_48923().method_48812(this), (float) dmg.method_6194());
    }

    @Override protected void writeCustomData(class_2487 nbt) {
        nbt.method_10548("Health", health);
        class_2499 list = new class_2499();
        for (class_1324 inst : attributes.instances()) {
            class_2487 a = new class_2487();
            a.method_10582("id", inst.getAttribute().comp_349().getId());
            a.putDouble("base", inst.method_6201());
            if (!inst.getModifiers().isEmpty()) {
                class_2499 mods = new class_2499();
                for (class_1322 m : inst.getModifiers()) {
                    class_2487 t = new class_2487();
                    t.method_10582("id", m.id().toString());
                    t.putDouble("amount", m.value());
                    t.method_10582("operation", m.operation().getName());
                    mods.add(t);
                }
                a.put("modifiers", mods);
            }
            list.add(a);
        }
        nbt.put("attributes", list);
    }

    @Override protected void readCustomData(class_2487 nbt) {
        class_2499 list = nbt.method_10554("attributes", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 a = list.method_10602(i);
            class_6880<class_1320> attr = class_5134.byId(a.method_10558("id"));
            class_1324 inst = attr == null ? null : attributes.getInstance(attr);
            if (inst == null) continue;
            inst.method_6192(a.method_10574("base"));
            class_2499 mods = a.method_10554("modifiers", 10);
            for (int j = 0; j < mods.size(); j++) {
                class_2487 t = mods.method_10602(j);
                class_2960 id = class_2960.method_12829(t.method_10558("id"));
                if (id == null) continue;
                inst.method_6200(id);
                inst.method_26837(new class_1322(id, t.method_10574("amount"), class_1322.class_1323.byName(t.method_10558("operation"))));
            }
        }
        if (nbt.method_10573("Health", 99)) method_6033(nbt.method_10583("Health"));
    }
}
