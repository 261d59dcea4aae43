// Stand-in for Minecraft's PressableWidget (host), for running the mod here.
package net.minecraft;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress();

    @Override
    protected void onClick(double mouseX, double mouseY) {
        onPress();
    }

    /** Enter or space presses a focused button. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // No click sound plays here, unlike Minecraft's button, which plays one before pressing.
        if (!field_22763 || !visible || !method_25370() || (keyCode != 257 && keyCode != 32 && keyCode != 335)) return false;
        onPress();
        return true;
    }

    /** A plain button: a filled box with its centred label. */
    @Override
    protected void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427();
        ctx.method_25294(x, y, x + field_22758, y + field_22759, !field_22763 ? 0xFF303030 : method_25367() ? 0xFF5A5A8A : 0xFF4A4A4A);
        ctx.method_49601(x, y, field_22758, field_22759, method_25367() ? 0xFFFFFFFF : 0xFF000000);
        ctx.method_25300(class_310.method_1551().field_1772, method_25369().getString(), x + field_22758 / 2, y + (field_22759 - 8) / 2,
                field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }
}
