// Stand-in for Minecraft's MutableText (host), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Literal or translatable content, plus appended siblings and a style (colour, bold, italic). */
public class class_5250 implements class_2561 {
    // English for the vanilla names the mod shows (entity type names); the mod ships no lang file.
    private static final Map<String, String> ENGLISH = Map.ofEntries(
            Map.entry("entity.minecraft.cow", "Cow"), Map.entry("entity.minecraft.pig", "Pig"),
            Map.entry("entity.minecraft.wolf", "Wolf"), Map.entry("entity.minecraft.villager", "Villager"),
            Map.entry("entity.minecraft.cod", "Cod"), Map.entry("entity.minecraft.bat", "Bat"),
            Map.entry("entity.minecraft.zombie", "Zombie"), Map.entry("entity.minecraft.skeleton", "Skeleton"),
            Map.entry("entity.minecraft.wither", "Wither"), Map.entry("entity.minecraft.ender_dragon", "Ender Dragon"),
            Map.entry("entity.minecraft.armor_stand", "Armor Stand"), Map.entry("entity.minecraft.player", "Player"));

    final String literal;   // null for translatable text
    final String key;
    final String fallback;
    final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 color;
    private boolean bold;
    private boolean italic;

    class_5250(String literal, String key, String fallback, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.fallback = fallback;
        this.args = args == null ? new Object[0] : args;
    }

    static String english(String key, String otherwise) { return ENGLISH.getOrDefault(key, otherwise); }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        if (formatting.isColor()) color = formatting;
        else if (formatting == class_124.field_1067) bold = true;
        else if (formatting == class_124.field_1056) italic = true;
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        for (class_124 f : formattings) method_27692(f);
        return this;
    }

    public class_124 getColor() { return color; }
    public boolean isBold() { return bold; }
    public boolean isItalic() { return italic; }
    public List<class_2561> getSiblings() { return Collections.unmodifiableList(siblings); }

    /** This text's own content, without siblings: the literal, or the translation with its %s / %1$s args filled in. */
    public String contentString() {
        if (key == null) return literal;
        String pattern = english(key, fallback != null ? fallback : key);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '%' && i + 1 < pattern.length()) {
                char d = pattern.charAt(i + 1);
                if (d == '%') { sb.append('%'); i++; continue; }
                if (d == 's') { sb.append(arg(next++)); i++; continue; }
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
                if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                    sb.append(arg(Integer.parseInt(pattern.substring(i + 1, j)) - 1));
                    i = j + 1;
                    continue;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private String arg(int index) {
        if (index < 0 || index >= args.length) return "";
        return args[index] instanceof class_2561 t ? t.getString() : String.valueOf(args[index]);
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(contentString());
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    @Override public String toString() { return getString(); }
}
