/*
 * Checks that a MobDex's stored data survives the host saving the stack and loading it back, and
 * that every payload type survives an encode and decode. The first part fills real storage by
 * capturing two mobs, then adds folders, a favourite, a mood and upgrades and compares the
 * reloaded component for equality. It then strips the folder and upgrade keys from a saved copy to
 * show that older data still loads. The last part sends one sample of each payload through
 * roundTrip.
 */
package net.mcreator.mobdex;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.util.List;

import net.fabricmc.loader.impl.PayloadTransport;
import net.fabricmc.loader.impl.StandInGame;
import net.mcreator.mobdex.data.MobdexStorageData;
import net.mcreator.mobdex.init.ModDataComponents;
import net.mcreator.mobdex.init.ModItems;
import net.mcreator.mobdex.network.*;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_5455;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import org.junit.jupiter.api.Test;

/** Job 18: the MobDex storage survives the host saving and loading the stack; every payload survives the wire. */
class PersistenceTest {

    @Test
    void storedMobdexKeepsMobsFoldersFavouritesAndUpgrades() {
        StandInGame game = StandInGame.start();
        class_1799 dex = new class_1799(ModItems.MOBDEX.get());
        game.player.method_31548().method_5447(0, dex);
        // With the MobDex in slot 0, each main-hand interaction with a spawned mob stores that
        // mob, so this cow and then this wolf give size 2.
        game.interact(game.spawn(class_1299.field_6085, 0.5, 64, 2.5), class_1268.field_5808);
        game.interact(game.spawn(class_1299.field_6055, 0.5, 64, 2.5), class_1268.field_5808);
        MobdexStorageData data = dex.method_57824(ModDataComponents.TYPE);
        assertEquals(2, data.size());
        // Each with-call returns a new value, so the chain is reassigned; the "✦" name checks that
        // non-ASCII text survives, and index 1 is the wolf captured second.
        data = data.withAddedFolder("Farm").withAddedFolder("Pack ✦").withMobFolder(1, "Pack ✦").withMobFavorite(0, true)
                .withMobMood(1, "Sentinel").withUpgrade(MobdexStorageData.SLOT_RAM, "mobdex:ram_6mb")
                .withUpgrade(MobdexStorageData.SLOT_STORAGE_2, "mobdex:ssd_mobdex");
        // The edited value must be put back on the stack; until then the stack still holds the
        // two-mob data.
        dex.method_57379(ModDataComponents.TYPE, data);

        class_2487 saved = dex.save();
        // Loading from a copy leaves saved untouched, because it is edited again below.
        class_1799 loaded = class_1799.load(saved.method_10553());
        assertSame(ModItems.MOBDEX.get(), loaded.method_7909());
        assertEquals(data, loaded.method_57824(ModDataComponents.TYPE));
        MobdexStorageData back = loaded.method_57824(ModDataComponents.TYPE);
        assertEquals("minecraft:wolf", back.mobs().get(1).method_10558("id"));
        // Capacity and RAM level are read from the upgrade ids that were restored, so they hold
        // only if the upgrades list came back intact.
        assertEquals(192, back.getMaxCapacity());
        assertEquals(6, back.getRamLevel());

        // Data saved before folders and upgrades existed still loads, with both empty.
        class_2487 old = saved.method_10553();
        // Removing both keys from the stored component imitates data written before those fields
        // existed.
        old.method_10562("components").method_10562("mobdex:mobdex_storage").method_10551("folders");
        old.method_10562("components").method_10562("mobdex:mobdex_storage").method_10551("upgrades");
        // Equality with a storage built from the mobs alone means missing folders and upgrades
        // load as empty.
        assertEquals(new MobdexStorageData(data.mobs()), class_1799.load(old).method_57824(ModDataComponents.TYPE));

        // An empty compound as a third mob checks that a tag with no entries still encodes.
        MobdexStorageData wide = data.withAddedMob(new class_2487());
        roundTrip(PayloadTransport.S2C, OpenMobdexScreenPayload.STREAM_CODEC, new OpenMobdexScreenPayload(false, wide));
        // 1 << 20 is 1,048,576, a value that cannot fit in the smallest encodings.
        roundTrip(PayloadTransport.S2C, SyncEntityRarityPayload.STREAM_CODEC, new SyncEntityRarityPayload(1 << 20, 4, true, 3));
        roundTrip(PayloadTransport.C2S, InsertCapsulePayload.STREAM_CODEC, new InsertCapsulePayload(false));
        roundTrip(PayloadTransport.C2S, MobdexActionPayload.STREAM_CODEC,
                new MobdexActionPayload(false, MobdexActionPayload.ACTION_SET_MOB_FOLDER, 300, "Pack ✦"));
        roundTrip(PayloadTransport.C2S, MobdexUpgradePayload.STREAM_CODEC, new MobdexUpgradePayload(5, false, true));
        // A negative index must come back as -1, not as a large unsigned number.
        roundTrip(PayloadTransport.C2S, ReleaseMobPayload.STREAM_CODEC, new ReleaseMobPayload(false, -1));
    }

    /** Encoded by the transport as it sends (id, then body), read back with the payload's codec: equal, nothing left over. */
    static <T extends class_8710> void roundTrip(PayloadTransport.Registry side, class_9139<? super class_9129, T> codec, T payload) {
        class_9129 buf = new class_9129(Unpooled.wrappedBuffer(side.encode(payload)), class_5455.field_40585);
        // The transport writes the payload id before the body; reading it off leaves the codec at
        // the body.
        class_2540.readString(buf);
        assertEquals(payload, codec.decode(buf));
        // Zero bytes left means the codec read exactly what the transport wrote, no more and no
        // less.
        assertEquals(0, buf.readableBytes(), payload.toString());
    }
}
