// Stand-in for Forge's RegisterClientTooltipComponentFactoriesEvent (host), for running the mod here.
package net.minecraftforge.client.event;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.class_5632;
import net.minecraft.class_5684;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class RegisterClientTooltipComponentFactoriesEvent {
    private final Map<Class<?>, Function<class_5632, ? extends class_5684>> factories = new LinkedHashMap<>();

    public <T extends class_5632> void register(Class<T> type, Function<? super T, ? extends class_5684> factory) {
        if (factories.putIfAbsent(type, data -> factory.apply(type.cast(data))) != null) {
            throw new IllegalStateException("Tooltip component factory already registered for " + type.getName());
        }
    }

    /** The client component for this data, from the factory registered for its class (null if none). */
    public class_5684 create(class_5632 data) {
        Function<class_5632, ? extends class_5684> factory = factories.get(data.getClass());
        return factory == null ? null : factory.apply(data);
    }

    /**
     * Posts the event on the client's mod bus to one subscriber class, as Forge does: only a class
     * annotated as a MOD-bus subscriber for the client gets it, through its static @SubscribeEvent methods.
     */
    public static RegisterClientTooltipComponentFactoriesEvent post(Class<?> subscriber) {
        RegisterClientTooltipComponentFactoriesEvent event = new RegisterClientTooltipComponentFactoriesEvent();
        Mod.EventBusSubscriber sub = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
        // modid is ignored here; Forge subscribes the class only for the mod it names.
        if (sub == null || sub.bus() != Mod.EventBusSubscriber.Bus.MOD || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) {
            return event;
        }
        for (Method m : subscriber.getDeclaredMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers())
                    && m.getParameterCount() == 1 && m.getParameterTypes()[0] == RegisterClientTooltipComponentFactoriesEvent.class) {
                try {
                    m.setAccessible(true);
                    m.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Subscriber " + m + " failed", e instanceof java.lang.reflect.InvocationTargetException ite ? ite.getCause() : e);
                }
            }
        }
        return event;
    }
}
