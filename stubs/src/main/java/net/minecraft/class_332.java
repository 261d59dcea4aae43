// Stand-in for Minecraft's DrawContext (host), for running the mod here.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;
import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;

/** Paints straight into an ARGB image; the pose stack's translation applies to every call. */
public class class_332 {
    private static final Map<String, Optional<BufferedImage>> TEXTURES = new ConcurrentHashMap<>();
    private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 8);
    private static final int[] PALETTE = {0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};
    private final BufferedImage image;
    private final Graphics2D g;
    private final class_4587 matrices = new class_4587();
    private final ArrayDeque<Rectangle> scissors = new ArrayDeque<>();
    /** Every string drawn, as given (§ codes kept). */
    public final List<String> texts = new ArrayList<>();
    /** The lines of every tooltip drawn, one list per tooltip. */
    public final List<List<String>> tooltips = new ArrayList<>();
    /** Every texture region drawn, as "texture u,v": the sprite chosen can be read even from a blank sheet. */
    public final List<String> blits = new ArrayList<>();

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setFont(FONT);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    public BufferedImage image() {
        return image;
    }

    public void writePng(Path path) {
        try {
            ImageIO.write(image, "png", path.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private int tx(int x) {
        return x + Math.round(matrices.x);
    }

    private int ty(int y) {
        return y + Math.round(matrices.y);
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_51452() {
        // Nothing is batched: every call has already painted.
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        int ax = Math.min(x1, x2), ay = Math.min(y1, y2);
        g.setColor(new Color(color, true));
        g.fillRect(tx(ax), ty(ay), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        Rectangle r = new Rectangle(tx(x1), ty(y1), Math.max(0, x2 - x1), Math.max(0, y2 - y1));
        if (!scissors.isEmpty()) r = r.intersection(scissors.peek());
        scissors.push(r);
        g.setClip(r);
    }

    public void method_44380() {
        scissors.pop();
        g.setClip(scissors.peek());
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int texW, int texH) {
        blits.add(texture + " " + (int) u + "," + (int) v);
        BufferedImage tex = TEXTURES.computeIfAbsent(texture.toString(), k -> load(texture)).orElse(null);
        int dx = tx(x), dy = ty(y);
        if (tex == null) { // the game's missing texture: magenta/black checks
            for (int cy = 0; cy < height; cy += 4) {
                for (int cx = 0; cx < width; cx += 4) {
                    g.setColor(((cx + cy) / 4) % 2 == 0 ? Color.MAGENTA : Color.BLACK);
                    g.fillRect(dx + cx, dy + cy, Math.min(4, width - cx), Math.min(4, height - cy));
                }
            }
            return;
        }
        float sx = tex.getWidth() / (float) texW, sy = tex.getHeight() / (float) texH;
        g.drawImage(tex, dx, dy, dx + width, dy + height, Math.round(u * sx), Math.round(v * sy),
                Math.round((u + width) * sx), Math.round((v + height) * sy), null);
    }

    private static Optional<BufferedImage> load(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/" + id.method_12832();
        try (InputStream in = class_332.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? Optional.empty() : Optional.ofNullable(ImageIO.read(in));
        } catch (IOException e) {
            return Optional.empty();
        }
    }

    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
        if ((color & 0xFC000000) == 0) color |= 0xFF000000; // text colours without alpha are opaque
        if (shadow) glyphs(font, text, x + 1, y + 1, color, true);
        return glyphs(font, text, x, y, color, false) + (shadow ? 1 : 0);
    }

    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(font, text.getString(), x, y, color, shadow);
    }

    public void method_25300(class_327 font, String text, int centerX, int y, int color) {
        method_51433(font, text, centerX - font.method_1727(text) / 2, y, color, true);
    }

    // Draws code point by code point at the font's advances; § codes switch colour (§r resets), others are skipped.
    private int glyphs(class_327 font, String text, int x, int y, int base, boolean shadow) {
        int color = base;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (cp == '§' && i < text.length()) {
                char code = Character.toLowerCase(text.charAt(i++));
                int k = "0123456789abcdef".indexOf(code);
                if (k >= 0) color = (base & 0xFF000000) | PALETTE[k];
                else if (code == 'r') color = base;
                continue;
            }
            int c = shadow ? (color & 0xFF000000) | ((color & 0xFCFCFC) >> 2) : color;
            g.setColor(new Color(c, true));
            g.drawString(new String(Character.toChars(cp)), tx(x), ty(y) + 7);
            x += font.width(cp);
        }
        return x;
    }

    /** An item icon: a square coloured from the item id with the id's first letter. */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        class_2960 id = stack.method_7909().getId();
        String path = id == null ? "?" : id.method_12832();
        int rgb = (id == null ? 0 : id.hashCode()) & 0x7F7F7F | 0x303030;
        method_25294(x, y, x + 16, y + 16, 0xFF000000 | rgb);
        method_49601(x, y, 16, 16, 0xFF000000);
        method_51433(new class_327(), path.substring(0, 1).toUpperCase(), x + 5, y + 4, 0xFFFFFF, true);
    }

    public void method_51434(class_327 font, List<class_2561> lines, int x, int y) {
        tooltip(font, lines, null, x, y);
    }

    public void method_51438(class_327 font, class_2561 text, int x, int y) {
        tooltip(font, List.of(text), null, x, y);
    }

    public void method_51437(class_327 font, List<class_2561> lines, Optional<class_5632> data, int x, int y) {
        tooltip(font, lines, data.map(d -> TooltipComponentCallback.EVENT.invoker().getComponent(d)).orElse(null), x, y);
    }

    // The text lines, then the data component below them, in a dark box beside the mouse kept inside the image.
    private void tooltip(class_327 font, List<class_2561> lines, class_5684 component, int x, int y) {
        List<String> strings = lines.stream().map(class_2561::getString).toList();
        tooltips.add(strings);
        int w = 0;
        for (String s : strings) w = Math.max(w, font.method_1727(s));
        // Here every line takes 10 px with no extra gap, whereas the game's tooltip leaves 2 px
        // more below the first line.
        int h = strings.size() * 10;
        if (component != null) {
            w = Math.max(w, component.method_32664(font));
            h += component.method_32661();
        }
        // Near the right edge the game moves the tooltip to the left of the mouse; this stub
        // instead pulls it back so it stays inside the image, 4 px from the edge.
        int left = Math.max(4, Math.min(x + 12, image.getWidth() - w - 4));
        int top = Math.max(4, Math.min(y - 12, image.getHeight() - h - 4));
        method_25294(left - 3, top - 3, left + w + 3, top + h + 1, 0xF0100010);
        method_49601(left - 3, top - 3, w + 6, h + 4, 0x505000FF);
        for (String s : strings) {
            method_51433(font, s, left, top, 0xFFFFFFFF, true);
            top += 10;
        }
        if (component != null) component.method_32666(font, left, top, this);
    }
}
