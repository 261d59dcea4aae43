/*
 * Enumerates the four moods a mob can carry, each bundling a stored id, Portuguese and English
 * names, an icon, a chat formatting and a packed colour with full alpha in its top byte. Parsing
 * goes through fromString, which accepts either the lowercase id or the constant name in any case.
 * fromTag reads the string under MobdexMoodHandler's key and hands it to fromString. NORMAL is the
 * answer for a null tag, a missing key, or null, empty or unknown text, so it acts as the default
 * whenever no mood is recorded.
 */
package net.mcreator.mobdex.mood;

import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

public enum MobdexMood {
    NORMAL("normal", "Normal", "Normal", "○", class_124.field_1080, 0xFFAAAAAA),
    PASSIVE("passive", "Passivo", "Passive", "♥", class_124.field_1060, 0xFF55FF55),
    SENTINEL("sentinel", "Sentinela", "Sentinel", "◆", class_124.field_1075, 0xFF55FFFF),
    HOSTILE("hostile", "Hostil", "Hostile", "⚔", class_124.field_1061, 0xFFFF5555);

    private final String id;
    private final String displayNamePt;
    private final String displayNameEn;
    private final String icon;
    private final class_124 formatting;
    private final int color;

    MobdexMood(String id, String displayNamePt, String displayNameEn, String icon, class_124 formatting, int color) {
        this.id = id;
        this.displayNamePt = displayNamePt;
        this.displayNameEn = displayNameEn;
        this.icon = icon;
        this.formatting = formatting;
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public String getDisplayNamePt() {
        return displayNamePt;
    }

    public String getDisplayNameEn() {
        return displayNameEn;
    }

    public String getShortName() {
        return switch (this) {
            case NORMAL -> "Norm";
            case PASSIVE -> "Pass";
            case SENTINEL -> "Sent";
            case HOSTILE -> "Host";
        };
    }

    public String getIcon() {
        return icon;
    }

    public class_124 getFormatting() {
        return formatting;
    }

    public int getColor() {
        return color;
    }

    public class_2561 getFormattedComponent() {
        // Uses the English name only; e.g. PASSIVE gives "♥ Passive" in its formatting.
        return class_2561.method_43470(icon + " " + displayNameEn).method_27692(formatting);
    }

    public String getDescriptionTooltip() {
        return switch (this) {
            case NORMAL -> "§7Original, default mob behavior.";
            case PASSIVE -> "§aCompletely docile and peaceful towards everyone.";
            case SENTINEL -> "§bFollows owner and defends against hostile mobs.";
            case HOSTILE -> "§cAttacks all nearby players and mobs (except owner).";
        };
    }

    public static MobdexMood fromString(String id) {
        if (id == null || id.isEmpty()) return NORMAL;
        // Trimmed and lowercased first, so " Hostile " and "HOSTILE" both match HOSTILE; unknown
        // text such as "angry" falls through to NORMAL.
        String lower = id.trim().toLowerCase(Locale.ROOT);
        for (MobdexMood m : values()) {
            if (m.id.equals(lower) || m.name().toLowerCase(Locale.ROOT).equals(lower)) {
                return m;
            }
        }
        return NORMAL;
    }

    public static MobdexMood fromTag(class_2487 tag) {
        if (tag == null || !tag.method_10545(MobdexMoodHandler.NBT_MOOD_KEY)) {
            return NORMAL;
        }
        return fromString(tag.method_10558(MobdexMoodHandler.NBT_MOOD_KEY));
    }
}
