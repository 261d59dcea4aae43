/*
 * Checks the MobDex item on the server side. Interacting with a mob captures it into the stack's
 * storage, while refusals leave the target and storage untouched. Sneak-use opens the screen, and
 * RAM upgrades heal stored mobs on a pulse. Captures go through g.interact, and results are read
 * back from the MobdexStorageData component with Dex helpers. The RAM tests use toPulse to line up
 * the player's tick count with the upgrade's interval, so that one more tick brings the heal.
 */
package net.mcreator.mobdex;

import static net.mcreator.mobdex.Dex.MAIN;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.loader.impl.StandInGame;
import net.mcreator.mobdex.client.gui.MobdexScreen;
import net.mcreator.mobdex.data.MobdexStorageData;
import net.mcreator.mobdex.init.ModDataComponents;
import net.mcreator.mobdex.mood.MobdexMood;
import net.mcreator.mobdex.mood.MobdexMoodHandler;
import net.mcreator.mobdex.rarity.MobdexRarity;
import net.mcreator.mobdex.rarity.MobdexRarityManager;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Jobs 2, 3 (server half) and 10: the MobDex captures, opens its screen and heals with RAM. */
class CaptureTest {

    @Test
    void rightClickCapturesTheMob() {
        StandInGame g = StandInGame.start();
        class_1799 dex = Dex.give(g, 0, null);
        class_1309 cow = g.spawn(class_1299.field_6085, 0.5, 64, 2.5);
        MobdexRarityManager.applyRarity(cow, MobdexRarity.RARE, true);
        MobdexMoodHandler.applyMood(cow, MobdexMood.PASSIVE, g.player.method_5667());
        int particles = g.world().particles.size();

        // field_5812 marks a successful capture; the stored tag carries the id, the dimension it
        // was caught in, and the rarity, shiny and mood values set above.
        assertEquals(class_1269.field_5812, g.interact(cow, MAIN));
        class_2487 tag = Dex.storage(dex).mobs().get(0);
        assertEquals("minecraft:cow", tag.method_10558("id"));
        assertEquals("minecraft:overworld", tag.method_10558("mobdex_dimension"));
        assertEquals("RARE", tag.method_10558("mobdex_rarity"));
        assertTrue(tag.method_10577("mobdex_is_shiny"));
        assertEquals("passive", tag.method_10558("mobdex_mood"));
        // The captured mob is removed from the world, and the world can no longer find it by UUID.
        assertTrue(cow.method_31481());
        assertNull(g.world().getEntity(cow.method_5667()));
        assertEquals(class_3417.field_14879.toString(), Dex.sound(g));
        // A capture adds exactly 35 particles, counted as the growth of the list.
        assertEquals(35, g.world().particles.size() - particles);
        // The client's hand stack has received the stored mob as well.
        assertEquals(1, Dex.storage(g.client.field_1724.method_5998(MAIN)).size());
    }

    @Test
    void captureRefusalsAndIgnoredTargets() {
        StandInGame g = StandInGame.start();
        // With 64 of 64 stored even a cow is refused.
        Dex.give(g, 0, Dex.holding(64));
        refused(g, g.spawn(class_1299.field_6085, 0.5, 64, 2.5), "MobDex is full! (64/64)", class_3417.field_14701);
        Dex.give(g, 0, null);
        // Without the hostile chip, field_6051 and field_6119 are refused with field_15150, a
        // different sound from the full and too-powerful refusals (field_14701).
        refused(g, g.spawn(class_1299.field_6051, 0.5, 64, 2.5), "Hostile Capture Chip required", class_3417.field_15150);
        refused(g, g.spawn(class_1299.field_6119, 0.5, 64, 2.5), "Hostile Capture Chip required", class_3417.field_15150);
        refused(g, g.spawn(class_1299.field_6108, 0.5, 64, 2.5), "This entity is immune to capture!", class_3417.field_15150);

        // With the chip installed the health check applies: the dragon is refused at 61 and taken
        // at 60, so the limit is inclusive, and the wither message names the 30% rule.
        class_1799 dex = Dex.give(g, 0, MobdexStorageData.EMPTY.withUpgrade(MobdexStorageData.SLOT_HOSTILE_CHIP, "mobdex:hostile_chip"));
        class_1309 dragon = g.spawn(class_1299.field_6116, 0.5, 64, 2.5);
        MobdexRarityManager.applyRarity(dragon, MobdexRarity.COMMON, false);
        dragon.method_6033(61);
        refused(g, dragon, "Entity is too powerful!", class_3417.field_14701);
        class_1309 wither = g.spawn(class_1299.field_6119, 0.5, 64, 2.5);
        MobdexRarityManager.applyRarity(wither, MobdexRarity.COMMON, false);
        wither.method_6033(91);
        refused(g, wither, "§c[MobDex] Entity is too powerful! Lower health below 30% to capture.", class_3417.field_14701);
        dragon.method_6033(60);
        assertEquals(class_1269.field_5812, g.interact(dragon, MAIN));
        assertEquals(class_1269.field_5812, g.interact(g.spawn(class_1299.field_6051, 0.5, 64, 2.5), MAIN));

        // field_6131 and the player itself are ignored: field_5811 passes the interaction on and
        // nothing is stored.
        assertEquals(class_1269.field_5811, g.interact(g.spawn(class_1299.field_6131, 0.5, 64, 2.5), MAIN));
        assertEquals(class_1269.field_5811, g.interact(g.player, MAIN));
        // Only the two accepted captures are stored, in capture order.
        assertEquals(List.of("minecraft:ender_dragon", "minecraft:zombie"), Dex.storage(dex).mobs().stream().map(t -> t.method_10558("id")).toList());
    }

    /**
     * A refusal means field_5814, the given message in the last chat line, the given sound played
     * last, the target not removed and the storage size unchanged.
     */
    private static void refused(StandInGame g, class_1309 target, String message, class_3414 sound) {
        int before = Dex.storage(g.player.method_5998(MAIN)).size();
        assertEquals(class_1269.field_5814, g.interact(target, MAIN));
        assertTrue(Dex.message(g).contains(message), Dex.message(g));
        assertEquals(sound.toString(), Dex.sound(g));
        assertFalse(target.method_31481());
        assertEquals(before, Dex.storage(g.player.method_5998(MAIN)).size());
    }

    @Test
    void sneakUseOpensTheScreenInTheAirAndOnABlock() {
        StandInGame g = StandInGame.start();
        Dex.give(g, 0, Dex.holding(2));
        class_2338 ground = new class_2338(0, 63, 2);
        // Without sneaking, neither use in the air nor use on a block opens the screen.
        g.use(MAIN);
        g.useOn(ground, class_2350.UP, MAIN);
        g.tick(3);
        assertNull(g.client.field_1755);

        g.sneak(true);
        assertEquals(class_1269.field_21466, g.use(MAIN));
        g.tick(3);
        assertInstanceOf(MobdexScreen.class, g.client.field_1755);
        assertTrue(Dex.shown(g).contains("§7Stored: §e2"), Dex.shown(g).toString());

        g.client.method_1507(null);
        // A second MobDex holding 3 replaces the first, so the count shown proves the screen read
        // the current stack.
        Dex.give(g, 0, Dex.holding(3));
        assertEquals(class_1269.field_21466, g.useOn(ground, class_2350.UP, MAIN));
        g.tick(3);
        assertInstanceOf(MobdexScreen.class, g.client.field_1755);
        assertTrue(Dex.shown(g).contains("§7Stored: §e3"));
    }

    @Test
    void ramHealsStoredMobsEachPulse() {
        StandInGame g = StandInGame.start();
        class_1799 dex = Dex.give(g, 0, MobdexStorageData.EMPTY.withUpgrade(MobdexStorageData.SLOT_RAM, "mobdex:ram_1mb"));
        // A cow at 4 health is captured; its saved Health stays 4 until the pulse tick.
        g.interact(hurtCow(g, 4), MAIN);
        // ram_1mb pulses every 600 ticks and heals 2: the saved Health is 4 before the pulse tick
        // and 6 after it.
        toPulse(g, 600);
        assertEquals(4f, health(dex, 0));
        g.tick();
        assertEquals(6f, health(dex, 0));
    }

    @Test
    void ramPulseRateAndCap() {
        StandInGame g = StandInGame.start();
        class_1799 dex = Dex.give(g, 0, MobdexStorageData.EMPTY.withUpgrade(MobdexStorageData.SLOT_HOSTILE_CHIP, "mobdex:hostile_chip"));
        g.interact(hurtCow(g, 9), MAIN);
        class_1309 zombie = g.spawn(class_1299.field_6051, 0.5, 64, 2.5);
        zombie.method_6033(3);
        g.interact(zombie, MAIN);
        // With only a chip installed, 600 ticks pass without any healing.
        g.tick(600);
        assertEquals(9f, health(dex, 0), "no RAM, no healing");

        // ram_6mb is set on the stack directly: it pulses every 100 ticks and heals 2 per pulse
        // (zombie 3 to 5 to 7), while the cow at 9 stops at its saved max health of 10.
        dex.method_57379(ModDataComponents.MOBDEX_STORAGE.get(), Dex.storage(dex).withUpgrade(MobdexStorageData.SLOT_RAM, "mobdex:ram_6mb"));
        toPulse(g, 100);
        g.tick();
        assertEquals(10f, health(dex, 0), "capped at the saved max health");
        assertEquals(5f, health(dex, 1));
        toPulse(g, 100);
        g.tick();
        assertEquals(10f, health(dex, 0));
        assertEquals(7f, health(dex, 1));
    }

    private static class_1309 hurtCow(StandInGame g, float health) {
        class_1309 cow = g.spawn(class_1299.field_6085, 0.5, 64, 2.5);
        MobdexRarityManager.applyRarity(cow, MobdexRarity.COMMON, false);
        cow.method_6033(health);
        return cow;
    }

    /** Ticks until the next tick is the player's pulse tick for the interval. */
    private static void toPulse(StandInGame g, int interval) {
        // At age 250 with interval 100 this ticks 100 - 1 - 50 = 49 times, leaving age 299, so the
        // next tick lands on 300, a multiple of the interval.
        g.tick(interval - 1 - g.player.field_6012 % interval);
    }

    private static float health(class_1799 dex, int i) {
        // Reads the saved Health float of the i-th stored tag.
        return Dex.storage(dex).mobs().get(i).method_10583("Health");
    }
}
