// Stand-in for Minecraft's ClickableWidget (host), for running the mod here.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_6379 {
    private int x, y;
    protected int field_22758, field_22759;
    private class_2561 message;
    public boolean field_22763 = true;
    public boolean visible = true;
    protected boolean hovered;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public void method_25358(int width) {
        this.field_22758 = width;
    }

    public void method_53533(int height) {
        this.field_22759 = height;
    }

    public class_2561 method_25369() {
        return message;
    }

    public boolean method_25367() {
        return hovered || focused;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public final void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        if (!visible) return;
        hovered = mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
        method_48579(ctx, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 ctx, int mouseX, int mouseY, float delta);

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return field_22763 && visible && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    /** A left click inside an active, visible widget plays the click sound and runs onClick. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 || !isMouseOver(mouseX, mouseY)) return false;
        class_310 client = class_310.method_1551();
        if (client != null) client.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
        onClick(mouseX, mouseY);
        return true;
    }

    protected abstract void onClick(double mouseX, double mouseY);
}
