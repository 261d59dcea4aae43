package net.mcreator.mobdex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.fabricmc.loader.impl.StandInGame;
import net.mcreator.mobdex.mood.MobdexMoodHandler;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2487;
import org.junit.jupiter.api.Test;

/** Job 14: mobs carrying a mood join the world and fight by its rules while ticks pass. */
class MoodTest {

    /** A saved mob with the mod's data loaded and added to the world, as the host loads one (ENTITY_LOAD). */
    static class_1308 join(StandInGame game, String id, double x, double z, String mood, UUID owner) {
        class_2487 tag = new class_2487(), data = new class_2487();
        tag.method_10582("id", id);
        if (mood != null) data.method_10582("mobdex_mood", mood);
        if (owner != null) data.method_25927("mobdex_owner_uuid", owner);
        tag.method_10566("MobdexCustomData", data);
        class_1308 mob = (class_1308) class_1299.method_17842(tag, game.world(), e -> e);
        mob.setPos(x, 64, z);
        game.world().method_8649(mob);
        return mob;
    }

    static class_1282 by(class_1309 attacker) {
        return attacker.method_48923().method_48812(attacker);
    }

    @Test
    void moodsRuleTheFightWhileTicksPass() {
        StandInGame game = StandInGame.start();
        UUID me = game.player.method_5667();
        class_1308 wolf = join(game, "minecraft:wolf", 0.5, 3.5, "sentinel", me);
        game.tick(20);
        assertEquals(3.5, wolf.method_23321(), 1e-9, "owner within 4 blocks: the sentinel stays");
        game.player.setPos(10.5, 64, 0.5);
        game.tick(40);
        double d = Math.sqrt(wolf.method_5858(game.player));
        assertTrue(d > 1.5 && d <= 2, "follows and stops within 2 blocks: " + d);

        class_1309 zombie = game.spawn(class_1299.field_6051, 10.5, 64, 8.5);
        class_1308 hostile = join(game, "minecraft:cow", -30.5, 0.5, "hostile", me);
        class_1309 stray = game.spawn(class_1299.field_6093, -30.5, 64, 3.5);
        class_1308 ownPig = join(game, "minecraft:pig", -33.5, 0.5, null, me);
        class_1308 calm = join(game, "minecraft:zombie", -30.5, -1.5, "passive", null);
        boolean defended = false;
        for (int i = 0; i < 600; i++) {
            game.tick();
            defended |= wolf.method_5968() == zombie && zombie.method_6032() < zombie.method_6063();
            assertNull(calm.method_5968(), "a passive mob takes no target, not even its attacker");
        }
        assertTrue(defended, "the sentinel fights the zombie near its owner");
        assertFalse(stray.method_5805(), "the hostile mob kills a stranger's mob");
        assertFalse(calm.method_5805());
        assertEquals(ownPig.method_6063(), ownPig.method_6032(), "same-owner mobs are spared");
        assertEquals(hostile.method_6063(), hostile.method_6032());
        assertNotEquals(game.player, hostile.method_5968());
    }

    @Test
    void normalGivesBackTheGoalsAMoodTookAway() {
        StandInGame game = StandInGame.start();
        for (String id : new String[] {"minecraft:villager", "minecraft:zombie"}) {
            class_1308 mob = join(game, id, 0.5, 5.5, null, null);
            List<String> defaults = goals(mob);
            for (String mood : new String[] {"hostile", "passive", "sentinel", "normal"}) game.type("/mobdex setmood " + mood);
            assertEquals(defaults, goals(mob), id);
            mob.method_31472();
        }
    }

    static List<String> goals(class_1308 mob) {
        return Stream.concat(mob.field_6201.method_35115().stream(), mob.field_6185.method_35115().stream())
                .map(w -> w.method_19057() + " " + w.method_19058().getClass().getSimpleName()).sorted().toList();
    }

    @Test
    void damageRulesAndSentinelAnswers() {
        StandInGame game = StandInGame.start();
        UUID me = game.player.method_5667();
        class_1308 wolf = join(game, "minecraft:wolf", 0.5, 3.5, "sentinel", me);
        class_1308 hostile = join(game, "minecraft:cow", 3.5, 0.5, "hostile", me);
        class_1308 calm = join(game, "minecraft:pig", -3.5, 0.5, "passive", null);
        class_1309 zombie = game.spawn(class_1299.field_6051, 0.5, 64, 9.5);
        class_1309 pig = game.spawn(class_1299.field_6093, -5.5, 64, 0.5);

        // ALLOW_DAMAGE: passive mobs deal none; the owner and same-owner mobs are protected; others are hit.
        assertFalse(game.player.method_5643(by(calm), 2));
        assertFalse(game.player.method_5643(by(hostile), 2));
        assertFalse(wolf.method_5643(by(hostile), 2));
        assertTrue(pig.method_5643(by(hostile), 2));

        // AFTER_DAMAGE: sentinels answer a hostile mob hitting the owner, and join the owner's attack.
        assertTrue(game.player.method_5643(by(zombie), 2));
        assertSame(zombie, wolf.method_5968());
        wolf.method_5980(null);
        assertTrue(game.player.method_6121(zombie));
        assertSame(zombie, wolf.method_5968());
        // A sentinel does not strike back at a player; a hostile mob strikes back at all but its owner.
        wolf.method_5980(null);
        assertTrue(wolf.method_5643(by(game.player), 1));
        assertNull(wolf.method_5968());
        assertTrue(hostile.method_5643(by(game.player), 1));
        assertNull(hostile.method_5968());
        // Nor does a sentinel's retaliation goal turn it on the player once ticks pass (this one is too far
        // from its owner to guard against the zombie).
        class_1308 guard = join(game, "minecraft:cow", 12.5, 0.5, "sentinel", me);
        game.tick();
        assertTrue(guard.method_5643(by(game.player), 1));
        game.tick();
        assertNotSame(game.player, guard.method_5968());
        assertNotSame(game.player, hostile.method_5968());
        assertTrue(hostile.method_5643(by(zombie), 2));
        assertSame(zombie, hostile.method_5968());

        // Sentinel targets: enemies only, within 10 blocks of the owner, while the sentinel is within 8 of it.
        assertTrue(MobdexMoodHandler.isValidSentinelTarget(wolf, zombie, me));
        assertFalse(MobdexMoodHandler.isValidSentinelTarget(wolf, pig, me));
        assertFalse(MobdexMoodHandler.isValidSentinelTarget(wolf, game.player, null));
        zombie.setPos(0.5, 64, 11);
        assertFalse(MobdexMoodHandler.isValidSentinelTarget(wolf, zombie, me));
        assertTrue(MobdexMoodHandler.isValidSentinelTarget(wolf, zombie, null));
        zombie.setPos(0.5, 64, 9.5);
        wolf.setPos(0.5, 64, -8.0);
        assertFalse(MobdexMoodHandler.isValidSentinelTarget(wolf, zombie, me));
        assertTrue(MobdexMoodHandler.isValidHostileTarget(hostile, game.player, null));
        assertFalse(MobdexMoodHandler.isValidHostileTarget(hostile, wolf, me));
    }
}
