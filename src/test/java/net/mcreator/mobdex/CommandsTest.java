/*
 * Types /mobdex commands as the player and as a console source, and compares the chat lines with
 * game.output in order. last() takes the newest entity as the one a spawn command just made.
 * Crosshair commands act on the mob the player looks at, so the spawn distances decide which mob,
 * if any, is targeted.
 */
package net.mcreator.mobdex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.StandInGame;
import net.mcreator.mobdex.client.renderer.RarityClientCache;
import net.mcreator.mobdex.mood.MobdexMood;
import net.mcreator.mobdex.mood.MobdexMoodHandler;
import net.mcreator.mobdex.rarity.MobdexRarity;
import net.mcreator.mobdex.rarity.MobdexRarityManager;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import org.junit.jupiter.api.Test;

/** Job 15: the /mobdex commands typed in chat, and their failures. */
class CommandsTest {

    static class_1309 last(StandInGame game) {
        List<class_1297> all = game.world().entities();
        // Relies on newly spawned entities being appended to the end of the list.
        return (class_1309) all.get(all.size() - 1);
    }

    @Test
    void commandsSpawnSetAndInspect() {
        StandInGame game = StandInGame.start();
        // ~ ~ ~5 is relative to the player, so z 5.5 puts the player at z 0.5.
        game.type("/mobdex spawn minecraft:zombie epic true ~ ~ ~5");
        class_1309 zombie = last(game);
        assertEquals(5.5, zombie.method_23321(), 1e-9);
        // Max health is 66 for epic shiny and 120 after setrarity legendary; after setshiny false
        // the inspect line reads 40.0.
        assertEquals(66, zombie.method_6063(), 1e-4);
        game.type("/mobdex setrarity legendary");
        assertEquals(120, zombie.method_6063(), 1e-4, "legendary keeps the shiny flag");
        game.type("/mobdex setshiny false");
        game.type("/mobdex setmood hostile");
        game.type("/mobdex inspect");
        assertEquals(List.of("Spawned Epic ✨ SHINY Zombie at 0.5, 64.0, 5.5", "Set rarity of Zombie to Legendary",
                "Set Shiny status of Zombie to: §cFALSE", "Set mood of Zombie to: ⚔ Hostile", "§b=== [MobDex Inspection] ===",
                "§7Name: §fZombie §7(minecraft:zombie)", "§7Rarity: Legendary", "§7Shiny Variant: §7No", "§7Mood/Stance: ⚔ Hostile",
                "§7Health: §c40.0 / 40.0 HP", "§7Attack Damage: §e6.4"), game.output);
        // Commands make the typing player the owner.
        assertEquals(game.player.method_5667(), MobdexMoodHandler.getOwnerUUID(zombie));
        game.tick(2);
        assertEquals(new RarityClientCache.RarityClientData(MobdexRarity.LEGENDARY, false, MobdexMood.HOSTILE),
                RarityClientCache.getData(zombie.method_5628()));
    }

    @Test
    void commandFailuresAndFallbacks() {
        StandInGame game = StandInGame.start();
        // Each command below adds one line to output, and the list at the end pins them in order.
        game.type("/mobdex spawn minecraft:unicorn rare");
        game.type("/mobdex spawn minecraft:item rare");
        // An unknown rarity word falls back to Common, as the third output line shows.
        game.type("/mobdex spawn minecraft:zombie bogus false 0.5 64 16.5");
        class_1309 far = last(game);
        // The zombie at z 16.5 is beyond the 15-block crosshair reach, so setmood finds nothing
        // and the mood stays NORMAL.
        game.type("/mobdex setmood sentinel");
        assertEquals(MobdexMood.NORMAL, MobdexMoodHandler.getMood(far));
        // z 14 is centred to 14.5, inside the reach.
        game.type("/mobdex spawn minecraft:zombie rare false 0.5 64 14");
        class_1309 near = last(game);
        // setrarity bogus sets Common and setmood bogus sets Normal, overriding the sentinel set
        // just before.
        game.type("/mobdex setrarity bogus");
        game.type("/mobdex setmood sentinel");
        game.type("/mobdex setmood bogus");
        assertEquals(List.of("Unknown entity type: minecraft:unicorn", "Entity is not a LivingEntity: minecraft:item",
                "Spawned Common Zombie at 0.5, 64.0, 16.5", "No living entity in crosshair within 15 blocks!",
                "Spawned Rare Zombie at 0.5, 64.0, 14.5", "Set rarity of Zombie to Common", "Set mood of Zombie to: ◆ Sentinel",
                "Set mood of Zombie to: ○ Normal"), game.output);
        assertEquals(MobdexRarity.COMMON, MobdexRarityManager.getRarity(near));
        assertEquals(MobdexMood.NORMAL, MobdexMoodHandler.getMood(near));
        assertEquals(3, game.world().entities().size(), "neither the unicorn nor the item was added");

        // The console: crosshair commands need a player, spawning works; below permission 2 there is no /mobdex.
        List<String> out = new ArrayList<>();
        // Level 4, then level 1; at level 1 /mobdex does not exist, so both commands fail with the
        // same unknown-command line.
        for (int level : new int[] {4, 1}) {
            // A command source at (5, 64, 5) with no entity; its output lines are collected in
            // out.
            class_2168 console = new class_2168(game.server, game.world(), new class_243(5, 64, 5), null, level, t -> out.add(t.getString()));
            game.server.runCommand(console, "mobdex inspect");
            game.server.runCommand(console, "mobdex spawn minecraft:pig uncommon");
        }
        // At level 4, inspect needs a player while spawn uses the source position.
        assertEquals(List.of("A player is required to run this command here", "Spawned Uncommon Pig at 5.0, 64.0, 5.0"), out.subList(0, 2));
        assertTrue(out.size() == 4 && out.get(2).startsWith("Unknown or incomplete command") && out.get(3).equals(out.get(2)), out.toString());
    }
}
