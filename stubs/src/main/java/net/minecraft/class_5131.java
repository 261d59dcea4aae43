// Stand-in for Minecraft's AttributeContainer (host), for running the mod here.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5131 {
    // Keyed by the attribute itself: holders are compared by value.
    private final Map<class_1320, class_1324> instances = new LinkedHashMap<>();

    public class_5131(Map<class_6880<class_1320>, Double> defaults) {
        defaults.forEach((a, v) -> instances.put(a.comp_349(), new class_1324(a, v)));
    }

    public boolean method_45331(class_6880<class_1320> attribute) { return instances.containsKey(attribute.comp_349()); }
    public class_1324 getInstance(class_6880<class_1320> attribute) { return instances.get(attribute.comp_349()); }
    public Collection<class_1324> instances() { return instances.values(); }
}
