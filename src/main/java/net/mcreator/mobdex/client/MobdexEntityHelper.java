/*
 * Classifies entity ids for Mobdex filtering and display, mapping each id to a mod name, a
 * category, a dimension and a rarity. Three enums supply the filter values, each with a
 * translation key and a fallback name. getDimension and getRarity first read an explicit value
 * from an NBT compound ("mobdex_dimension", "mobdex_rarity") and otherwise guess from substrings
 * of the id path. Two static maps hold shared state: mod names cached per namespace, and one NBT
 * compound per entity UUID handed out by getPersistentData.
 */
package net.mcreator.mobdex.client;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class MobdexEntityHelper {
	public enum CategoryFilter {
		ALL("gui.mobdex.filter.category.all", "All"), ANIMALS("gui.mobdex.filter.category.animals", "Animals"), MONSTERS("gui.mobdex.filter.category.monsters", "Monsters"), WATER("gui.mobdex.filter.category.water", "Aquatic"), VILLAGERS("gui.mobdex.filter.category.villagers", "Villagers"), AMBIENT("gui.mobdex.filter.category.ambient", "Ambient"), OTHER("gui.mobdex.filter.category.other", "Other");

		private final String translationKey;
		private final String defaultName;

		CategoryFilter(String key, String defaultName) {
			this.translationKey = key;
			this.defaultName = defaultName;
		}

		/**
		 * Pairs the translation key with defaultName as the fallback text, so the label still
		 * reads sensibly when no translation exists.
		 */
		public class_2561 getDisplayName() {
			return class_2561.method_48321(translationKey, defaultName);
		}
	}

	public enum DimensionFilter {
		ALL("gui.mobdex.filter.dim.all", "All"), OVERWORLD("gui.mobdex.filter.dim.overworld", "Overworld"), NETHER("gui.mobdex.filter.dim.nether", "Nether"), THE_END("gui.mobdex.filter.dim.the_end", "The End");

		private final String translationKey;
		private final String defaultName;

		DimensionFilter(String key, String defaultName) {
			this.translationKey = key;
			this.defaultName = defaultName;
		}

		public class_2561 getDisplayName() {
			return class_2561.method_48321(translationKey, defaultName);
		}
	}

	public enum RarityFilter {
		ALL("gui.mobdex.filter.rarity.all", "All", 0xFFFFFF), 
		COMMON("gui.mobdex.filter.rarity.common", "Common", 0xE0E0E0), 
		UNCOMMON("gui.mobdex.filter.rarity.uncommon", "Uncommon", 0x55FF55), 
		RARE("gui.mobdex.filter.rarity.rare", "Rare", 0x55FFFF), 
		EPIC("gui.mobdex.filter.rarity.epic", "Epic", 0xFF55FF), 
		LEGENDARY("gui.mobdex.filter.rarity.legendary", "Legendary", 0xFFAA00);

		private final String translationKey;
		private final String defaultName;
		/**
		 * Plain 0xRRGGBB value with no alpha byte.
		 */
		private final int color;

		RarityFilter(String key, String defaultName, int color) {
			this.translationKey = key;
			this.defaultName = defaultName;
			this.color = color;
		}

		public class_2561 getDisplayName() {
			return class_2561.method_48321(translationKey, defaultName);
		}

		public int getColor() {
			return color;
		}
	}

	private static final Map<String, String> MOD_NAME_CACHE = new HashMap<>();

	/**
	 * An unparseable id returns "Unknown" without touching the cache. Otherwise the namespace is
	 * resolved once and cached: "minecraft" gives "Minecraft", a loaded mod gives its metadata
	 * name, and anything else is prettified, so "my_mod" becomes "My Mod".
	 */
	public static String getModName(String entityId) {
		class_2960 loc = class_2960.method_12829(entityId);
		if (loc == null) return "Unknown";
		String namespace = loc.method_12836();
		return MOD_NAME_CACHE.computeIfAbsent(namespace, ns -> {
			if ("minecraft".equals(ns)) return "Minecraft";
			Optional<ModContainer> modContainer = FabricLoader.getInstance().getModContainer(ns);
			if (modContainer.isPresent()) {
				return modContainer.get().getMetadata().getName();
			}

			return capitalize(ns.replace('_', ' '));
		});
	}

	public static CategoryFilter getCategory(String entityId) {
		class_2960 loc = class_2960.method_12829(entityId);
		if (loc == null) return CategoryFilter.OTHER;
		String path = loc.method_12832();
		// This runs before the registry lookup, so any path containing "villager" or "trader"
		// lands in VILLAGERS whatever its spawn group.
		if (path.contains("villager") || path.contains("trader")) return CategoryFilter.VILLAGERS;
		// The registered type's spawn group decides the rest: one group maps to MONSTERS, one to
		// ANIMALS, four to WATER and one to AMBIENT. Unregistered ids and unmatched groups fall
		// through to OTHER.
		Optional<class_1299<?>> typeOpt = class_1299.method_5898(entityId);
		if (typeOpt.isPresent()) {
			class_1299<?> type = typeOpt.get();
			class_1311 category = type.method_5891();
			if (category == class_1311.field_6302) return CategoryFilter.MONSTERS;
			if (category == class_1311.field_6294) return CategoryFilter.ANIMALS;
			if (category == class_1311.field_6300 || category == class_1311.field_24460 || category == class_1311.field_30092 || category == class_1311.field_34447) return CategoryFilter.WATER;
			if (category == class_1311.field_6303) return CategoryFilter.AMBIENT;
		}
		return CategoryFilter.OTHER;
	}

	public static DimensionFilter getDimension(class_2487 mobTag, String entityId) {
		if (mobTag != null && mobTag.method_10545("mobdex_dimension")) {
			String dim = mobTag.method_10558("mobdex_dimension");
			// Nether is tested before end, so a value containing both words resolves to NETHER. A
			// tag matching none of the three words falls through to the id-based guess.
			if (dim.contains("the_nether") || dim.contains("nether")) return DimensionFilter.NETHER;
			if (dim.contains("the_end") || dim.contains("end")) return DimensionFilter.THE_END;
			if (dim.contains("overworld")) return DimensionFilter.OVERWORLD;
		}

		class_2960 loc = class_2960.method_12829(entityId);
		if (loc != null) {
			String path = loc.method_12832();
			if (path.contains("blaze") || path.contains("ghast") || path.contains("piglin") || path.contains("hoglin") || path.contains("zoglin") || path.contains("wither_skeleton") || path.contains("magma_cube") || path.contains("strider") || path.contains("wither")) return DimensionFilter.NETHER;
			if (path.contains("dragon") || path.contains("shulker") || path.contains("endermite")) return DimensionFilter.THE_END;
		}
		// Default whenever neither the tag nor the path matches.
		return DimensionFilter.OVERWORLD;
	}

	public static RarityFilter getRarity(class_2487 mobTag, String entityId) {
		if (mobTag != null && mobTag.method_10545("mobdex_rarity")) {
			// The stored value is upper-cased and matched against the enum constant names, so
			// "epic" yields EPIC. An unknown name throws, is swallowed, and falls through to the
			// path guess.
			String r = mobTag.method_10558("mobdex_rarity").toUpperCase(Locale.ROOT);
			try {
				return RarityFilter.valueOf(r);
			} catch (IllegalArgumentException ignored) {
			}
		}
		class_2960 loc = class_2960.method_12829(entityId);
		if (loc == null) return RarityFilter.COMMON;
		String path = loc.method_12832();
		// Tiers are tested from LEGENDARY down, so the first match wins. For example,
		// "skeleton_horse" hits EPIC before the "skeleton" and "horse" checks for UNCOMMON.
		if (path.contains("ender_dragon") || path.contains("wither") || path.contains("warden") || path.contains("elder_guardian")) return RarityFilter.LEGENDARY;
		if (path.contains("evoker") || path.contains("ravager") || path.contains("piglin_brute") || path.contains("sniffer") || path.contains("allay") || path.contains("breeze") || path.contains("bogged") || path.contains("mooshroom") || path.contains("skeleton_horse")) return RarityFilter.EPIC;
		if (path.contains("enderman") || path.contains("witch") || path.contains("slime") || path.contains("ghast") || path.contains("blaze") || path.contains("phantom") || path.contains("shulker") || path.contains("axolotl") || path.contains("iron_golem")) return RarityFilter.RARE;
		if (path.contains("creeper") || path.contains("skeleton") || path.contains("zombie") || path.contains("spider") || path.contains("drowned") || path.contains("stray") || path.contains("husk") || path.contains("wolf") || path.contains("fox") || path.contains("cat") || path.contains("ocelot") || path.contains("dolphin") || path.contains("villager") || path.contains("trader") || path.contains("horse")) return RarityFilter.UNCOMMON;
		return RarityFilter.COMMON;
	}

	/**
	 * Splits on single spaces and skips the empty pieces that repeated spaces produce. Each word
	 * gets an upper-case first letter and a lower-cased rest, so "my  COOL mod" becomes "My Cool
	 * Mod". Null or empty input returns "".
	 */
	private static String capitalize(String text) {
		if (text == null || text.isEmpty()) return "";
		String[] words = text.split(" ");
		StringBuilder sb = new StringBuilder();
		for (String w : words) {
			if (!w.isEmpty()) {
				sb.append(Character.toUpperCase(w.charAt(0)));
				if (w.length() > 1) sb.append(w.substring(1).toLowerCase());
				sb.append(" ");
			}
		}
		return sb.toString().trim();
	}

	/**
	 * Keyed by entity UUID, with concurrent access allowed.
	 */
	public static final Map<UUID, class_2487> PERSISTENT_DATA_CACHE = new ConcurrentHashMap<>();

	public static class_2487 getPersistentData(class_1297 entity) {
		if (entity == null) return new class_2487();
		// Returns the cached compound itself, so a caller's edits persist for that UUID. A null
		// entity gets a new compound that is never stored.
		return PERSISTENT_DATA_CACHE.computeIfAbsent(entity.method_5667(), k -> new class_2487());
	}

}
