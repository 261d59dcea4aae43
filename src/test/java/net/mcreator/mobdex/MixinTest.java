/*
 * Checks that the mod's entity data survives saving and loading, and that name tags gain rarity
 * badges. The first test saves a cow to a tag and loads it twice, the second time with
 * MobdexEntityHelper's cache cleared so only the saved tag can supply the data. The second test
 * renders the client and counts the labels drawn.
 */
package net.mcreator.mobdex;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.loader.impl.StandInGame;
import net.mcreator.mobdex.client.MobdexEntityHelper;
import net.mcreator.mobdex.mood.MobdexMood;
import net.mcreator.mobdex.mood.MobdexMoodHandler;
import net.mcreator.mobdex.rarity.MobdexRarity;
import net.mcreator.mobdex.rarity.MobdexRarityManager;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import org.junit.jupiter.api.Test;

/** Jobs 16 and 17 (mixin half): the mixins, applied by the agent at class load, do their work. */
class MixinTest {

    @Test
    void persistentDataIsSavedAndRestored() {
        StandInGame game = StandInGame.start();
        class_1309 cow = game.spawn(class_1299.field_6085, 0.5, 64, 4.5);
        MobdexRarityManager.applyRarity(cow, MobdexRarity.EPIC, true);
        MobdexMoodHandler.applyMood(cow, MobdexMood.HOSTILE, game.player.method_5667());

        // Saving writes the mod's data under MobdexCustomData as a compound tag, type 10.
        class_2487 saved = cow.method_5647(new class_2487());
        assertTrue(saved.method_10573("MobdexCustomData", 10));
        // The id is added so the tag can be loaded back as a cow.
        saved.method_10582("id", "minecraft:cow");

        for (boolean restart : new boolean[] {false, true}) {
            // Clearing the cache makes getPersistentData depend on the loaded tag alone.
            if (restart) MobdexEntityHelper.PERSISTENT_DATA_CACHE.clear();
            class_1297 loaded = class_1299.method_17842(saved.method_10553(), game.world(), e -> e);
            class_2487 data = MobdexEntityHelper.getPersistentData(loaded);
            assertEquals("EPIC", data.method_10558("mobdex_rarity"), "restart " + restart);
            assertTrue(data.method_10577("mobdex_is_shiny"));
            assertEquals(MobdexMood.HOSTILE, MobdexMoodHandler.getMood((class_1309) loaded));
        }
    }

    @Test
    void nameTagsCarryBadges() {
        StandInGame game = StandInGame.start();
        game.type("/mobdex spawn minecraft:zombie rare true 0.5 64 5.5");
        class_1309 named = game.spawn(class_1299.field_6085, 3.5, 64, 5.5);
        named.setCustomName(class_2561.method_43470("Bessie"));
        class_1309 namedRare = game.spawn(class_1299.field_6093, -3.5, 64, 5.5);
        namedRare.setCustomName(class_2561.method_43470("Wilbur"));
        class_1309 plain = game.spawn(class_1299.field_6093, 6.5, 64, 5.5);
        MobdexRarityManager.applyRarity(named, MobdexRarity.COMMON, false);
        MobdexRarityManager.applyRarity(namedRare, MobdexRarity.LEGENDARY, false);
        MobdexRarityManager.applyRarity(plain, MobdexRarity.COMMON, false);
        // Two ticks let the rarity reach the client before rendering.
        game.tick(2);

        game.client.render();
        // The shiny rare zombie has no custom name yet its label shows both badges; common Bessie
        // keeps her plain name; Wilbur gets the legendary badge before his name.
        assertTrue(game.client.renderedLabels.contains("[✦ RARE] [✨ SHINY]"), game.client.renderedLabels.toString());
        assertTrue(game.client.renderedLabels.contains("Bessie"));
        assertTrue(game.client.renderedLabels.contains("[✪ LEGENDARY] Wilbur"));
        // A rarity mob's name shows without a custom name; a plain mob's does not.
        assertEquals(3, game.client.renderedLabels.size(), game.client.renderedLabels.toString());
    }
}
