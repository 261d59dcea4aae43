/*
 * Drives capsule handling end to end through StandInGame. A capsule reaches the MobDex storage by
 * the screen's InsertCapsulePayload, by plain use while the MobDex sits in another slot, and by
 * sneak-use on a block. The tests also cover refusals, the creative consumption setting and
 * summoning. Each test starts a fresh game and places stacks in inventory slots through Dex
 * helpers. It then asserts on result codes, stack counts, stored tags, the last played sound and
 * the world's entity list.
 */
package net.mcreator.mobdex;

import static net.mcreator.mobdex.Dex.MAIN;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.loader.impl.StandInGame;
import net.mcreator.mobdex.client.gui.MobdexScreen;
import net.mcreator.mobdex.client.renderer.RarityClientCache;
import net.mcreator.mobdex.config.MobdexConfig;
import net.mcreator.mobdex.data.MobdexStorageData;
import net.mcreator.mobdex.mood.MobdexMood;
import net.mcreator.mobdex.mood.MobdexMoodHandler;
import net.mcreator.mobdex.network.InsertCapsulePayload;
import net.mcreator.mobdex.rarity.MobdexRarity;
import net.mcreator.mobdex.rarity.MobdexRarityManager;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Jobs 7 and 9: capsules stored into the MobDex three ways, and summoned onto a block face. */
class CapsuleTest {
    /**
     * A bare tag holding only an id; List.of(COW, COW, COW) compares tags by equality, so each
     * stored capsule must keep exactly this tag.
     */
    private static final class_2487 COW = Dex.mob("minecraft:cow");
    /**
     * The block that useOn targets; which face is clicked decides where a summoned mob appears.
     */
    private static final class_2338 GROUND = new class_2338(2, 63, 3);

    @Test
    void capsulesAreStoredThreeWays() {
        StandInGame g = StandInGame.start();
        class_1799 dex = Dex.give(g, 0, null);
        g.player.method_31548().method_5447(1, Dex.capsule(COW, 3));
        // The payload stores one capsule from the stack (3 to 2), and with true the client ends up
        // on a MobdexScreen; with false, in storingRefusals, no screen is shown.
        Dex.send(g, new InsertCapsulePayload(true));
        assertInstanceOf(MobdexScreen.class, g.client.field_1755);
        assertEquals(2, Dex.slot(g, 1).getCount());

        g.select(1);
        // Plain use of the selected capsule stores one more (2 to 1) and returns field_21466.
        assertEquals(class_1269.field_21466, g.use(MAIN));
        assertEquals(1, Dex.slot(g, 1).getCount());
        g.sneak(true);
        // Sneak-use on a block while the MobDex has room stores the last capsule instead of
        // summoning, so the world afterwards holds only the player.
        assertEquals(class_1269.field_21466, g.useOn(GROUND, class_2350.UP, MAIN));
        assertTrue(Dex.slot(g, 1).method_7960());
        assertEquals(List.of(COW, COW, COW), Dex.storage(dex).mobs());
        assertEquals(class_3417.field_14703.toString(), Dex.sound(g));
        assertEquals(List.of(g.player), g.world().entities());
    }

    @Test
    void storingRefusals() {
        StandInGame g = StandInGame.start();
        class_1799 dex = Dex.give(g, 0, null);
        // A capsule without a STORED_MOB component is refused with the field_14701 sound, and
        // storage stays empty.
        g.player.method_31548().method_5447(1, Dex.capsule(null, 1));
        Dex.send(g, new InsertCapsulePayload(true));
        assertEquals(class_3417.field_14701.toString(), Dex.sound(g));
        assertTrue(Dex.storage(dex).isEmpty());
        assertNull(g.client.field_1755);

        // 64 of 64 held: the MobDex is full.
        dex = Dex.give(g, 0, Dex.holding(64));
        g.player.method_31548().method_5447(1, Dex.capsule(COW, 1));
        Dex.send(g, new InsertCapsulePayload(false));
        assertTrue(Dex.message(g).contains("MobDex is full! (64/64)"));
        g.select(1);
        // With the MobDex full, plain use passes with field_5811 and keeps the capsule.
        assertEquals(class_1269.field_5811, g.use(MAIN));
        assertEquals(1, Dex.slot(g, 1).getCount());
        assertEquals(64, Dex.storage(dex).size());
        assertNull(g.client.field_1755);

        // Sneak-use with a full MobDex falls through to summoning.
        g.sneak(true);
        assertEquals(class_1269.field_21466, g.useOn(GROUND, class_2350.UP, MAIN));
        // Two entities: the player plus the summoned cow.
        assertEquals(2, g.world().entities().size());

        // With slot 0 emptied there is no MobDex at all; plain use still passes, keeps the capsule
        // and plays exactly one more sound, field_14701.
        g.player.method_31548().method_5447(0, class_1799.field_8037);
        g.player.method_31548().method_5447(1, Dex.capsule(COW, 1));
        int sounds = g.world().sounds.size();
        g.sneak(false);
        assertEquals(class_1269.field_5811, g.use(MAIN));
        assertEquals(1, Dex.slot(g, 1).getCount());
        assertEquals(sounds + 1, g.world().sounds.size());
        assertEquals(class_3417.field_14701.toString(), Dex.sound(g));
    }

    @Test
    void creativeUseConsumesAsConfigured() {
        StandInGame g = StandInGame.start();
        g.player.setCreative(true);
        // use is 1 when the config consumes capsules in creative, else 0; with 2 capsules the
        // count goes to 2 - use after storing and 2 - 2 * use after summoning, so 1 then 0 when
        // consuming, or 2 and 2 when not.
        int use = MobdexConfig.CONSUME_CAPSULE_IN_CREATIVE.get() ? 1 : 0;
        class_1799 dex = Dex.give(g, 0, null);
        g.player.method_31548().method_5447(1, Dex.capsule(COW, 2));
        g.select(1);
        g.use(MAIN);
        assertEquals(1, Dex.storage(dex).size());
        assertEquals(2 - use, Dex.slot(g, 1).getCount());
        // Not sneaking, so useOn summons even though the MobDex has room.
        g.useOn(GROUND, class_2350.UP, MAIN);
        assertEquals(2, g.world().entities().size());
        assertEquals(2 - 2 * use, Dex.slot(g, 1).getCount());
    }

    @Test
    void summonRecreatesTheMobNextToTheFace() {
        StandInGame g = StandInGame.start();
        class_2487 tag = COW.method_10553();
        tag.method_10582("mobdex_rarity", "EPIC");
        tag.method_10556("mobdex_is_shiny", true);
        tag.method_10582("mobdex_mood", "sentinel");
        g.player.method_31548().method_5447(0, Dex.capsule(tag, 1));
        // On the EAST face of GROUND (2, 63, 3) the cow lands in the block at x 3, centred to 3.5,
        // with y 63 and z 3.5.
        assertEquals(class_1269.field_21466, g.useOn(GROUND, class_2350.EAST, MAIN));

        class_1309 cow = (class_1309) g.world().entities().get(1);
        assertEquals(class_1299.field_6085, cow.method_5864());
        assertEquals(List.of(3.5, 63.0, 3.5), List.of(cow.method_23317(), cow.method_23318(), cow.method_23321()));
        // Summoning makes the player the owner and applies the tag's rarity, shiny flag and mood
        // to the new mob.
        assertEquals(g.player.method_5667(), MobdexMoodHandler.getOwnerUUID(cow));
        assertEquals(MobdexMood.SENTINEL, MobdexMoodHandler.getMood(cow));
        assertEquals(MobdexRarity.EPIC, MobdexRarityManager.getRarity(cow));
        assertTrue(MobdexRarityManager.isShiny(cow));
        assertTrue(Dex.slot(g, 0).method_7960());
        // After three ticks the client cache holds the same rarity, shiny flag and mood under the
        // entity id.
        g.tick(3);
        assertEquals(new RarityClientCache.RarityClientData(MobdexRarity.EPIC, true, MobdexMood.SENTINEL), RarityClientCache.getData(cow.method_5628()));

        // Set back to Normal in the MobDex: only the saved entity data still holds the old stance.
        class_2487 saved = new class_2487();
        saved.method_10582("mobdex_mood", "hostile");
        tag = COW.method_10553();
        tag.method_10566("MobdexCustomData", saved);
        g.player.method_31548().method_5447(0, Dex.capsule(tag, 1));
        g.useOn(GROUND, class_2350.EAST, MAIN);
        // With no top-level mobdex_mood the summoned mob is NORMAL, whatever the nested tag says.
        assertEquals(MobdexMood.NORMAL, MobdexMoodHandler.getMood((class_1309) g.world().entities().get(2)));

        g.player.method_31548().method_5447(0, Dex.capsule(null, 1));
        // An empty capsule summons nothing: field_5811, still three entities, and the capsule is
        // kept.
        assertEquals(class_1269.field_5811, g.useOn(GROUND, class_2350.EAST, MAIN));
        assertEquals(3, g.world().entities().size());
        assertEquals(1, Dex.slot(g, 0).getCount());
    }
}
