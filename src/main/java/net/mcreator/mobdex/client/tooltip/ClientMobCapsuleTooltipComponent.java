/*
 * Renders the tooltip card for a mob stored as a tag. It draws a fixed 76x58 card with a dark
 * background, and an edge colour taken from the tag's rarity or a pulsing gold when shiny. Small
 * rarity and mood labels come next, then a slowly rotating entity preview. getCachedEntity builds
 * the preview from the tag, gives it the stored rarity and shiny state, and keeps it in a 24-entry
 * access-ordered map shared by all instances, which is emptied when the level changes. Drawing
 * overwrites the preview's rotation and restores it afterwards, inside a scissor region that
 * finally releases.
 */
package net.mcreator.mobdex.client.tooltip;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.mcreator.mobdex.item.tooltip.MobCapsuleTooltipComponent;
import net.mcreator.mobdex.mood.MobdexMood;
import net.mcreator.mobdex.rarity.MobdexRarity;
import net.mcreator.mobdex.rarity.MobdexRarityManager;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_490;
import net.minecraft.class_5684;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Draws a capsule tooltip as a rounded rarity-colored card with a compact entity preview. */
public class ClientMobCapsuleTooltipComponent implements class_5684 {

    /**
     * Every draw offset is derived from these two sizes; method_32661 reports 3 more than the
     * height, leaving a gap below the card.
     */
    public static final int BOX_WIDTH = 76;
    public static final int BOX_HEIGHT = 58;
    // Access-ordered LRU cache of preview entities, keyed by mob tag
    private static final Map<class_2487, class_1309> CACHE = new LinkedHashMap<class_2487, class_1309>(24, 0.75F, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<class_2487, class_1309> eldest) {
            return size() > 24;
        }
    };

    private final MobCapsuleTooltipComponent component;

    public ClientMobCapsuleTooltipComponent(MobCapsuleTooltipComponent component) {
        this.component = component;
    }

    @Override
    public int method_32664(class_327 font) {
        return BOX_WIDTH;
    }

    @Override
    public int method_32661() {
        return BOX_HEIGHT + 3;
    }

    @Override
    public void method_32666(class_327 font, int x, int y, class_332 g) {
        class_2487 mobTag = component.mobTag();
        // An empty tag (method_33133) draws nothing, but the height from method_32661 is still
        // reserved.
        if (mobTag == null || mobTag.method_33133()) {
            return;
        }

        MobdexRarity rarity = MobdexRarityManager.getRarity(mobTag);
        boolean shiny = MobdexRarityManager.isShiny(mobTag);
        // getRarity must return a non-null value here; the label switch below also depends on it.
        int rarityColor = rarity.getHexColor();

        // === Translucent dark card ===
        int bgColor = 0xF0080C14; // semi-transparent dark slate
        g.method_25294(x, y, x + BOX_WIDTH, y + BOX_HEIGHT, bgColor);
        g.method_49601(x, y, BOX_WIDTH, BOX_HEIGHT, 0xFF1E2838);

        // === Neon rarity border (1px) — shiny gets pulsing gold ===
        int neonColor;
        if (shiny) {
            // The pulse repeats every 2000 ms. Example: at 500 ms the phase is π/2, the pulse is
            // 1.0 and the colour is 0xFFFFD71E; at 1500 ms the pulse is 0.82, giving RGB 209, 176,
            // 24.
            long t = (System.currentTimeMillis() % 2000);
            double phase = t / 2000.0F * Math.PI * 2.0;
            float pulse = 0.82F + 0.18F * (float)Math.sin(phase); // 0.82 .. 1.0
            int pr = (int)(255 * pulse);
            int pg = (int)(215 * pulse);
            int pb = (int)(30  * pulse);
            neonColor = 0xFF000000 | (pr << 16) | (pg << 8) | pb;
        } else {
            // Keeps the rarity RGB but forces alpha to 0x88, whatever alpha bits getHexColor
            // carries.
            neonColor = (rarityColor & 0x00FFFFFF) | 0x88000000;
        }
        g.method_25294(x + 1, y + 1, x + BOX_WIDTH - 1, y + 2, neonColor);                     // top neon
        // Alpha 0x55 makes the bottom edge dimmer than the top.
        g.method_25294(x + 1, y + BOX_HEIGHT - 2, x + BOX_WIDTH - 1, y + BOX_HEIGHT - 1, (neonColor & 0x00FFFFFF) | 0x55000000); // bottom dim
        // Rounded corners with neon dots
        g.method_25294(x, y, x + 3, y + 1, neonColor);                                          // top-left h
        g.method_25294(x, y, x + 1, y + 3, neonColor);                                          // top-left v
        g.method_25294(x + BOX_WIDTH - 3, y, x + BOX_WIDTH, y + 1, neonColor);                 // top-right h
        g.method_25294(x + BOX_WIDTH - 1, y, x + BOX_WIDTH, y + 3, neonColor);                 // top-right v
        g.method_25294(x, y + BOX_HEIGHT - 1, x + 3, y + BOX_HEIGHT, neonColor);               // bottom-left h
        g.method_25294(x, y + BOX_HEIGHT - 3, x + 1, y + BOX_HEIGHT, neonColor);               // bottom-left v
        g.method_25294(x + BOX_WIDTH - 3, y + BOX_HEIGHT - 1, x + BOX_WIDTH, y + BOX_HEIGHT, neonColor); // bottom-right h
        g.method_25294(x + BOX_WIDTH - 1, y + BOX_HEIGHT - 3, x + BOX_WIDTH, y + BOX_HEIGHT, neonColor); // bottom-right v

        // === Separator line under neon (very subtle) ===
        g.method_25294(x + 10, y + BOX_HEIGHT - 6, x + BOX_WIDTH - 10, y + BOX_HEIGHT - 5, (neonColor & 0x00FFFFFF) | 0x33000000);

        // === SHINY badge — top-left ===
        if (shiny) {
            g.method_51433(font, "\u2728", x + 3, y + 3, 0xFFFFD700, true); // gold ✨
        }

        // === Rarity label (tiny, like a tag) — top-right ===
        String rarityLabel = switch (rarity) {
            case COMMON -> "COM";
            case UNCOMMON -> "UNC";
            case RARE -> "RAR";
            case EPIC -> "EPI";
            case LEGENDARY -> "LEG";
        };
        int labelWidth = font.method_1727(rarityLabel);
        // Measured with method_1727 so the label ends 3 pixels from the right edge whatever its
        // width.
        g.method_51433(font, rarityLabel, x + BOX_WIDTH - labelWidth - 3, y + 3, rarityColor, true);

        // === Mood icon — bottom-left ===
        if (mobTag.method_10545("mobdex_mood")) {
            MobdexMood mood = MobdexMood.fromTag(mobTag);
            if (mood != MobdexMood.NORMAL) {
                g.method_51433(font, mood.getIcon(), x + 3, y + BOX_HEIGHT - 10, mood.getColor(), true);
            }
        }

        // === Entity Preview ===
        class_310 mc = class_310.method_1551();
        // With no current level (field_1687 null) the card is left without a preview.
        if (mc.field_1687 == null) {
            return;
        }

        class_1309 entity = getCachedEntity(mobTag, mc.field_1687);
        if (entity == null) {
            g.method_25300(font, "\u00A78[No Model]", x + BOX_WIDTH / 2, y + BOX_HEIGHT / 2 - 4, 0x666666);
            return;
        }

        // The flag makes method_44380 run only after method_44379 succeeded, so a failure before
        // clipping does not release an unmatched region.
        boolean scissored = false;
        try {
            // Clips 2 pixels inside the card so the model cannot draw over the border.
            g.method_44379(x + 2, y + 2, x + BOX_WIDTH - 2, y + BOX_HEIGHT - 2);
            scissored = true;

            // The larger of height and width is fitted into about 38 units, then clamped to
            // 10..38, and sizes under 0.1 count as 1. Example: height 1.95 gives round(19.49) =
            // 19; height 0.3 gives 127, clamped to 38.
            float maxDim = Math.max(entity.method_17682(), entity.method_17681());
            if (maxDim < 0.1F) {
                maxDim = 1.0F;
            }
            int scale = Math.round(38.0F / maxDim);
            scale = Math.max(10, Math.min(38, scale));

            // Position entity in center of the card (above text area)
            float entityX = x + BOX_WIDTH / 2.0F;
            float entityY = y + BOX_HEIGHT / 2.0F + 7.0F; // slightly below center to avoid label overlap

            // Smooth rotation based on system time
            long ms = (System.currentTimeMillis() % 4500);
            // One full turn every 4500 ms, e.g. 1125 ms gives 90 degrees.
            float yDeg = (ms / 4500.0F) * 360.0F;
            // The cached entity is reused on every frame, so these five rotation values are saved
            // and written back after the render call.
            float prevBodyRot   = entity.field_6283;
            float prevYRot      = entity.method_36454();
            float prevXRot      = entity.method_36455();
            float prevYHeadRotO = entity.field_6259;
            float prevYHeadRot  = entity.field_6241;

            entity.field_6283 = 180.0F + yDeg;
            entity.method_36456(180.0F + yDeg);
            entity.method_36457(0.0F);
            entity.field_6241 = entity.method_36454();
            entity.field_6259 = entity.method_36454();
            // Set from the wall clock at one step per 50 ms, wrapped at 100000.
            entity.field_6012 = (int)(System.currentTimeMillis() / 50L % 100000L);

            // rot turns π about Z and then applies the 0.18-radian X tilt; bodyRot is also passed
            // on its own.
            Quaternionf rot = new Quaternionf().rotateZ((float)Math.PI);
            Quaternionf bodyRot = new Quaternionf().rotateX(0.18F);
            rot.mul(bodyRot);

            float baseScale = entity.method_55693();
            Vector3f entityOffset = new Vector3f(0.0F, entity.method_17682() / 2.0F, 0.0F);
            // The scale is divided by method_55693's value, with values at or below 0.001 treated
            // as 1; e.g. scale 19 with 2.0 gives 9.5.
            float finalScale = scale / (baseScale > 0.001F ? baseScale : 1.0F);

            class_490.method_48472(
                    g, entityX, entityY,
                    finalScale, entityOffset, rot, bodyRot, entity);

            // Restore entity state
            entity.field_6283 = prevBodyRot;
            entity.method_36456(prevYRot);
            entity.method_36457(prevXRot);
            entity.field_6259 = prevYHeadRotO;
            entity.field_6241 = prevYHeadRot;
        } catch (Throwable t) {
            // Any Throwable from the preview shows this placeholder instead of ending the tooltip
            // draw.
            g.method_25300(font, "\u00A78[Preview Error]", x + BOX_WIDTH / 2, y + BOX_HEIGHT / 2 - 4, 0x884444);
        } finally {
            if (scissored) {
                g.method_44380();
            }
        }
    }

    /**
     * Returns the cached preview only if it belongs to the given level; a hit from another level
     * clears the whole map. On a miss it loads an entity from the tag, or else creates a fresh one
     * of the tag's "id" type. It then applies the stored rarity and shiny and caches the result.
     * Null results are never cached, so they are retried on every draw.
     */
    private static class_1309 getCachedEntity(class_2487 mobTag, class_1937 level) {
        class_1309 cached = CACHE.get(mobTag);
        if (cached != null) {
            if (cached.method_37908() == level) {
                return cached;
            }
            CACHE.clear();
        }

        try {
            class_1297 loaded = class_1299.method_17842(mobTag, level, Function.identity());
            if (loaded instanceof class_1309 living) {
                MobdexRarity rarity = MobdexRarityManager.getRarity(mobTag);
                boolean shiny = MobdexRarityManager.isShiny(mobTag);
                MobdexRarityManager.applyRarity(living, rarity, shiny);
                CACHE.put(mobTag, living);
                return living;
            }

            // Fall back to a fresh entity of the stored type
            String id = mobTag.method_10558("id");
            Optional<class_1299<?>> type = class_1299.method_5898(id);
            if (type.isEmpty()) {
                return null;
            }
            class_1297 created = type.get().method_5883(level);
            if (!(created instanceof class_1309 living)) {
                return null;
            }
            MobdexRarity rarity = MobdexRarityManager.getRarity(mobTag);
            boolean shiny = MobdexRarityManager.isShiny(mobTag);
            MobdexRarityManager.applyRarity(living, rarity, shiny);
            CACHE.put(mobTag, living);
            return living;
        } catch (Throwable e) {
            // Any failure maps to null, and the caller then draws the No Model text.
            return null;
        }
    }
}
