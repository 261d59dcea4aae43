/*
 * Keeps, per entity id, the rarity, shiny flag and mood that the client renderers read. set
 * decodes ordinals into enum values and replaces any earlier entry for that id. Every getter falls
 * back to DEFAULT (COMMON, not shiny, NORMAL) for ids never set or already removed, so callers
 * never get null.
 */
package net.mcreator.mobdex.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.mobdex.mood.MobdexMood;
import net.mcreator.mobdex.rarity.MobdexRarity;

/** Client cache for per-entity Mobdex render data. */
public class RarityClientCache {

    /** Immutable snapshot of all renderer-relevant Mobdex data for one entity. */
    public record RarityClientData(MobdexRarity rarity, boolean isShiny, MobdexMood mood) {
        /**
         * Shared fallback returned for unknown ids; the record is immutable, so handing out one
         * instance is fine.
         */
        public static final RarityClientData DEFAULT = new RarityClientData(
                MobdexRarity.COMMON, false, MobdexMood.NORMAL);
    }

    /**
     * Keyed by entity id; entries stay until remove or clear is called. The ConcurrentHashMap
     * allows reads and writes from different threads without extra locking.
     */
    private static final Map<Integer, RarityClientData> CACHE = new ConcurrentHashMap<>();

    /** Stores the data for an entity; out-of-range ordinals fall back to COMMON / NORMAL. */
    public static void set(int entityId, int ordinal, boolean isShiny, int moodOrdinal) {
        MobdexRarity[] values = MobdexRarity.values();
        // Bad ordinals are absorbed rather than thrown; with the five rarity constants, ordinal 5
        // or -1 both yield COMMON.
        MobdexRarity rarity = (ordinal >= 0 && ordinal < values.length) ? values[ordinal] : MobdexRarity.COMMON;
        MobdexMood[] moods = MobdexMood.values();
        MobdexMood mood = (moodOrdinal >= 0 && moodOrdinal < moods.length) ? moods[moodOrdinal] : MobdexMood.NORMAL;
        CACHE.put(entityId, new RarityClientData(rarity, isShiny, mood));
    }

    public static MobdexRarity getRarity(int entityId) {
        return CACHE.getOrDefault(entityId, RarityClientData.DEFAULT).rarity();
    }

    public static boolean isShiny(int entityId) {
        return CACHE.getOrDefault(entityId, RarityClientData.DEFAULT).isShiny();
    }

    public static MobdexMood getMood(int entityId) {
        return CACHE.getOrDefault(entityId, RarityClientData.DEFAULT).mood();
    }

    public static RarityClientData getData(int entityId) {
        return CACHE.getOrDefault(entityId, RarityClientData.DEFAULT);
    }

    /**
     * Only this and clear drop entries, so the cache holds an id until one of them runs.
     */
    public static void remove(int entityId) {
        CACHE.remove(entityId);
    }

    public static void clear() {
        CACHE.clear();
    }
}
