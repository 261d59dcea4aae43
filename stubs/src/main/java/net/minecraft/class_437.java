// Stand-in for Minecraft's Screen (host), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 implements class_4068 {
    public final class_2561 title;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected final List<class_4068> field_33816 = new ArrayList<>();
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** Opens (or resizes) the screen: fresh children, then the screen's own init. */
    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        field_33816.clear();
        method_25395(null);
        method_25426();
    }

    protected void method_25426() {
        // The base screen has no widgets of its own.
    }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T child) {
        field_33816.add(child);
        children.add(child);
        return child;
    }

    protected <T extends class_364 & class_6379> T method_25429(T child) {
        children.add(child);
        return child;
    }

    public List<class_364> children() {
        return children;
    }

    public class_364 focused() {
        return focused;
    }

    public void method_25395(class_364 focused) {
        if (this.focused != null) this.focused.setFocused(false);
        this.focused = focused;
        if (focused != null) focused.setFocused(true);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        method_25420(ctx, mouseX, mouseY, delta);
        for (class_4068 drawable : field_33816) drawable.method_25394(ctx, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        method_52752(ctx);
    }

    /** The dimmed overlay drawn over the world behind a screen. */
    public void method_52752(class_332 ctx) {
        ctx.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** The first child that takes the click gets the focus. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Minecraft's screen also starts a drag on a left click; no dragging is tracked here.
        for (class_364 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child);
                return true;
            }
        }
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        for (class_364 child : children) {
            if (child.isMouseOver(mouseX, mouseY)) return child.method_25401(mouseX, mouseY, scrollX, scrollY);
        }
        return false;
    }

    /** Escape closes the screen; other keys go to the focused child. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && shouldCloseOnEsc()) {
            method_25419();
            return true;
        }
        // Tab and arrow keys do not move focus here, unlike Minecraft's screen.
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    public boolean charTyped(char chr, int modifiers) {
        return focused != null && focused.charTyped(chr, modifiers);
    }

    public boolean shouldCloseOnEsc() {
        return true;
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** Called when another screen (or none) replaces this one. */
    public void removed() {
    }

    /** Called once per client tick while open. */
    public void tick() {
    }
}
