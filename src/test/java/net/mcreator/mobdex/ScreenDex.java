package net.mcreator.mobdex;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.StandInGame;
import net.mcreator.mobdex.data.MobdexStorageData;
import net.mcreator.mobdex.init.ModDataComponents;
import net.mcreator.mobdex.init.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

/** Shared setup for the screen tests: a MobDex in the main hand, the screen opened by sneak-use, clicks at the drawn spots. */
final class ScreenDex {
    // The 324x248 panel centred on the 480x270 GUI; the right panel's origin.
    static final int L = (480 - 324) / 2, T = (270 - 248) / 2, PX = L + 218, PY = T + 58;

    static class_2487 mob(String id, String rarity, String dim) {
        class_2487 tag = new class_2487();
        tag.method_10582("id", id);
        tag.method_10582("mobdex_rarity", rarity);
        tag.method_10582("mobdex_dimension", dim);
        tag.method_10548("Health", 10.0f);
        return tag;
    }

    /** Eight mobs of different kinds: 0 cow (favourite), 2 wolf (folder Pets), 6 zombie from the Nether, 7 another mod's mob. */
    static List<class_2487> mobs() {
        List<class_2487> m = new ArrayList<>(List.of(mob("minecraft:cow", "COMMON", "minecraft:overworld"),
                mob("minecraft:pig", "UNCOMMON", "minecraft:overworld"), mob("minecraft:wolf", "RARE", "minecraft:overworld"),
                mob("minecraft:villager", "EPIC", "minecraft:overworld"), mob("minecraft:cod", "COMMON", "minecraft:overworld"),
                mob("minecraft:bat", "LEGENDARY", "minecraft:overworld"), mob("minecraft:zombie", "RARE", "minecraft:the_nether"),
                mob("othermod:glimmer", "EPIC", "minecraft:overworld")));
        m.get(0).method_10556("mobdex_favorite", true);
        m.get(2).method_10582("mobdex_folder", "Pets");
        m.get(5).method_10556("mobdex_is_shiny", true);
        m.get(5).method_10582("mobdex_mood", "sentinel");
        return m;
    }

    static MobdexStorageData standard() {
        return new MobdexStorageData(mobs(), List.of("Pets"), List.of("mobdex:ram_6mb", "", "", "", "", ""));
    }

    /** A fresh world whose player holds a MobDex with this storage and has sneak-used it: the screen is open. */
    static StandInGame open(MobdexStorageData storage) {
        StandInGame g = StandInGame.start();
        class_1799 dex = new class_1799(ModItems.MOBDEX.get());
        dex.method_57379(ModDataComponents.MOBDEX_STORAGE.get(), storage);
        give(g, 0, dex);
        g.sneak(true);
        g.use(class_1268.field_5808);
        g.tick(3);
        g.sneak(false);
        return g;
    }

    static void give(StandInGame g, int slot, class_1799 stack) {
        g.player.method_31548().method_5447(slot, stack);
    }

    static MobdexStorageData server(StandInGame g) {
        return g.player.method_5998(class_1268.field_5808).method_57824(ModDataComponents.MOBDEX_STORAGE.get());
    }

    static int count(class_1661 inv, class_1792 item) {
        int n = 0;
        for (int i = 0; i < inv.method_5439(); i++) if (inv.method_5438(i).method_7909() == item) n += inv.method_5438(i).getCount();
        return n;
    }

    static void click(StandInGame g, int x, int y) {
        g.client.click(x, y, 0);
        g.tick(3);
    }

    /** A frame with the mouse at (x, y); returns the strings drawn. */
    static List<String> frame(StandInGame g, int x, int y) {
        g.client.mouseX = x;
        g.client.mouseY = y;
        g.client.render();
        return g.client.lastFrame.texts;
    }

    static List<String> frame(StandInGame g) {
        return frame(g, 0, 0);
    }

    /** The entity ids the grid shows on this page, read from each slot's hover tooltip. */
    static List<String> grid(StandInGame g) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            frame(g, L + 119 + 20 * (i % 5), T + 57 + 20 * (i / 5));
            List<List<String>> tips = g.client.lastFrame.tooltips;
            if (tips.isEmpty() || tips.get(0).size() < 2 || !tips.get(0).get(1).startsWith("§7ID: §b")) break;
            ids.add(tips.get(0).get(1).substring(8));
        }
        return ids;
    }

    static String page(StandInGame g) {
        return frame(g).stream().filter(s -> s.matches("\\d+ / \\d+")).findFirst().orElse(null);
    }
}
