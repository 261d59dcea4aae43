/*
 * Helpers shared by the server-play tests. They place a MobDex or capsule in the player's
 * inventory and read storage back from stack components. They send payloads the way the screen
 * does, and they read the last chat message, the last sound, dropped stacks and drawn texts. Reads
 * take the last element of each list, so callers check right after the action.
 */
package net.mcreator.mobdex;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.StandInGame;
import net.mcreator.mobdex.data.MobdexStorageData;
import net.mcreator.mobdex.init.ModDataComponents;
import net.mcreator.mobdex.init.ModItems;
import net.minecraft.*;
import net.neoforged.neoforge.network.PacketDistributor;

/** Shared setup of the server-play tests: a MobDex in a slot, capsules, payloads sent as the screen sends them. */
final class Dex {
    static final class_1268 MAIN = class_1268.field_5808;

    static class_1799 give(StandInGame g, int slot, MobdexStorageData s) {
        class_1799 dex = new class_1799(ModItems.MOBDEX.get());
        // A null storage leaves the component unset, and storage() then reads EMPTY.
        if (s != null) dex.method_57379(ModDataComponents.MOBDEX_STORAGE.get(), s);
        g.player.method_31548().method_5447(slot, dex);
        return dex;
    }

    static MobdexStorageData storage(class_1799 stack) {
        // A MobDex without the component counts as EMPTY.
        return stack.method_57825(ModDataComponents.MOBDEX_STORAGE.get(), MobdexStorageData.EMPTY);
    }

    static class_2487 mob(String id) {
        class_2487 tag = new class_2487();
        tag.method_10582("id", id);
        return tag;
    }

    static MobdexStorageData holding(int n) {
        List<class_2487> mobs = new ArrayList<>();
        // n pig tags, e.g. holding(64) for a full MobDex.
        for (int i = 0; i < n; i++) mobs.add(mob("minecraft:pig"));
        return new MobdexStorageData(mobs);
    }

    static class_1799 capsule(class_2487 tag, int count) {
        class_1799 c = new class_1799(ModItems.MOB_CAPSULE.get(), count);
        // A null tag makes an empty capsule, which storing and summoning both refuse.
        if (tag != null) c.method_57379(ModDataComponents.STORED_MOB.get(), tag);
        return c;
    }

    static class_1799 slot(StandInGame g, int i) {
        return g.player.method_31548().method_5438(i);
    }

    /** Fills main slots from..35 so nothing more fits. */
    static void fill(StandInGame g, int from) {
        for (int i = from; i < 36; i++) g.player.method_31548().method_5447(i, new class_1799(ModItems.PLATE_MOBDEX.get(), 64));
    }

    static void send(StandInGame g, class_8710 payload) {
        PacketDistributor.sendToServer(payload);
        // Three ticks let the payload reach the server and any reply come back before the caller
        // asserts.
        g.tick(3);
    }

    static String message(StandInGame g) {
        // Throws if no message has been sent yet, as get(-1) is out of range.
        return g.player.messages.get(g.player.messages.size() - 1).getString();
    }

    static String sound(StandInGame g) {
        return g.world().sounds.get(g.world().sounds.size() - 1);
    }

    static List<class_1799> dropped(StandInGame g) {
        return g.world().entities().stream().filter(e -> e instanceof class_1542).map(e -> ((class_1542) e).getStack()).toList();
    }

    static List<String> shown(StandInGame g) {
        // Renders first, so the texts reflect the current state.
        g.client.render();
        return g.client.lastFrame.texts;
    }
}
