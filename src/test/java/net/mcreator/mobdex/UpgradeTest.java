/*
 * Checks the hardware bay through MobdexUpgradePayload, whose first value is a bay slot from 0 to
 * 5 and whose second chooses install (true) or removal (false). Installing takes the best fitting
 * item from the player's inventory, and removing gives it back or drops it when the inventory is
 * full. The capacity and RAM level that MobdexStorageData derives from the installed list are
 * checked as well. A request that cannot apply must leave the storage object untouched and send no
 * message. A refusal sends a chat message and no screen.
 */
package net.mcreator.mobdex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.loader.impl.StandInGame;
import net.mcreator.mobdex.client.gui.MobdexScreen;
import net.mcreator.mobdex.data.MobdexStorageData;
import net.mcreator.mobdex.init.ModItems;
import net.mcreator.mobdex.network.MobdexUpgradePayload;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Job 8: the hardware bay installs the best item for each slot and gives it back on removal. */
class UpgradeTest {

    @Test
    void eachSlotInstallsTheBestItemAndRemovesIt() {
        StandInGame g = StandInGame.start();
        // The dex starts with null storage.
        class_1799 dex = Dex.give(g, 0, null);
        List<class_1792> items = List.of(ModItems.RAM_1MB.get(), ModItems.RAM_6MB.get(), ModItems.HOSTILE_CHIP.get(), ModItems.HDD_MOBDEX.get(), ModItems.SSD_MOBDEX.get());
        // Inventory slots 1 to 5 get ram_1mb, ram_6mb, hostile_chip, three hdd_mobdex and
        // ssd_mobdex; only index 3 gets a count of 3.
        for (int i = 0; i < items.size(); i++) g.player.method_31548().method_5447(i + 1, new class_1799(items.get(i), i == 3 ? 3 : 1));
        // Bay slot 0 takes ram_6mb over ram_1mb, slot 2 takes the SSD over an HDD, and slots 3 to
        // 5 each take one HDD from the stack of three.
        for (int slot = 0; slot < 6; slot++) Dex.send(g, new MobdexUpgradePayload(slot, true, true));
        // A second install into the filled RAM slot (a stale screen) keeps the 6 MB and the 1 MB item.
        Dex.send(g, new MobdexUpgradePayload(0, true, true));
        MobdexStorageData s = Dex.storage(dex);
        assertEquals(List.of("mobdex:ram_6mb", "mobdex:hostile_chip", "mobdex:ssd_mobdex", "mobdex:hdd_mobdex", "mobdex:hdd_mobdex", "mobdex:hdd_mobdex"), s.upgrades());
        // 64 base, plus 128 for the SSD, plus 3 × 64 for the HDDs, giving 448.
        assertEquals(64 + 128 + 3 * 64, s.getMaxCapacity());
        assertEquals(6, s.getRamLevel());
        assertTrue(s.hasHostileChip());
        // Only the 1 MB module, which was passed over, is left; every other source slot is used
        // up.
        assertEquals(ModItems.RAM_1MB.get(), Dex.slot(g, 1).method_7909());
        for (int i = 2; i < 6; i++) assertTrue(Dex.slot(g, i).method_7960());
        assertInstanceOf(MobdexScreen.class, g.client.field_1755);

        // Removes all six slots in order, so each item is expected back in the inventory.
        for (int slot = 0; slot < 6; slot++) Dex.send(g, new MobdexUpgradePayload(slot, false, true));
        assertEquals(MobdexStorageData.EMPTY.withUpgrade(0, ""), Dex.storage(dex));
        // The items return to slots 1 to 5 in removal order, and the three HDDs stack back into
        // one stack of 3.
        assertEquals(List.of("1 ram_1mb", "1 ram_6mb", "1 hostile_chip", "1 ssd_mobdex", "3 hdd_mobdex"),
                List.of(1, 2, 3, 4, 5).stream().map(i -> Dex.slot(g, i).getCount() + " " + class_7923.field_41178.method_10221(Dex.slot(g, i).method_7909()).method_12832()).toList());
        assertEquals(Dex.storage(dex), Dex.storage(g.client.field_1724.method_5998(Dex.MAIN)));
    }

    @Test
    void bayRules() {
        StandInGame g = StandInGame.start();
        // 65 mobs and one HDD in slot 2 give a capacity of 64 + 64 = 128.
        class_1799 dex = Dex.give(g, 0, Dex.holding(65).withUpgrade(2, "mobdex:hdd_mobdex"));
        // Bay slot 3 finds no fitting item, because the inventory holds only the dex.
        Dex.send(g, new MobdexUpgradePayload(3, true, true));
        assertTrue(Dex.message(g).contains("No compatible upgrade item found in your inventory!"));
        Dex.send(g, new MobdexUpgradePayload(2, false, true));
        // Ejecting the HDD would leave capacity 64, below the 65 stored, so it is refused and
        // stays installed.
        assertTrue(Dex.message(g).contains("Cannot eject drive! Stored mobs (65) exceed resulting capacity (64)."));
        assertEquals("mobdex:hdd_mobdex", Dex.storage(dex).getUpgrade(2));
        assertNull(g.client.field_1755);

        int messages = g.player.messages.size();
        MobdexStorageData before = Dex.storage(dex);
        // Slots -1 and 6 are outside the bay, and slot 4 is empty. None of these may change the
        // storage or add a message.
        for (int slot : new int[] {-1, 6}) {
            Dex.send(g, new MobdexUpgradePayload(slot, true, true));
            Dex.send(g, new MobdexUpgradePayload(slot, false, true));
        }
        Dex.send(g, new MobdexUpgradePayload(4, false, true));
        assertSame(before, Dex.storage(dex));
        assertEquals(messages, g.player.messages.size());

        // 64 mobs exactly fill the 64 base capacity, so removing the HDD is allowed here.
        dex = Dex.give(g, 0, Dex.holding(64).withUpgrade(2, "mobdex:hdd_mobdex").withUpgrade(0, "mobdex:ram_1mb"));
        Dex.fill(g, 1);
        Dex.send(g, new MobdexUpgradePayload(2, false, true));
        Dex.send(g, new MobdexUpgradePayload(0, false, true));
        assertEquals(64, Dex.storage(dex).getMaxCapacity());
        assertEquals(0, Dex.storage(dex).getRamLevel());
        // With the inventory full, both removed items are dropped, in the order they were removed.
        assertEquals(List.of(ModItems.HDD_MOBDEX.get(), ModItems.RAM_1MB.get()), Dex.dropped(g).stream().map(class_1799::method_7909).toList());
        // A successful change leaves the screen open again.
        assertInstanceOf(MobdexScreen.class, g.client.field_1755);
    }
}
