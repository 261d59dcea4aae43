// Stand-in for Minecraft's TextRenderer (host), for running the mod here.
package net.minecraft;

/** A fixed bitmap-like font: 6 px per character except a few narrow ones; § codes take no room. */
public class class_327 {
    public final int fontHeight = 9;

    public int width(int codePoint) {
        if (codePoint == ' ') return 4;
        if ("i!.,:;|'".indexOf(codePoint) >= 0) return 2;
        if ("l`".indexOf(codePoint) >= 0) return 3;
        if ("tI[]".indexOf(codePoint) >= 0) return 4;
        if ("fk<>(){}\"*".indexOf(codePoint) >= 0) return 5;
        return 6;
    }

    public int method_1727(String text) {
        return prefixLength(text, Integer.MAX_VALUE)[1];
    }

    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }

    /** The longest start of text (§ codes kept) no wider than maxWidth. */
    public String method_27523(String text, int maxWidth) {
        return text.substring(0, prefixLength(text, maxWidth)[0]);
    }

    // {chars that fit, their width}
    private int[] prefixLength(String text, int maxWidth) {
        int w = 0;
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            if (cp == '§' && i + 1 < text.length()) {
                i += 2;
                continue;
            }
            int cw = width(cp);
            if (w + cw > maxWidth) break;
            w += cw;
            i += Character.charCount(cp);
        }
        return new int[]{i, w};
    }
}
