/*
 * Checks that starting the game harness runs the mod's startup code and leaves everything
 * registered in the host. After one start, the test reads back the state that startup left behind:
 * the mod's items, two component ids and the creative tab in their registries, each payload type
 * bound on its side, the /mobdex command, the entity-load rarity handler and the tooltip-component
 * callback. Each assertion covers one registration, so a failure points to the piece of startup
 * that did not run.
 */
package net.mcreator.mobdex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;
import net.fabricmc.loader.impl.PayloadTransport;
import net.fabricmc.loader.impl.StandInGame;
import net.mcreator.mobdex.client.MobdexEntityHelper;
import net.mcreator.mobdex.client.tooltip.ClientMobCapsuleTooltipComponent;
import net.mcreator.mobdex.init.ModCreativeTabs;
import net.mcreator.mobdex.item.tooltip.MobCapsuleTooltipComponent;
import net.mcreator.mobdex.network.*;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import org.junit.jupiter.api.Test;

/** Job 1: the loader runs the entrypoints, and the mod's code registers itself into the host. */
class ModStartTest {

    @Test
    void entrypointsRegisterTheMod() {
        // Every later check reads state this single start produced; nothing else in the test
        // registers anything.
        StandInGame game = StandInGame.start();

        // Only ids in the mobdex namespace are kept, and their paths are sorted so registration
        // order cannot matter; the match is exact, so adding or dropping an item fails here.
        List<String> items = class_7923.field_41178.method_10235().stream()
                .filter(id -> id.method_12836().equals("mobdex")).map(class_2960::method_12832).sorted().toList();
        assertEquals(List.of("circuito_mobdex", "hdd_mobdex", "hostile_chip", "mob_capsule", "mobdex", "plate_mobdex",
                "ram_1mb", "ram_6mb", "sistema_mobdex", "ssd_mobdex"), items);
        // These ids appear under "components" in a saved stack, so they are checked for presence
        // only.
        assertTrue(class_7923.field_49658.method_10250(class_2960.method_60655("mobdex", "mobdex_storage")));
        assertTrue(class_7923.field_49658.method_10250(class_2960.method_60655("mobdex", "stored_mob")));
        // assertSame requires the registry to hold the very instance kept in ModCreativeTabs, not
        // an equal copy.
        assertSame(ModCreativeTabs.MOBDEX_TAB, class_7923.field_44687.method_10223(class_2960.method_60655("mobdex", "mobdex_tab")));

        // Each payload type is registered for its direction, and its receiver is already bound.
        for (class_8710.class_9154<?> type : List.of(InsertCapsulePayload.TYPE, MobdexActionPayload.TYPE, MobdexUpgradePayload.TYPE, ReleaseMobPayload.TYPE)) {
            // A false result means the bind was refused because a receiver is already there; the
            // type's string is the message, so a failure names the payload.
            assertFalse(PayloadTransport.C2S.bind(type, new Object()), type.toString());
        }
        for (class_8710.class_9154<?> type : List.of(OpenMobdexScreenPayload.TYPE, SyncEntityRarityPayload.TYPE)) {
            assertFalse(PayloadTransport.S2C.bind(type, new Object()), type.toString());
        }
        // A second registration of an already registered type throws, which also confirms its
        // codec is in place.
        assertThrows(IllegalArgumentException.class, () -> PayloadTransport.C2S.register(ReleaseMobPayload.TYPE, ReleaseMobPayload.STREAM_CODEC));

        // With nothing in the crosshair, this single output line shows the command is registered
        // and reached its empty-target branch.
        game.type("/mobdex inspect");
        assertEquals(List.of("No living entity in crosshair within 15 blocks!"), game.output);

        // ENTITY_LOAD reaches the rarity handler: a spawned cow has its rarity rolled.
        class_1309 cow = game.spawn(class_1299.field_6085, 0.5, 64, 4.5);
        // The key is present straight after the spawn, so the roll happens when the entity loads,
        // not on a later tick.
        assertTrue(MobdexEntityHelper.getPersistentData(cow).method_10545("mobdex_rarity"));

        // An empty compound is enough here; only the class the callback maps the component to is
        // checked.
        assertInstanceOf(ClientMobCapsuleTooltipComponent.class,
                TooltipComponentCallback.EVENT.invoker().getComponent(new MobCapsuleTooltipComponent(new class_2487())));
    }
}
