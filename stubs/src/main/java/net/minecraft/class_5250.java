// Stand-in for Minecraft's MutableText (host), for running the mod here.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** Literal or translatable content, plus appended siblings and a style (colour, bold, italic). */
public class class_5250 implements class_2561 {
    // Every assets/<namespace>/lang/en_us.json on the class path, as the game's language loader reads them.
    private static final Map<String, String> ENGLISH = loadEnglish();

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

    private static Map<String, String> loadEnglish() {
        ClassLoader loader = class_5250.class.getClassLoader();
        Set<String> namespaces = new TreeSet<>();
        Map<String, String> out = new HashMap<>();
        try {
            for (URL root : Collections.list(loader.getResources("assets"))) {
                if (root.getProtocol().equals("file")) {
                    String[] names = new File(root.toURI()).list();
                    if (names != null) namespaces.addAll(List.of(names));
                } else if (root.openConnection() instanceof JarURLConnection jar) {
                    jar.getJarFile().stream().map(e -> e.getName().split("/"))
                            .filter(p -> p.length > 1 && p[0].equals("assets")).forEach(p -> namespaces.add(p[1]));
                }
            }
            for (String namespace : namespaces) {
                for (URL file : Collections.list(loader.getResources("assets/" + namespace + "/lang/en_us.json"))) {
                    try (Reader r = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> out.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the language files", e);
        }
        return out;
    }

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
        // Only the English tables are read, whereas Minecraft translates into the selected
        // language and falls back to English.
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
        // A missing argument becomes an empty string here; in Minecraft it makes the text show the
        // untranslated pattern instead.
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
