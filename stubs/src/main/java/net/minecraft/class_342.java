// Stand-in for Minecraft's TextFieldWidget (host), for running the mod here.
package net.minecraft;

import java.util.function.Consumer;

/** A one-line text box: typed characters and editing keys while focused, a cursor, a max length. */
public class class_342 extends class_339 {
    private final class_327 font;
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    private int firstShown;
    private boolean drawsBackground = true;
    private int editableColor = 0xE0E0E0;
    private int uneditableColor = 0x707070;
    public boolean editable = true;
    private class_2561 placeholder;
    private Consumer<String> listener;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.font = font;
    }

    public void method_1858(boolean drawsBackground) {
        this.drawsBackground = drawsBackground;
    }

    public void method_1868(int color) {
        editableColor = color;
    }

    public void method_1860(int color) {
        uneditableColor = color;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) method_1852(text);
    }

    public void method_1862(boolean visible) {
        this.visible = visible;
    }

    public String method_1882() {
        return text;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = this.text.length();
        changed();
    }

    private void changed() {
        if (listener != null) listener.accept(text);
    }

    public boolean isActive() {
        return visible && method_25370() && editable;
    }

    @Override
    public boolean charTyped(char chr, int modifiers) {
        if (!isActive() || chr < ' ' || chr == 127 || chr == '§') return false;
        if (text.length() < maxLength) {
            text = text.substring(0, cursor) + chr + text.substring(cursor);
            cursor++;
            changed();
        }
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!isActive()) return false;
        // Only these six keys do anything here; the game's text field also selects text with
        // Shift, jumps by word with Ctrl, and handles select-all, copy, cut and paste.
        switch (keyCode) {
            case 259 -> erase(cursor - 1); // backspace
            case 261 -> erase(cursor); // delete
            case 262 -> cursor = Math.min(text.length(), cursor + 1);
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 268 -> cursor = 0; // home
            case 269 -> cursor = text.length(); // end
            default -> {
                return false; // Enter and the rest are left to the screen
            }
        }
        return true;
    }

    private void erase(int at) {
        if (at < 0 || at >= text.length()) return;
        text = text.substring(0, at) + text.substring(at + 1);
        cursor = at;
        changed();
    }

    private int textX() {
        return drawsBackground ? method_46426() + 4 : method_46426();
    }

    /** Puts the cursor at the clicked character. */
    @Override
    protected void onClick(double mouseX, double mouseY) {
        firstShown = Math.min(firstShown, text.length());
        cursor = firstShown + font.method_27523(text.substring(firstShown), (int) mouseX - textX()).length();
    }

    @Override
    public void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427();
        if (drawsBackground) {
            ctx.method_25294(x, y, x + field_22758, y + field_22759, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
            ctx.method_25294(x + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1, 0xFF000000);
        }
        int room = drawsBackground ? field_22758 - 8 : field_22758;
        int tx = textX(), ty = drawsBackground ? y + (field_22759 - 8) / 2 : y;
        // Scroll so the cursor stays inside the box.
        firstShown = Math.min(firstShown, cursor);
        while (font.method_1727(text.substring(firstShown, cursor)) > room) firstShown++;
        if (text.isEmpty() && placeholder != null && !method_25370()) {
            ctx.method_51439(font, placeholder, tx, ty, 0xFF808080, true);
        } else {
            ctx.method_51433(font, font.method_27523(text.substring(firstShown), room), tx, ty, editable ? editableColor : uneditableColor, true);
        }
        // Here the cursor is a bar drawn on every frame while the box is focused; the game's
        // cursor blinks and is shown as an underscore when it sits at the end of the text.
        if (method_25370()) {
            int cx = tx + font.method_1727(text.substring(firstShown, cursor));
            ctx.method_25294(cx, ty - 1, cx + 1, ty + 9, 0xFFD0D0D0);
        }
    }
}
