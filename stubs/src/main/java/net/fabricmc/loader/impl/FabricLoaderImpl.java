// Stand-in for Fabric Loader's FabricLoaderImpl (host), for running the mod here.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private static final Logger LOGGER = LoggerFactory.getLogger("FabricLoader");

    /** One fabric.mod.json, read. Serves as both the container and its metadata. */
    public record Mod(String id, String name, String version, List<String> main, List<String> client,
                      List<String> mixins) implements ModContainer, ModMetadata {
        public ModMetadata getMetadata() {
            return this;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }
    }

    private final Map<String, Mod> mods = new LinkedHashMap<>();
    private boolean entrypointsRun;

    private FabricLoaderImpl() {
        try {
            Enumeration<URL> files = FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                Mod mod = read(files.nextElement());
                // A repeated mod id keeps the first file found and drops the rest without error;
                // Fabric Loader refuses to start on duplicate ids.
                mods.putIfAbsent(mod.id(), mod);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not list fabric.mod.json files", e);
        }
    }

    private static Mod read(URL url) throws IOException {
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
            String id = json.get("id").getAsString();
            JsonObject entrypoints = json.has("entrypoints") ? json.getAsJsonObject("entrypoints") : new JsonObject();
            // A missing version becomes "0" here, where Fabric Loader rejects the file.
            return new Mod(id, json.has("name") ? json.get("name").getAsString() : id,
                    json.has("version") ? json.get("version").getAsString() : "0",
                    strings(entrypoints.get("main")), strings(entrypoints.get("client")), strings(json.get("mixins")));
        }
    }

    private static List<String> strings(JsonElement element) {
        List<String> out = new ArrayList<>();
        if (element instanceof JsonArray array) {
            // Entries must be plain strings; Fabric Loader also accepts objects with an adapter
            // and value, on which getAsString throws here.
            for (JsonElement e : array) out.add(e.getAsString());
        }
        return Collections.unmodifiableList(out);
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    public Collection<Mod> mods() {
        return Collections.unmodifiableCollection(mods.values());
    }

    /** Calls every main entrypoint, then every client one; only the first call in a JVM does anything. */
    public synchronized void runEntrypoints() {
        if (entrypointsRun) return;
        entrypointsRun = true;
        for (Mod mod : mods.values()) {
            for (String name : mod.main()) {
                LOGGER.info("Running main entrypoint {} (mod {})", name, mod.id());
                create(name, ModInitializer.class).onInitialize();
            }
        }
        for (Mod mod : mods.values()) {
            for (String name : mod.client()) {
                LOGGER.info("Running client entrypoint {} (mod {})", name, mod.id());
                create(name, ClientModInitializer.class).onInitializeClient();
            }
        }
    }

    private static <T> T create(String className, Class<T> type) {
        try {
            Class<?> cls = Class.forName(className, true, FabricLoaderImpl.class.getClassLoader());
            // Needs a no-argument constructor; Fabric Loader also accepts Class::member
            // references.
            return type.cast(cls.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create entrypoint " + className, e);
        }
    }
}
