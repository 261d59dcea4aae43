// Stand-in for Minecraft's NbtList (host), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

public class class_2499 implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();

    public int size() { return items.size(); }
    public class_2520 get(int index) { return items.get(index); }

    /** Adds an element; like vanilla, all elements must share one tag type. */
    public boolean add(class_2520 element) {
        byte t = elementType();
        if (t != 0 && element.getType() != t)
            throw new UnsupportedOperationException("list of type " + t + " cannot take tag type " + element.getType());
        return items.add(element);
    }

    /** Type id of the elements, 0 when empty. */
    public byte elementType() { return items.isEmpty() ? 0 : items.get(0).getType(); }

    public class_2487 method_10602(int index) {
        if (index >= 0 && index < items.size() && items.get(index) instanceof class_2487 c) return c;
        return new class_2487();
    }

    /**
     * Any numeric element converts in this stub, unlike Minecraft, whose getDouble and getFloat
     * read only an element of exactly that type and give 0 otherwise.
     */
    public double getDouble(int index) { return number(index).doubleValue(); }
    public float getFloat(int index) { return number(index).floatValue(); }

    private Number number(int index) {
        if (index >= 0 && index < items.size() && items.get(index) instanceof class_2520.Value v) return v.number();
        return 0;
    }

    @Override public byte getType() { return 9; }

    @Override public class_2499 copy() {
        class_2499 c = new class_2499();
        for (class_2520 e : items) c.items.add(e.copy());
        return c;
    }

    @Override public boolean equals(Object o) { return o instanceof class_2499 l && l.items.equals(items); }
    @Override public int hashCode() { return items.hashCode(); }

    @Override public String toString() {
        StringJoiner j = new StringJoiner(",", "[", "]");
        for (class_2520 e : items) j.add(e.toString());
        return j.toString();
    }
}
