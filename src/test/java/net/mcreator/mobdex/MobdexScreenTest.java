/*
 * Drives the MobDex screen the way a player would. It clicks, scrolls and types at fixed offsets
 * from the screen corner L, T and the panel PX, PY from ScreenDex. It then reads the drawn grid,
 * the page label, the texts and the server's copy of the storage. Each edit made in the screen is
 * checked to reach server(g) and to come back into the next frame. The fixtures are standard(),
 * the eight mobs of IDS in that order, and withCods, which adds n common overworld cods and a Pets
 * folder.
 */
package net.mcreator.mobdex;

import static net.mcreator.mobdex.ScreenDex.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.loader.impl.StandInGame;
import net.mcreator.mobdex.client.gui.MobdexScreen;
import net.mcreator.mobdex.data.MobdexStorageData;
import net.mcreator.mobdex.init.ModDataComponents;
import net.mcreator.mobdex.init.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import org.junit.jupiter.api.Test;

/** Jobs 3 to 8 through the MobDex screen: clicks, wheel and keys at the spots the screen draws its controls. */
class MobdexScreenTest {
    static final List<String> IDS = List.of("minecraft:cow", "minecraft:pig", "minecraft:wolf", "minecraft:villager",
            "minecraft:cod", "minecraft:bat", "minecraft:zombie", "othermod:glimmer");

    static MobdexStorageData withCods(int n, List<String> upgrades) {
        List<class_2487> m = mobs();
        m.addAll(Collections.nCopies(n, mob("minecraft:cod", "COMMON", "minecraft:overworld")));
        // One custom folder, Pets, and the given upgrade slots.
        return new MobdexStorageData(m, List.of("Pets"), upgrades);
    }

    @Test
    void job3_sneakUseOpensTheScreenAndASecondOpenRefreshesIt() throws Exception {
        StandInGame g = open(standard());
        MobdexScreen screen = assertInstanceOf(MobdexScreen.class, g.client.field_1755);
        assertEquals(IDS, grid(g));
        assertTrue(frame(g).contains("§7Stored: §e8"));
        // The frame is also written as a PNG under target for a look by eye.
        Files.createDirectories(Path.of("target"));
        g.client.lastFrame.writePng(Path.of("target/mobdex-screen.png"));

        click(g, L + 120, T + 30); // Cat: Animals
        // While the screen is open a cow is captured and sneak-use reopens it: the same screen
        // instance is refreshed, the count rises to 9 and the Animals filter stays on.
        g.interact(g.spawn(class_1299.field_6085, 0.5, 64, 2.5), class_1268.field_5808);
        g.sneak(true);
        g.useOn(new class_2338(0, 63, 2), class_2350.UP, class_1268.field_5808);
        g.tick(3);
        assertSame(screen, g.client.field_1755);
        assertTrue(frame(g).containsAll(List.of("§7Stored: §e9", "Cat: Anim")));
        assertEquals(List.of("minecraft:cow", "minecraft:pig", "minecraft:wolf", "minecraft:cow"), grid(g));
    }

    @Test
    void job4_filtersSearchPagesAndFoldersChangeTheGrid() {
        StandInGame g = open(withCods(33, List.of()));
        // 8 + 33 = 41 mobs make two pages.
        assertEquals("1 / 2", page(g));
        // Next page: page 2 holds only the 41st mob, a cod, so a page shows 40.
        click(g, L + 201, T + 219);
        assertEquals(List.of("minecraft:cod"), grid(g));
        // Wheel up goes back a page and wheel down goes forward.
        g.client.scroll(L + 150, T + 100, 1);
        assertEquals("1 / 2", page(g));
        g.client.scroll(L + 150, T + 100, -1);
        assertEquals("2 / 2", page(g));
        click(g, L + 117, T + 219);
        assertEquals("1 / 2", page(g));

        // Each filter button is clicked the listed number of times to reach the grid in shown, and
        // after each one the click at L + 308 brings the full list back, as the 1 / 2 page label
        // shows.
        int[] filterX = {L + 120, L + 170, L + 220, L + 270};
        int[] clicks = {1, 2, 2, 2};
        List<List<String>> shown = List.of(List.of("minecraft:cow", "minecraft:pig", "minecraft:wolf"), List.of("othermod:glimmer"),
                List.of("minecraft:zombie"), List.of("minecraft:pig"));
        for (int f = 0; f < 4; f++) {
            for (int c = 0; c < clicks[f]; c++) click(g, filterX[f], T + 30);
            assertEquals(shown.get(f), grid(g), "filter " + f);
            click(g, L + 308, T + 30);
            assertEquals("1 / 2", page(g));
        }
        // Typing WOL in the search box matches only the wolf, so matching ignores case.
        click(g, L + 40, T + 31);
        g.client.type("WOL");
        assertEquals(List.of("minecraft:wolf"), grid(g));
        click(g, L + 308, T + 30);
        assertEquals("1 / 2", page(g));

        // Clicks in the left column at T + 90 and T + 108 narrow the grid to the cow and to the
        // wolf; T + 72 brings back both pages.
        click(g, L + 30, T + 90);
        assertEquals(List.of("minecraft:cow"), grid(g));
        click(g, L + 30, T + 108);
        assertEquals(List.of("minecraft:wolf"), grid(g));
        click(g, L + 30, T + 72);
        assertEquals("1 / 2", page(g));
    }

    @Test
    void job5_editsReachTheServerAndComeBack() {
        StandInGame g = open(standard());
        click(g, L + 139, T + 57); // the pig
        // The server's tag for the pig gets mobdex_favorite, and the frame shows the Fav mark and
        // the Favorites entry.
        click(g, PX + 20, PY + 138);
        assertTrue(server(g).mobs().get(1).method_10577("mobdex_favorite"));
        assertTrue(frame(g).containsAll(List.of("★ Fav", "⭐ Favorites", "2")));
        // The stance button at PX + 61, PY + 114 sets hostile on the server's copy of the pig, at
        // index 1.
        click(g, PX + 61, PY + 114);
        assertEquals("hostile", server(g).mobs().get(1).method_10558("mobdex_mood"));
        assertTrue(frame(g).contains("✔ Host"));
        click(g, PX + 70, PY + 138);
        // T + 189 - 36 + 10 + 16 = T + 179, one 16-pixel row below the dropdown's first option.
        click(g, L + 260, T + 189 - 36 + 10 + 16); // the dropdown's second option: Pets
        assertEquals("Pets", server(g).mobs().get(1).method_10558("mobdex_folder"));
        assertTrue(frame(g).containsAll(List.of("📂 Pets", "2")));

        // New Folder: typing Barn and pressing Enter (257) adds it after Pets on the server.
        click(g, L + 40, T + 228);
        g.client.type("Barn");
        g.client.pressKey(257);
        g.tick(3);
        assertEquals(List.of("Pets", "Barn"), server(g).customFolders());
        assertTrue(frame(g).contains("📂 Barn"));
        assertEquals(List.of(), grid(g)); // the view jumped into the new, empty folder
        // A click at L + 90, T + 109 removes Pets, and the pig that was in it is left with an
        // empty folder name.
        click(g, L + 90, T + 109);
        assertEquals(List.of("Barn"), server(g).customFolders());
        assertEquals("", server(g).mobs().get(1).method_10558("mobdex_folder"));
        assertFalse(frame(g).contains("📂 Pets"));
    }

    @Test
    void job6_ejectLeavesACapsuleInTheInventory() {
        StandInGame g = open(standard());
        click(g, L + 159, T + 57); // the wolf
        // Eject takes the wolf out of storage (8 to 7) and puts one capsule in the inventory whose
        // STORED_MOB id is the wolf.
        click(g, PX + 20, PY + 157);
        assertEquals(7, server(g).size());
        assertTrue(frame(g).contains("§7Stored: §e7"));
        class_1661 inv = g.client.field_1724.method_31548();
        assertEquals(1, count(inv, ModItems.MOB_CAPSULE.get()));
        for (int i = 0; i < inv.method_5439(); i++) {
            class_2487 stored = inv.method_5438(i).method_57824(ModDataComponents.STORED_MOB.get());
            if (stored != null) assertEquals("minecraft:wolf", stored.method_10558("id"));
        }

        // Ejecting the last mob: the server's refresh keeps it from coming back out of the not yet updated hand stack.
        g = open(new MobdexStorageData(List.of(mob("minecraft:cow", "COMMON", "minecraft:overworld"))));
        // Grid slots are 20 pixels apart from L + 119: cow there, pig at 139, wolf at 159,
        // villager at 179.
        click(g, L + 119, T + 57);
        click(g, PX + 20, PY + 157);
        assertTrue(frame(g).contains("§7Stored: §e0"));
        assertEquals(List.of(), grid(g));
        assertEquals(1, count(g.client.field_1724.method_31548(), ModItems.MOB_CAPSULE.get()));
    }

    @Test
    void job7_storeTakesCapsulesInFromEitherTab() {
        StandInGame g = open(standard());
        class_1799 capsules = new class_1799(ModItems.MOB_CAPSULE.get(), 2);
        capsules.method_57379(ModDataComponents.STORED_MOB.get(), mob("minecraft:pig", "RARE", "minecraft:overworld"));
        // Two pig capsules in slot 5; the store button on the first tab takes one (8 to 9).
        give(g, 5, capsules);
        click(g, PX + 70, PY + 157);
        assertEquals(9, server(g).size());
        assertEquals(1, count(g.client.field_1724.method_31548(), ModItems.MOB_CAPSULE.get()));
        click(g, L + 290, T + 50);
        // L + 290, T + 50 switches tab, and the store button on that tab takes the other capsule.
        click(g, PX + 40, PY + 167);
        assertEquals(10, server(g).size());
        // Stored mobs are appended, so the pig is at index 9.
        assertEquals("minecraft:pig", server(g).mobs().get(9).method_10558("id"));
        assertEquals(0, count(g.client.field_1724.method_31548(), ModItems.MOB_CAPSULE.get()));
        assertTrue(frame(g).contains("§7Stored: §e10"));
    }

    @Test
    void job8_hardwareBayInstallsAndRemovesUpgrades() {
        // 8 + 57 = 65 mobs with a drive in upgrade slot 2; capacity is 64 plus 64 per drive, so
        // two drives give the 192 in the Cap line.
        StandInGame g = open(withCods(57, List.of("", "", "mobdex:hdd_mobdex", "", "", "")));
        give(g, 1, new class_1799(ModItems.RAM_1MB.get()));
        give(g, 2, new class_1799(ModItems.RAM_6MB.get()));
        give(g, 3, new class_1799(ModItems.HDD_MOBDEX.get()));
        class_1661 inv = g.player.method_31548();
        click(g, L + 290, T + 50);
        // The RAM slot installs the 6MB module and leaves the 1MB one from the earlier inventory
        // slot where it was.
        click(g, PX + 40, PY + 43);
        assertEquals("mobdex:ram_6mb", server(g).getUpgrade(0));
        assertEquals(List.of(1, 0), List.of(count(inv, ModItems.RAM_1MB.get()), count(inv, ModItems.RAM_6MB.get())));
        assertTrue(frame(g).contains("6MB RAM"));

        click(g, PX + 70, PY + 101); // drive slot 2
        assertEquals("mobdex:hdd_mobdex", server(g).getUpgrade(3));
        assertEquals(0, count(inv, ModItems.HDD_MOBDEX.get()));
        assertTrue(frame(g).contains("§7Cap: §e65 §8/ §f192"));
        // Clicking a filled drive slot returns the drive to the inventory; this works here because
        // 65 fits in 64 + 64 = 128.
        click(g, PX + 70, PY + 101);
        assertEquals("", server(g).getUpgrade(3));
        assertEquals(1, count(g.client.field_1724.method_31548(), ModItems.HDD_MOBDEX.get()));

        click(g, PX + 25, PY + 101); // drive slot 1: 65 mobs would not fit in 64
        assertEquals("mobdex:hdd_mobdex", server(g).getUpgrade(2));
        assertEquals("§c[MobDex] Cannot eject drive! Stored mobs (65) exceed resulting capacity (64).",
                g.client.field_1724.messages.get(g.client.field_1724.messages.size() - 1).getString());
        click(g, PX + 40, PY + 64); // chip slot, no chip carried
        assertEquals("§cNo compatible upgrade item found in your inventory!", g.player.messages.get(g.player.messages.size() - 1).getString());
        // The refusal installs nothing: upgrade slot 1 stays empty.
        assertEquals("", server(g).getUpgrade(1));
    }

    /**
     * The name drawn just before the line starting with §c❤ is taken as the selected mob; null if
     * no such line is drawn.
     */
    static String selected(StandInGame g) {
        List<String> t = frame(g);
        for (int i = 1; i < t.size(); i++) if (t.get(i).startsWith("§c❤ ")) return t.get(i - 1);
        return null;
    }

    @Test
    void folderModalIgnoresBlankNamesAndEscapeClosesOnlyIt() {
        StandInGame g = open(standard());
        click(g, L + 40, T + 228);
        // A blank name: Create closes the modal without adding a folder, and the last check shows
        // only Pets exists.
        g.client.type("   ");
        click(g, 200, 158); // Create
        assertFalse(frame(g).contains("§b§lCreate New Folder"));
        click(g, L + 40, T + 228);
        g.client.type("Barn");
        click(g, 280, 158); // Cancel
        assertFalse(frame(g).contains("§b§lCreate New Folder"));
        click(g, L + 40, T + 228);
        g.client.type("Barn");
        // Escape (256) closes only the modal, and a second Escape closes the screen.
        g.client.pressKey(256);
        g.tick(3);
        assertInstanceOf(MobdexScreen.class, g.client.field_1755);
        assertFalse(frame(g).contains("§b§lCreate New Folder"));
        assertEquals(List.of("Pets"), server(g).customFolders());
        g.client.pressKey(256);
        assertNull(g.client.field_1755);
    }

    @Test
    void rightClickResetsOnlyThatFilter() {
        StandInGame g = open(standard());
        click(g, L + 120, T + 30);
        click(g, L + 270, T + 30);
        assertEquals(List.of("minecraft:cow"), grid(g));
        // Button 1 is a right click: it resets the category to All but keeps rarity Common, so the
        // cow and the cod show.
        g.client.click(L + 120, T + 30, 1);
        assertTrue(frame(g).containsAll(List.of("Cat: All", "Rar: Com")));
        assertEquals(List.of("minecraft:cow", "minecraft:cod"), grid(g));
    }

    @Test
    void popupsSwallowClicksAndScrolls() {
        StandInGame g = open(withCods(33, List.of("mobdex:ram_6mb")));
        click(g, PX + 70, PY + 138); // Move dropdown
        assertTrue(frame(g).stream().anyMatch(s -> s.startsWith("📁 General")));
        // The wheel while the dropdown is open does not turn the page, as the 1 / 2 check shows.
        g.client.scroll(L + 150, T + 100, -1);
        click(g, L + 179, T + 57); // a grid slot outside the dropdown: only closes it
        assertFalse(frame(g).stream().anyMatch(s -> s.startsWith("📁 General")));
        assertEquals("1 / 2", page(g));
        assertEquals("Cow", selected(g));

        click(g, L + 40, T + 228); // New Folder modal
        // With the modal open, filter clicks, a right click, a grid click and the wheel all change
        // nothing: the filter, page and selection stay as they were.
        click(g, L + 120, T + 30);
        g.client.click(L + 270, T + 30, 1);
        click(g, L + 179, T + 57);
        g.client.scroll(L + 150, T + 100, -1);
        List<String> t = frame(g);
        assertTrue(t.containsAll(List.of("§b§lCreate New Folder", "Cat: All", "1 / 2", "Cow")), t.toString());
        assertFalse(t.contains("Villager"));
    }

    @Test
    void selectionFollowsTheStorageIndexAcrossRefreshes() {
        StandInGame g = open(standard());
        click(g, L + 179, T + 57);
        assertEquals("Villager", selected(g));
        click(g, PX + 20, PY + 138); // favourite: the server's copy comes back
        // Sneak-use refreshes the screen with the server's storage, and the selection is kept by
        // storage index.
        g.sneak(true);
        g.use(class_1268.field_5808);
        g.tick(3);
        assertEquals("Villager", selected(g));
        click(g, PX + 20, PY + 157); // eject: the next mob takes index 3
        assertEquals("Cod", selected(g));
        assertTrue(frame(g).contains("§6⚔ 0.0 §8| §9🛡 0 §8| §a⚡ 0.70"), "the preview is the cod's, not the villager's");
        click(g, L + 220, T + 30);
        click(g, L + 220, T + 30); // Nether only: the selection moves to the first mob shown
        assertEquals("Zombie", selected(g));
    }
}
