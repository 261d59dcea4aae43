// Stand-in for Fabric Loader's Mixin global properties (host), for running the mod here.
package net.fabricmc.loader.impl.mixin;

import java.util.HashMap;
import java.util.Map;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

/** Mixin's global properties, kept in a map. */
public class StandInGlobalPropertyService implements IGlobalPropertyService {
    private record Key(String name) implements IPropertyKey {}
    private final Map<String, Object> values = new HashMap<>();

    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @SuppressWarnings("unchecked")
    @Override public <T> T getProperty(IPropertyKey key) { return (T) values.get(((Key) key).name()); }
    @Override public void setProperty(IPropertyKey key, Object value) { values.put(((Key) key).name(), value); }
    @SuppressWarnings("unchecked")
    @Override public <T> T getProperty(IPropertyKey key, T fallback) { return (T) values.getOrDefault(((Key) key).name(), fallback); }
    @Override public String getPropertyString(IPropertyKey key, String fallback) {
        Object v = values.get(((Key) key).name());
        return v != null ? v.toString() : fallback;
    }
}
