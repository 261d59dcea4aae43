// Stand-in for Minecraft's Registry (host), for running the mod here.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/** Ids to entries in registration order; tags load from data/<ns>/tags/<registry path>/<path>.json on the class path. */
public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final Map<class_2960, Set<class_2960>> tags = new HashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public class_5321<? extends class_2378<T>> getKey() { return key; }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    private synchronized void add(class_2960 id, T entry) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.method_29177());
        if (ids.containsKey(entry)) throw new IllegalStateException("Entry already registered as " + ids.get(entry));
        byId.put(id, entry);
        ids.put(entry, id);
    }

    public T method_10223(class_2960 id) { return byId.get(id); }
    public Optional<T> getOrEmpty(class_2960 id) { return Optional.ofNullable(byId.get(id)); }
    public class_2960 method_10221(T entry) { return ids.get(entry); }
    public boolean method_10250(class_2960 id) { return byId.containsKey(id); }
    public Set<class_2960> method_10235() { return Collections.unmodifiableSet(byId.keySet()); }
    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }

    /**
     * Each tag is read from the class path on its first query and then cached for the registry's
     * life, unlike Minecraft, which binds tags when data loads or reloads.
     */
    public synchronized boolean isIn(class_6862<T> tag, T entry) {
        class_2960 id = ids.get(entry);
        return id != null && tagMembers(tag.id(), new HashSet<>()).contains(id);
    }

    private Set<class_2960> tagMembers(class_2960 tagId, Set<class_2960> visiting) {
        Set<class_2960> cached = tags.get(tagId);
        if (cached != null) return cached;
        if (!visiting.add(tagId)) throw new IllegalStateException("Tag #" + tagId + " includes itself");
        String file = "data/" + tagId.method_12836() + "/tags/" + key.method_29177().method_12832() + "/" + tagId.method_12832() + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = class_2378.class.getClassLoader();
        Set<class_2960> out = new LinkedHashSet<>();
        try {
            Enumeration<URL> urls = loader.getResources(file);
            while (urls.hasMoreElements()) {
                JsonObject json;
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    json = JsonParser.parseReader(r).getAsJsonObject();
                }
                if (json.has("replace") && json.get("replace").getAsBoolean()) out.clear();
                for (JsonElement v : json.getAsJsonArray("values")) {
                    boolean required = true;
                    String ref;
                    if (v.isJsonObject()) {
                        JsonObject o = v.getAsJsonObject();
                        ref = o.get("id").getAsString();
                        required = !o.has("required") || o.get("required").getAsBoolean();
                    } else ref = v.getAsString();
                    boolean isTag = ref.startsWith("#");
                    class_2960 id = class_2960.method_12829(isTag ? ref.substring(1) : ref);
                    if (id == null) throw new IllegalArgumentException("Bad id '" + ref + "' in " + file);
                    if (isTag) out.addAll(tagMembers(id, visiting));
                    else {
                        // A missing required entry only prints a warning and its id is still kept,
                        // unlike Minecraft, which refuses to build such a tag.
                        if (required && !byId.containsKey(id)) System.err.println("[host] tag " + file + ": unknown entry " + id);
                        out.add(id);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        visiting.remove(tagId);
        tags.put(tagId, out);
        return out;
    }

    @Override public String toString() { return "Registry[" + key.method_29177() + "]"; }
}
