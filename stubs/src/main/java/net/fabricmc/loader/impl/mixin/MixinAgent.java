// Stand-in for Fabric Loader's Mixin bootstrap (host), for running the mod here.
package net.fabricmc.loader.impl.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.MixinService;

/** Java agent: boots Mixin with the configs named by every fabric.mod.json and transforms classes as they load. */
public final class MixinAgent {
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/asm/", "com/google/", "net/fabricmc/loader/impl/mixin/"};

    public static void premain(String args, Instrumentation inst) {
        try {
            MixinBootstrap.init();
            for (String config : mixinConfigs()) Mixins.addConfiguration(config);
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT); // else client mixins are skipped
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            IMixinTransformer transformer = ((StandInMixinService) MixinService.getService())
                    .transformerFactory().createTransformer();
            inst.addTransformer(new Transformer(transformer));
        } catch (Throwable t) {
            fail("Mixin bootstrap failed", t);
        }
    }

    /** The "mixins" entries of every fabric.mod.json on the class path: strings or {"config", "environment"} objects. */
    static List<String> mixinConfigs() throws Exception {
        List<String> configs = new ArrayList<>();
        Enumeration<URL> mods = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            try (Reader in = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
                if (!mod.has("mixins")) continue;
                for (JsonElement e : mod.getAsJsonArray("mixins")) {
                    // The "environment" field is ignored, so every config loads on this side,
                    // unlike Fabric Loader, which skips configs meant for the other environment.
                    String name = e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString();
                    if (!configs.contains(name)) configs.add(name);
                }
            }
        }
        return configs;
    }

    // The JVM swallows a transformer's exception and loads the class untransformed, so a failure ends the run here.
    // Written to the process's own stderr: Surefire's redirected System.err would lose it at halt.
    static void fail(String what, Throwable t) {
        System.out.flush();
        PrintStream err = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
        err.println("[Mixin agent] " + what + ": " + t);
        t.printStackTrace(err);
        err.flush();
        Runtime.getRuntime().halt(1);
    }

    private record Transformer(IMixinTransformer mixin) implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
            if (name == null || loader == null || redefined != null) return null;
            for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
            try {
                String binary = name.replace('/', '.');
                byte[] out = mixin.transformClassBytes(binary, binary, bytes);
                return out == bytes ? null : out;
            } catch (Throwable t) {
                fail("Mixin could not transform " + name, t);
                return null;
            }
        }
    }
}
