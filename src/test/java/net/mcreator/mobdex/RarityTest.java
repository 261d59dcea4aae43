/*
 * Checks the whole life of a mob's rarity, from the roll at spawn to cleanup on death. It spawns
 * 2000 cows and checks each one's max-health buff, full health and team against its rolled rarity
 * and shiny flag. It then checks the spread of rolls against the default chances and checks that
 * tracking players receive the state in the client cache. The last part saves one rarer cow,
 * removes it and loads it again three times, checking that the buff is not applied twice. At the
 * end of each round the loaded copy is killed to check that its team entry is cleared.
 */
package net.mcreator.mobdex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.impl.StandInGame;
import net.mcreator.mobdex.client.renderer.RarityClientCache;
import net.mcreator.mobdex.rarity.MobdexRarity;
import net.mcreator.mobdex.rarity.MobdexRarityManager;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

/** Job 13: rarity and shiny rolled on spawn, buffed, teamed, synced to trackers, kept on reload, cleaned on death. */
class RarityTest {
    /**
     * Both tables are indexed by rarity ordinal, and the shiny factor multiplies the base one: an
     * ordinal-1 shiny cow expects 10 × 1.1 × 1.5 = 16.5 max health.
     */
    static final double[] HEALTH = {1, 1.1, 1.25, 1.5, 2}, SHINY_HEALTH = {1.25, 1.5, 1.8, 2.2, 3};

    @Test
    void spawnedMobsRollOnceAndKeepTheirRarity() {
        StandInGame game = StandInGame.start();
        class_269 board = game.world().method_14170();
        Map<MobdexRarity, Integer> counts = new EnumMap<>(MobdexRarity.class);
        List<class_1309> cows = new ArrayList<>();
        int shiny = 0;
        for (int i = 0; i < 2000; i++) {
            // Forty cows per row, two blocks apart, so none overlap: i = 41 lands at x 2.5, z 7.5.
            class_1309 cow = game.spawn(class_1299.field_6085, (i % 40) * 2 + 0.5, 64, 5.5 + (i / 40) * 2);
            MobdexRarity r = MobdexRarityManager.getRarity(cow);
            boolean s = MobdexRarityManager.isShiny(cow);
            counts.merge(r, 1, Integer::sum);
            if (s) shiny++;
            cows.add(cow);
            double mult = HEALTH[r.ordinal()] * (s ? SHINY_HEALTH[r.ordinal()] : 1);
            assertEquals(10 * mult, cow.method_6063(), 1e-6, r + " shiny " + s);
            // Current health must equal the buffed maximum, so the buff raises health at spawn and
            // not only the cap.
            assertEquals(cow.method_6063(), cow.method_6032(), 1e-6);
            class_268 team = cow.method_5781();
            // Common cows join no team; every other rarity joins the team its getTeamName gives.
            assertEquals(r == MobdexRarity.COMMON ? null : r.getTeamName(), team == null ? null : team.method_1197());
        }
        // Default chances 92.9 / 5 / 1.9 % and 1 % shiny, within about five standard deviations.
        assertTrue(counts.get(MobdexRarity.COMMON) > 1800 && counts.get(MobdexRarity.COMMON) < 1910, counts.toString());
        // Expected 100 at 5 % of 2000, standard deviation about 9.7, so ±45 is roughly 4.6
        // deviations.
        assertTrue(counts.get(MobdexRarity.UNCOMMON) > 55 && counts.get(MobdexRarity.UNCOMMON) < 145, counts.toString());
        // Expected 38 at 1.9 %, deviation about 6.1; getOrDefault covers a run where no cow rolled
        // rare.
        assertTrue(counts.getOrDefault(MobdexRarity.RARE, 0) > 12 && counts.getOrDefault(MobdexRarity.RARE, 0) < 68, counts.toString());
        // Expected 20 at 1 %, deviation about 4.4, so 3 to 45 stays within about five deviations.
        assertTrue(shiny > 3 && shiny < 45, "shiny " + shiny);
        // The rare team exists on the world scoreboard and carries its own formatting colour.
        assertEquals(class_124.field_1075, board.method_1153("mobdex_rare").method_1202());

        // Players that start tracking get every non-default mob's state into the client cache.
        game.tick(2);
        for (class_1309 cow : cows) {
            // The cache is keyed by the numeric entity id, so each cow's server state is looked up
            // under that id.
            assertEquals(MobdexRarityManager.getRarity(cow), RarityClientCache.getRarity(cow.method_5628()));
            assertEquals(MobdexRarityManager.isShiny(cow), RarityClientCache.isShiny(cow.method_5628()));
        }

        // Saved, removed (team left), loaded and added again: same rarity, team back, buff not stacked.
        class_1309 cow = cows.stream().filter(c -> MobdexRarityManager.getRarity(c) != MobdexRarity.COMMON).findFirst().orElseThrow();
        MobdexRarity rarity = MobdexRarityManager.getRarity(cow);
        float max = cow.method_6063();
        // Health is set below the maximum so the reload can show that damage taken is kept, not
        // reset to full.
        cow.method_6033(2);
        class_2487 saved = cow.method_5647(new class_2487());
        // The saved tag lacks the type id, and loading needs it to know which entity to create.
        saved.method_10582("id", "minecraft:cow");
        cow.method_31472();
        // Removing the entity from the world clears its team entry, even though it did not die.
        assertNull(board.getTeamOf(cow.method_5845()));
        // Each round loads the previous round's save, so a buff added on every load would show as
        // more than one modifier.
        for (int reload = 0; reload < 3; reload++) {
            // Loading from a copy keeps saved unchanged if loading modifies the tag.
            class_1297 loaded = class_1299.method_17842(saved.method_10553(), game.world(), e -> e);
            assertTrue(game.world().method_8649(loaded));
            class_1309 again = (class_1309) loaded;
            assertEquals(rarity, MobdexRarityManager.getRarity(again));
            assertEquals(max, again.method_6063(), 1e-6);
            assertEquals(2, again.method_6032(), 1e-6, "damage taken stays");
            // Exactly one max-health modifier shows the buff already in the saved data was not
            // applied again.
            assertEquals(1, again.method_5996(class_5134.field_23716).getModifiers().size());
            assertEquals(rarity.getTeamName(), again.method_5781().method_1197());
            // The state is saved before the kill, so the next round loads a living mob.
            saved = again.method_5647(new class_2487());
            saved.method_10582("id", "minecraft:cow");
            // Killed by the player: the team entry goes with it.
            again.method_5643(game.player.method_48923().method_48812(game.player), 1000);
            assertFalse(again.method_5805());
            // Death clears the team entry the same way removal does.
            assertNull(board.getTeamOf(again.method_5845()));
        }
    }
}
