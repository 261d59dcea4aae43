// Stand-in for Minecraft's EntityAttributeInstance (host), for running the mod here.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double base;

    public class_1324(class_6880<class_1320> attribute, double base) {
        this.attribute = attribute;
        this.base = base;
    }

    public class_6880<class_1320> getAttribute() { return attribute; }
    public double method_6201() { return base; }
    public void method_6192(double value) { base = value; }
    public Collection<class_1322> getModifiers() { return modifiers.values(); }

    public void method_26837(class_1322 modifier) {
        if (modifiers.containsKey(modifier.id())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.id(), modifier);
    }

    public boolean method_6200(class_2960 id) { return modifiers.remove(id) != null; }

    // base + add_value; then + that * each add_multiplied_base; then * (1 + each add_multiplied_total).
    public double method_6194() {
        double v = base;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.ADD_VALUE) v += m.value();
        double w = v;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6330) w += v * m.value();
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.ADD_MULTIPLIED_TOTAL) w *= 1 + m.value();
        return attribute.comp_349().clamp(w);
    }
}
