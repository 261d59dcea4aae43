// Stand-in for Minecraft's NbtCompound (host), for running the mod here.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.UUID;

public class class_2487 implements class_2520 {
    public static final Codec<class_2487> field_25128 = Codec.of(class_2487::copy, tag -> {
        if (tag instanceof class_2487 c) return c.copy();
        throw new IllegalArgumentException("not a compound tag: " + tag);
    });

    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2487() {}

    @Override public byte getType() { return 10; }

    @Override public class_2487 copy() {
        class_2487 c = new class_2487();
        entries.forEach((k, v) -> c.entries.put(k, v.copy()));
        return c;
    }

    public class_2487 method_10553() { return copy(); }
    public boolean method_33133() { return entries.isEmpty(); }
    public int size() { return entries.size(); }
    public Set<String> getKeys() { return Collections.unmodifiableSet(entries.keySet()); }
    public class_2520 get(String key) { return entries.get(key); }
    public boolean method_10545(String key) { return entries.containsKey(key); }

    /** contains(key, type); type 99 accepts any number, as vanilla. */
    public boolean method_10573(String key, int type) {
        class_2520 e = entries.get(key);
        if (e == null) return false;
        return e.getType() == type || (type == 99 && e.getType() >= 1 && e.getType() <= 6);
    }

    public class_2520 put(String key, class_2520 element) {
        // A null value throws NullPointerException here; the game throws IllegalArgumentException.
        if (element == null) throw new NullPointerException("null tag for key " + key);
        return entries.put(key, element);
    }

    public class_2520 method_10566(String key, class_2520 element) { return put(key, element); }
    public void method_10551(String key) { entries.remove(key); }

    public void method_10582(String key, String value) { put(key, class_2520.of(value)); }
    public void method_10556(String key, boolean value) { put(key, class_2520.of((byte) (value ? 1 : 0))); }
    public void method_10548(String key, float value) { put(key, class_2520.of(value)); }
    public void putInt(String key, int value) { put(key, class_2520.of(value)); }
    public void putDouble(String key, double value) { put(key, class_2520.of(value)); }

    public void method_25927(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        put(key, class_2520.of(new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }

    private Number number(String key) {
        return entries.get(key) instanceof class_2520.Value v ? v.number() : 0;
    }

    public boolean method_10577(String key) { return number(key).byteValue() != 0; }
    public int getInt(String key) { return number(key).intValue(); }
    public long getLong(String key) { return number(key).longValue(); }
    public float method_10583(String key) { return number(key).floatValue(); }
    public double method_10574(String key) { return number(key).doubleValue(); }

    public String method_10558(String key) {
        return method_10573(key, 8) ? (String) ((class_2520.Value) entries.get(key)).value() : "";
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** getList(key, elementType): the stored list if its elements have that type (or it is empty), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 l && (l.size() == 0 || l.elementType() == type)) return l;
        return new class_2499();
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof class_2520.Value v && v.getType() == 11 && ((int[]) v.value()).length == 4;
    }

    public UUID method_25926(String key) {
        if (!method_25928(key)) throw new IllegalArgumentException("no UUID at " + key);
        int[] a = (int[]) ((class_2520.Value) entries.get(key)).value();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }

    @Override public String toString() {
        StringJoiner j = new StringJoiner(",", "{", "}");
        entries.forEach((k, v) -> j.add((k.matches("[A-Za-z0-9._+-]+") ? k : class_2520.Value.quote(k)) + ":" + v));
        return j.toString();
    }
}
