/*
 * Checks that the screen's edit actions and the eject button, sent as MobdexActionPayload and
 * ReleaseMobPayload through Dex.send, change the MobdexStorageData on the held mobdex. Each test
 * starts a fresh game, gives a mobdex with known mobs, sends payloads, then reads the storage back
 * with Dex.storage. An action that applies leaves a MobdexScreen open on the client, and the
 * client's main-hand copy matches the server. An action that cannot apply must leave the very same
 * storage object and open no screen. Ejecting moves a mob into a capsule in the inventory, or into
 * the dropped items once the inventory is full.
 */
package net.mcreator.mobdex;

import static net.mcreator.mobdex.Dex.MAIN;
import static net.mcreator.mobdex.network.MobdexActionPayload.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.loader.impl.StandInGame;
import net.mcreator.mobdex.client.gui.MobdexScreen;
import net.mcreator.mobdex.data.MobdexStorageData;
import net.mcreator.mobdex.init.ModDataComponents;
import net.mcreator.mobdex.init.ModItems;
import net.mcreator.mobdex.network.MobdexActionPayload;
import net.mcreator.mobdex.network.ReleaseMobPayload;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Jobs 5 and 6: the screen's edit actions and the eject button, as payloads handled by the server. */
class StorageActionsTest {
    /**
     * Shared expected tags. favourite works on a copy, so these constants keep their original keys
     * throughout.
     */
    private static final class_2487 COW = Dex.mob("minecraft:cow"), PIG = Dex.mob("minecraft:pig");

    @Test
    void actionsEditTheMobdexInHand() {
        StandInGame g = StandInGame.start();
        class_1799 dex = Dex.give(g, 0, new MobdexStorageData(List.of(COW, PIG)));
        // The name is sent padded with spaces. The "📂 Pets" entry and customFolders() == ["Pets"]
        // below show that it is stored trimmed.
        Dex.send(g, new MobdexActionPayload(true, ACTION_CREATE_FOLDER, -1, " Pets "));
        assertInstanceOf(MobdexScreen.class, g.client.field_1755);
        assertTrue(Dex.shown(g).contains("📂 Pets"), Dex.shown(g).toString());
        // The index counts into mobs(), so 0 is COW here and 1 is PIG.
        Dex.send(g, new MobdexActionPayload(true, ACTION_SET_MOB_FOLDER, 0, "Pets"));
        Dex.send(g, new MobdexActionPayload(true, ACTION_TOGGLE_FAVORITE, 1, ""));
        // The mood "Hostile" is expected back as "hostile", so case is not kept.
        Dex.send(g, new MobdexActionPayload(true, ACTION_SET_MOB_MOOD, 1, "Hostile"));
        MobdexStorageData s = Dex.storage(dex);
        assertEquals(List.of("Pets"), s.customFolders());
        assertEquals("Pets", s.mobs().get(0).method_10558("mobdex_folder"));
        assertTrue(s.mobs().get(1).method_10577("mobdex_favorite"));
        assertEquals("hostile", s.mobs().get(1).method_10558("mobdex_mood"));

        Dex.send(g, new MobdexActionPayload(true, ACTION_DELETE_FOLDER, -1, "Pets"));
        Dex.send(g, new MobdexActionPayload(true, ACTION_TOGGLE_FAVORITE, 1, ""));
        Dex.send(g, new MobdexActionPayload(true, ACTION_SET_MOB_MOOD, 1, "normal"));
        s = Dex.storage(dex);
        // The result equals plain COW and PIG with mobdex_favorite false. Deleting the folder
        // therefore empties customFolders and removes the cow's mobdex_folder key, and "normal"
        // removes mobdex_mood. The second toggle leaves a false flag rather than dropping the key.
        assertEquals(new MobdexStorageData(List.of(COW, favourite(PIG, false))), s);
        assertFalse(Dex.shown(g).contains("📂 Pets"));
        assertEquals(s, Dex.storage(g.client.field_1724.method_5998(MAIN)));
    }

    @Test
    void actionsIgnoreWhatTheyCannotApply() {
        StandInGame g = StandInGame.start();
        // The mobdex goes into the list the test message calls the other hand, and is read back
        // through method_6079. Its storage already lists the folder "Pets".
        g.player.method_31548().field_7544.set(0, new class_1799(ModItems.MOBDEX.get()));
        class_1799 dex = g.player.method_6079();
        dex.method_57379(ModDataComponents.MOBDEX_STORAGE.get(), new MobdexStorageData(List.of(COW), List.of("Pets")));
        Dex.send(g, new MobdexActionPayload(true, ACTION_TOGGLE_FAVORITE, 0, ""));
        assertTrue(Dex.storage(dex).mobs().get(0).method_10577("mobdex_favorite"), "falls back to the other hand");
        // The screen is cleared here so that the later assertNull proves no action below sent a
        // refresh.
        g.client.method_1507(null);

        MobdexStorageData before = Dex.storage(dex);
        // With a single mob, indexes 1 and -1 are both out of range for every per-mob action.
        for (int action : new int[] {ACTION_TOGGLE_FAVORITE, ACTION_SET_MOB_MOOD, ACTION_SET_MOB_FOLDER}) {
            Dex.send(g, new MobdexActionPayload(true, action, 1, "hostile"));
            Dex.send(g, new MobdexActionPayload(true, action, -1, "hostile"));
        }
        // Each of these is expected to change nothing: a blank name, "Pets " (which trims to an
        // existing folder), a blank delete, an unknown folder, ACTION_TOGGLE_LOCK on mob 0,
        // unknown action 99, and releases at 1 and -1.
        Dex.send(g, new MobdexActionPayload(true, ACTION_CREATE_FOLDER, -1, "  "));
        Dex.send(g, new MobdexActionPayload(true, ACTION_CREATE_FOLDER, -1, "Pets "));
        Dex.send(g, new MobdexActionPayload(true, ACTION_DELETE_FOLDER, -1, " "));
        Dex.send(g, new MobdexActionPayload(true, ACTION_DELETE_FOLDER, -1, "Nope"));
        Dex.send(g, new MobdexActionPayload(true, ACTION_TOGGLE_LOCK, 0, ""));
        Dex.send(g, new MobdexActionPayload(true, 99, 0, ""));
        Dex.send(g, new ReleaseMobPayload(true, 1));
        Dex.send(g, new ReleaseMobPayload(true, -1));
        // assertSame, not assertEquals: a no-op must not write back even an equal copy.
        assertSame(before, Dex.storage(dex));
        assertNull(g.client.field_1755, "nothing changed, nothing sent back");
        // No capsule was handed out by the rejected releases.
        assertTrue(Dex.slot(g, 0).method_7960());

        // With both hands empty, even a valid folder name and a release with its first flag false
        // open no screen.
        g.player.method_31548().field_7544.set(0, class_1799.field_8037);
        Dex.send(g, new MobdexActionPayload(true, ACTION_CREATE_FOLDER, -1, "Zoo"));
        Dex.send(g, new ReleaseMobPayload(false, 0));
        assertNull(g.client.field_1755);
    }

    @Test
    void ejectPutsTheMobInACapsule() {
        StandInGame g = StandInGame.start();
        class_1799 dex = Dex.give(g, 0, new MobdexStorageData(List.of(COW, PIG)));
        // Ejecting index 0 removes COW and leaves PIG. Slot 0 holds the dex, so the capsule
        // carrying COW is expected in slot 1, and on the client too.
        Dex.send(g, new ReleaseMobPayload(true, 0));
        assertEquals(List.of(PIG), Dex.storage(dex).mobs());
        assertEquals(ModItems.MOB_CAPSULE.get(), Dex.slot(g, 1).method_7909());
        assertEquals(COW, Dex.slot(g, 1).method_57824(ModDataComponents.STORED_MOB.get()));
        assertEquals(COW, g.client.field_1724.method_31548().method_5438(1).method_57824(ModDataComponents.STORED_MOB.get()));

        // Once Dex.fill has run, ejecting the last mob empties the storage and the capsule for PIG
        // turns up in Dex.dropped instead.
        Dex.fill(g, 1);
        Dex.send(g, new ReleaseMobPayload(true, 0));
        assertTrue(Dex.storage(dex).isEmpty());
        assertEquals(List.of(PIG), Dex.dropped(g).stream().map(s -> s.method_57824(ModDataComponents.STORED_MOB.get())).toList());
    }

    /**
     * The tag is copied with method_10553 before mobdex_favorite is set, so the caller's tag stays
     * as it was.
     */
    private static class_2487 favourite(class_2487 tag, boolean on) {
        class_2487 copy = tag.method_10553();
        copy.method_10556("mobdex_favorite", on);
        return copy;
    }
}
