// Stand-in for Minecraft's Formatting (host), for running the mod here.
package net.minecraft;

import java.util.Locale;

/**
 * Only ten of the game's codes exist here, so byName gives null for names the game knows, such as
 * "black".
 */
public enum class_124 {
    field_1065('6', 0xFFAA00),  // GOLD
    field_1080('7', 0xAAAAAA),  // GRAY
    field_1060('a', 0x55FF55),  // GREEN
    field_1075('b', 0x55FFFF),  // AQUA
    field_1061('c', 0xFF5555),  // RED
    field_1076('d', 0xFF55FF),  // LIGHT_PURPLE
    field_1054('e', 0xFFFF55),  // YELLOW
    field_1068('f', 0xFFFFFF),  // WHITE
    field_1067('l', null),      // BOLD
    field_1056('o', null);      // ITALIC

    private static final String[] NAMES = {"gold", "gray", "green", "aqua", "red", "light_purple", "yellow", "white", "bold", "italic"};

    private final char code;
    private final Integer color;

    class_124(char code, Integer color) {
        this.code = code;
        this.color = color;
    }

    public char code() { return code; }
    /** RGB colour, null for the modifiers (bold, italic). */
    public boolean isColor() { return color != null; }
    /** Lower-case name as used in text JSON ("gold"). */
    public String getName() { return NAMES[ordinal()]; }

    public static class_124 byName(String name) {
        if (name == null) return null;
        for (class_124 f : values()) if (f.getName().equals(name.toLowerCase(Locale.ROOT))) return f;
        return null;
    }

    @Override public String toString() { return "\u00a7" + code; }
}
