/*
 * Defines the five rarity tiers, each with a lowercase id, display text, chat formatting, an RGB
 * color, a default spawn percentage and a scoreboard team name. fromString turns stored names back
 * into tiers, and roll picks a tier at random, using configured percentages when config is loaded.
 * The manager stores name() in entity data and ordinal() in sync packets, so both names and
 * constant order must stay stable.
 */
package net.mcreator.mobdex.rarity;

import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

import net.mcreator.mobdex.config.MobdexConfig;
import net.minecraft.class_124;
import net.minecraft.class_2561;

/**
 * Rarity tiers for Mobdex mobs with associated visual properties and spawn chances.
 */
public enum MobdexRarity {
    /**
     * Default percentages add up to 100 (92.9 + 5.0 + 1.9 + 0.19 + 0.01). roll never reads
     * COMMON's value; COMMON gets whatever the other four leave.
     */
    COMMON("common", "Common", class_124.field_1068, 0xE0E0E0, 92.9, "mobdex_common"),
    UNCOMMON("uncommon", "Uncommon", class_124.field_1060, 0x55FF55, 5.0, "mobdex_uncommon"),
    RARE("rare", "Rare", class_124.field_1075, 0x55FFFF, 1.9, "mobdex_rare"),
    EPIC("epic", "Epic", class_124.field_1076, 0xFF55FF, 0.19, "mobdex_epic"),
    LEGENDARY("legendary", "Legendary", class_124.field_1065, 0xFFAA00, 0.01, "mobdex_legendary");

    private final String id;
    private final String displayName;
    private final class_124 formatting;
    private final int hexColor;
    private final double spawnChance;
    private final String teamName;

    MobdexRarity(String id, String displayName, class_124 formatting, int hexColor, double spawnChance, String teamName) {
        this.id = id;
        this.displayName = displayName;
        this.formatting = formatting;
        this.hexColor = hexColor;
        this.spawnChance = spawnChance;
        this.teamName = teamName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public class_124 getFormatting() {
        return formatting;
    }

    public int getHexColor() {
        return hexColor;
    }

    public double getSpawnChance() {
        return spawnChance;
    }

    public String getTeamName() {
        return teamName;
    }

    /**
     * Returns a formatted Component with the rarity name and color.
     */
    public class_2561 getFormattedComponent() {
        return class_2561.method_43470(displayName).method_27692(formatting);
    }

    /**
     * Gets rarity from string ID (case-insensitive).
     */
    public static MobdexRarity fromString(String name) {
        if (name == null || name.isEmpty()) {
            return COMMON;
        }
        // Input is trimmed and lowercased, then compared with both the id and the lowercased
        // constant name. An unknown value falls back to COMMON, the same as null or empty input.
        String lower = name.trim().toLowerCase(Locale.ROOT);
        for (MobdexRarity r : values()) {
            if (r.id.equals(lower) || r.name().toLowerCase(Locale.ROOT).equals(lower)) {
                return r;
            }
        }
        return COMMON;
    }

    /**
     * Rolls for a random rarity based on spawn chances from config.
     * Checks from rarest to most common to get the correct tier.
     */
    public static MobdexRarity roll() {
        // Get percentages from config if loaded, otherwise use defaults
        double leg = LEGENDARY.spawnChance;
        double epic = EPIC.spawnChance;
        double rare = RARE.spawnChance;
        double unc = UNCOMMON.spawnChance;

        if (MobdexConfig.SPEC.isLoaded()) {
            leg = MobdexConfig.LEGENDARY_CHANCE.get();
            epic = MobdexConfig.EPIC_CHANCE.get();
            rare = MobdexConfig.RARE_CHANCE.get();
            unc = MobdexConfig.UNCOMMON_CHANCE.get();
        }

        // The roll lies in [0, 100) and is compared with running totals from rarest upward. With
        // defaults the cut points are 0.01, 0.20, 2.10 and 7.10, so a roll of 1.5 gives RARE and
        // 7.10 or more gives COMMON. Configured chances that sum past 100 leave no room for
        // COMMON.
        double roll = ThreadLocalRandom.current().nextDouble() * 100.0;
        if (roll < leg) return LEGENDARY;
        if (roll < leg + epic) return EPIC;
        if (roll < leg + epic + rare) return RARE;
        if (roll < leg + epic + rare + unc) return UNCOMMON;
        return COMMON;
    }
}
