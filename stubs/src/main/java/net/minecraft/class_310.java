// Stand-in for Minecraft's MinecraftClient (host), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.impl.PayloadTransport;

public class class_310 implements Executor {
    public static final int GUI_WIDTH = 480, GUI_HEIGHT = 270;
    private static class_310 instance;
    public class_437 field_1755;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    private final class_1144 soundManager = new class_1144();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /** Where the mouse is, in GUI units (used for hovering when a frame renders). */
    public double mouseX, mouseY;
    /** The name-tag texts drawn by the entity renderers in the last frame. */
    public final List<String> renderedLabels = new ArrayList<>();
    /** The last frame's screen painting (null before the first frame). */
    public class_332 lastFrame;
    private MobRenderer mobRenderer;
    private LivingRenderer livingRenderer;
    private PlainRenderer plainRenderer;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        // A null screen just closes here; the game opens its title screen instead when no world is
        // loaded.
        if (field_1755 != null) field_1755.removed();
        field_1755 = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    @Override
    public void execute(Runnable task) {
        // Always waits for the next tick(); the game's client runs a task at once when called on
        // its own thread.
        tasks.add(task);
    }

    /** One client tick: queued tasks, incoming payloads, the world and its end-tick event, the screen. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        PayloadTransport.deliverToClient(this);
        if (field_1687 != null) {
            field_1687.tick();
            ClientTickEvents.END_WORLD_TICK.invoker().onEndTick(field_1687);
        }
        if (field_1755 != null) field_1755.tick();
    }

    /** One frame: every entity's renderer (name tags), then the open screen into a GUI-sized image. */
    public void render() {
        renderedLabels.clear();
        if (mobRenderer == null) {
            class_5617.class_5618 ctx = new class_5617.class_5618();
            mobRenderer = new MobRenderer(ctx);
            livingRenderer = new LivingRenderer(ctx);
            plainRenderer = new PlainRenderer(ctx);
        }
        class_4587 matrices = new class_4587();
        class_4597 buffers = new class_4597() {
        };
        if (field_1687 != null) {
            for (class_1297 entity : field_1687.entities()) {
                matrices.method_22903();
                matrices.method_46416((float) entity.method_23317(), (float) entity.method_23318(), (float) entity.method_23321());
                if (entity instanceof class_1308 mob) mobRenderer.render(mob, 1.0F, matrices, buffers, 0xF000F0);
                else if (entity instanceof class_1309 living) livingRenderer.render(living, 1.0F, matrices, buffers, 0xF000F0);
                else plainRenderer.render(entity, 1.0F, matrices, buffers, 0xF000F0);
                matrices.method_22909();
            }
        }
        class_332 frame = new class_332(GUI_WIDTH, GUI_HEIGHT);
        if (field_1755 != null) field_1755.method_25394(frame, (int) mouseX, (int) mouseY, 1.0F);
        lastFrame = frame;
    }

    // Input as the game routes it to the open screen; the mouse position is kept for hovering.
    public boolean click(double x, double y, int button) {
        mouseX = x;
        mouseY = y;
        return field_1755 != null && field_1755.method_25402(x, y, button);
    }

    public boolean scroll(double x, double y, double amount) {
        mouseX = x;
        mouseY = y;
        return field_1755 != null && field_1755.method_25401(x, y, 0.0, amount);
    }

    public boolean pressKey(int keyCode) {
        return field_1755 != null && field_1755.method_25404(keyCode, 0, 0);
    }

    public void type(String text) {
        for (char c : text.toCharArray()) {
            if (field_1755 != null) field_1755.charTyped(c, 0);
        }
    }

    private static final class PlainModel<T extends class_1297> extends class_583<T> {
    }

    private static final class MobRenderer extends class_927<class_1308, PlainModel<class_1308>> {
        MobRenderer(class_5617.class_5618 ctx) {
            super(ctx, new PlainModel<>(), 0.5F);
        }
    }

    // Other living entities (players, armor stands): players always show their name, the rest only a custom one.
    private static final class LivingRenderer extends class_922<class_1309, PlainModel<class_1309>> {
        LivingRenderer(class_5617.class_5618 ctx) {
            super(ctx, new PlainModel<>(), 0.5F);
        }

        @Override
        protected boolean method_4055(class_1309 entity) {
            return super.method_4055(entity) && (entity instanceof class_1657 || entity.method_16914());
        }
    }

    private static final class PlainRenderer extends class_897<class_1297> {
        PlainRenderer(class_5617.class_5618 ctx) {
            super(ctx);
        }
    }
}
