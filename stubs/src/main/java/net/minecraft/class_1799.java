// Stand-in for Minecraft's ItemStack (host), for running the mod here.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private final class_1792 item;
    private int count;
    /**
     * Holds only the components set on this stack; Minecraft's stack layers its changes over the
     * item's default components, which this map never sees.
     */
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || item == class_1802.AIR || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    public int getCount() {
        return method_7960() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != field_8037) this.count = count;
    }

    public void method_7934(int amount) {
        setCount(count - amount);
    }

    public int getMaxCount() {
        return method_7960() ? 64 : item.getMaxCount();
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        // Returns null for a component the stack never set, where Minecraft would fall back to the
        // item's default value.
        return (T) components.get(type);
    }

    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value != null ? value : fallback;
    }

    // Setting null removes the component; returns the previous value. The shared EMPTY stays untouched.
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        if (this == field_8037) return null;
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public class_1799 copy() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        components.forEach((type, value) -> copy.components.put(type, value instanceof class_2520 tag ? tag.copy() : value));
        return copy;
    }

    public static boolean sameItemSameComponents(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && a.components.equals(b.components);
    }

    public static boolean matches(class_1799 a, class_1799 b) {
        return a.getCount() == b.getCount() && sameItemSameComponents(a, b);
    }

    // {"id", "count", "components": {component id: value through the type's persistent codec}}
    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_2487 save() {
        // An empty stack is written here as air with count 0, where Minecraft refuses to encode an
        // empty stack and throws.
        class_2487 tag = new class_2487();
        tag.method_10582("id", String.valueOf(method_7909().getId()));
        tag.putInt("count", getCount());
        class_2487 saved = new class_2487();
        components.forEach((type, value) -> {
            Codec codec = type.codec();
            class_2960 id = class_7923.field_49658.method_10221(type);
            if (codec != null && id != null) saved.method_10566(id.toString(), codec.encode(value));
        });
        if (!saved.method_33133()) tag.method_10566("components", saved);
        return tag;
    }

    public static class_1799 load(class_2487 tag) {
        class_2960 id = class_2960.method_12829(tag.method_10558("id"));
        class_1799 stack = new class_1799(id == null ? class_1802.AIR : class_7923.field_41178.method_10223(id), tag.getInt("count"));
        if (stack.method_7960()) return field_8037;
        class_2487 saved = tag.method_10562("components");
        for (String key : saved.getKeys()) {
            class_2960 typeId = class_2960.method_12829(key);
            class_9331<?> type = typeId == null ? null : class_7923.field_49658.method_10223(typeId);
            if (type != null && type.codec() != null) stack.components.put(type, type.codec().decode(saved.get(key)));
        }
        return stack;
    }

    @Override
    public String toString() {
        return getCount() + " " + method_7909().getId() + (components.isEmpty() ? "" : " " + components);
    }
}
