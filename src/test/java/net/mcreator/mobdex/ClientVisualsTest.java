/*
 * Checks client visuals. Rarity particles appear only near rarer mobs whose rarity the client
 * cache has received. MobdexCustomButton picks its sprite row by state and shifts its label. The
 * first test spawns mobs with typed commands, waits some ticks for the sync, and reads the client
 * world's particle list. The second test renders a ButtonScreen and inspects the last frame's
 * blits and pixels.
 */
package net.mcreator.mobdex;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.util.List;


import net.fabricmc.loader.impl.StandInGame;
import net.mcreator.mobdex.client.gui.MobdexCustomButton;
import net.mcreator.mobdex.client.renderer.RarityClientCache;
import net.mcreator.mobdex.rarity.MobdexRarity;
import net.minecraft.class_1297;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;

/** Job 17 (client half): particles and the client rarity cache; job 20: the sprite button. */
class ClientVisualsTest {

    @Test
    void job17_particlesAroundNearbyRareMobsAndTheCacheFollowsTheSync() {
        StandInGame g = StandInGame.start();
        g.type("/mobdex spawn minecraft:cow common false 0.5 64 4.5");
        g.type("/mobdex spawn minecraft:cow legendary false 0.5 64 40.5");
        g.tick(3);
        class_1297 near = null, far = null;
        // The two cows are told apart by their z coordinate, 4.5 and 40.5.
        for (class_1297 e : g.client.field_1687.entities()) {
            if (e.method_23321() == 4.5) near = e;
            if (e.method_23321() == 40.5) far = e;
        }
        // The far cow's rarity has reached the cache, so its missing particles come from distance
        // rather than a missing sync.
        assertEquals(MobdexRarity.LEGENDARY, RarityClientCache.getRarity(far.method_5628()));
        List<class_2394> particles = g.client.field_1687.particles;
        assertEquals(List.of(), particles); // a common mob near, a legendary one beyond 32 blocks

        g.look(0, 20);
        g.type("/mobdex setrarity rare"); // the near cow, now in the crosshair
        assertEquals("Set rarity of Cow to Rare", g.output.get(g.output.size() - 1));
        g.tick(3);
        assertEquals(MobdexRarity.RARE, RarityClientCache.getRarity(near.method_5628()));
        assertFalse(particles.isEmpty());
        // Every spawned particle is a class_2390.
        assertTrue(particles.stream().allMatch(p -> p instanceof class_2390), particles.toString());
    }

    /**
     * A minimal screen whose init adds one MobdexCustomButton that counts its presses.
     */
    static class ButtonScreen extends class_437 {
        MobdexCustomButton button;
        int presses;

        ButtonScreen() {
            super(class_2561.method_43470("Buttons"));
        }

        @Override
        protected void method_25426() {
            // The button sits at (100, 100), 120 by 20, with sprite pairs (0, 0), (0, 20), (0, 40)
            // and a label offset of 30; the blit check below expects v = 20 * state.
            button = method_37063(new MobdexCustomButton(100, 100, 120, 20, class_2561.method_43470("Go"), 0, 0, 0, 20, 0, 40, 30, b -> presses++));
        }
    }

    /** The leftmost pixel of this colour inside the button. */
    static int leftmost(BufferedImage img, int argb) {
        // Scans columns left to right across the button's 120 by 20 area and returns the first x
        // holding the colour, or -1 if none does.
        for (int x = 100; x < 220; x++) for (int y = 100; y < 120; y++) if (img.getRGB(x, y) == argb) return x;
        return -1;
    }

    @Test
    void job20_spriteButtonDrawsItsStatesAndShiftedLabel() throws Exception {
        StandInGame g = StandInGame.start();
        ButtonScreen screen = new ButtonScreen();
        g.client.method_1507(screen);
        // With the 30 offset the label centres in the remaining 90 pixels; for a 12-pixel-wide
        // "Go" that gives 100 + 30 + 39 = 169.
        int labelX = 100 + 30 + (90 - g.client.field_1772.method_1727("Go")) / 2; // centred in the width right of the offset
        int[][] states = {{0, 0, 0xFFE0E0E0}, {150, 110, 0xFFFFFFFF}, {0, 0, 0xFF6E6E6E}}; // mouse x, y, label colour
        for (int s = 0; s < 3; s++) {
            // Clearing field_22763 for state 2 draws the disabled look; state 1 puts the mouse at
            // (150, 110), inside the button, to draw the hover look.
            screen.button.field_22763 = s != 2;
            g.client.mouseX = states[s][0];
            g.client.mouseY = states[s][1];
            g.client.render();
            BufferedImage img = g.client.lastFrame.image();
            assertEquals(List.of("mobdex:textures/gui/buttons.png 0," + 20 * s), g.client.lastFrame.blits, "sprite " + s);
            int x = leftmost(img, states[s][2]);
            // The label may start up to 2 pixels right of the computed x.
            assertTrue(x >= labelX && x <= labelX + 2, "label " + s + " at " + x + ", expected " + labelX);
        }
        screen.button.field_22763 = true;
        // A left click inside the enabled button runs its action once.
        g.client.click(150, 110, 0);
        assertEquals(1, screen.presses);
    }
}
