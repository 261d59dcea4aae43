/*
 * Holds one device's contents as three lists: stored mob tags, custom folder names, and upgrade
 * ids indexed by slot. The compact constructor freezes all three into unmodifiable copies. Every
 * with-method builds a changed list and returns a new record. It returns this unchanged when the
 * index or name is out of range, null, blank or already present. Storage-slot ids set
 * getMaxCapacity, which canAcceptMob and canRemoveUpgrade compare against the mob count, while
 * slots 0 and 1 give the RAM level and the hostile chip flag.
 */
package net.mcreator.mobdex.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_2487;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Immutable data that stores captured mobs, custom folders and installed upgrades.
 *
 * Use the with-methods to create modified copies.
 *
 * Capacity: base 64 slots.
 *   Each installed HDD Mobdex upgrade chip adds +64 slots.
 *   Each installed SSD Mobdex upgrade chip adds +128 slots.
 *   RAM chips do NOT affect capacity.
 */
public record MobdexStorageData(List<class_2487> mobs, List<String> customFolders, List<String> upgrades) {

    // Base capacity without any storage upgrades
    public static final int BASE_CAPACITY = 64;

    /**
     * Slots 0 and 1 hold RAM and the hostile chip. Storage slots 2 to 5 must stay contiguous
     * because getMaxCapacity loops from SLOT_STORAGE_1 to SLOT_STORAGE_4 inclusive.
     */
    public static final int UPGRADE_SLOT_COUNT = 6;
    public static final int SLOT_RAM         = 0;
    public static final int SLOT_HOSTILE_CHIP = 1;
    public static final int SLOT_STORAGE_1   = 2;
    public static final int SLOT_STORAGE_2   = 3;
    public static final int SLOT_STORAGE_3   = 4;
    public static final int SLOT_STORAGE_4   = 5;

    /**
     * Has no upgrade entries at all, but getUpgrade reads missing slots as "", so it behaves as
     * base capacity 64 with RAM level 0 and no chip.
     */
    public static final MobdexStorageData EMPTY = new MobdexStorageData(List.of(), List.of(), List.of());

    /**
     * Each field is optional with an empty-list default, so data saved without folders or upgrades
     * still decodes. The serialized key is folders even though the record component is
     * customFolders.
     */
    public static final Codec<MobdexStorageData> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    class_2487.field_25128.listOf().optionalFieldOf("mobs", List.of()).forGetter(MobdexStorageData::mobs),
                    Codec.STRING.listOf().optionalFieldOf("folders", List.of()).forGetter(MobdexStorageData::customFolders),
                    Codec.STRING.listOf().optionalFieldOf("upgrades", List.of()).forGetter(MobdexStorageData::upgrades)
            ).apply(instance, MobdexStorageData::new)
    );

    /**
     * Writes and reads mobs, custom folders and upgrades in that fixed order and hands them to the
     * three-list constructor.
     */
    public static final class_9139<ByteBuf, MobdexStorageData> STREAM_CODEC = class_9139.method_56436(
            class_9135.field_48556.method_56433(class_9135.method_56363()), MobdexStorageData::mobs,
            class_9135.field_48554.method_56433(class_9135.method_56363()), MobdexStorageData::customFolders,
            class_9135.field_48554.method_56433(class_9135.method_56363()), MobdexStorageData::upgrades,
            MobdexStorageData::new
    );

    /**
     * The shorter constructors fill the absent lists with empty ones.
     */
    public MobdexStorageData(List<class_2487> mobs) {
        this(mobs, List.of(), List.of());
    }

    public MobdexStorageData(List<class_2487> mobs, List<String> customFolders) {
        this(mobs, customFolders, List.of());
    }

    /**
     * List.copyOf returns unmodifiable lists and throws NullPointerException on a null list or a
     * null element, so every list is non-null and null-free after construction.
     */
    public MobdexStorageData {
        mobs          = List.copyOf(mobs);
        customFolders = List.copyOf(customFolders);
        upgrades      = List.copyOf(upgrades);
    }

    // ----- Upgrade helpers -----

    public String getUpgrade(int slotIndex) {
        // Indices past the list's end read as "", which lets short or empty upgrade lists count as
        // unfilled slots.
        if (slotIndex < 0 || slotIndex >= upgrades.size()) return "";
        String u = upgrades.get(slotIndex);
        return u != null ? u : "";
    }

    /**
     * Total capacity = base 64 + 64 per installed HDD slot + 128 per installed SSD slot.
     * RAM chips do NOT add capacity.
     */
    public int getMaxCapacity() {
        // Example: an HDD in slot 2 and an SSD in slot 4, with other slots empty, gives 64 + 64 +
        // 128 = 256. Four SSDs reach the maximum of 64 + 4 × 128 = 576. Ids in slots 0 and 1 are
        // never counted.
        int capacity = BASE_CAPACITY;
        for (int i = SLOT_STORAGE_1; i <= SLOT_STORAGE_4; i++) {
            String up = getUpgrade(i);
            if ("mobdex:hdd_mobdex".equals(up)) capacity += 64;
            else if ("mobdex:ssd_mobdex".equals(up)) capacity += 128;
        }
        return capacity;
    }

    public boolean canAcceptMob() {
        return mobs.size() < getMaxCapacity();
    }

    /**
     * Returns true if removing the upgrade at {@code slot} would not immediately
     * over-fill the device (i.e., current mobs fit into the reduced capacity).
     * RAM and Hostile Chip slots always return true (they don't affect capacity).
     */
    public boolean canRemoveUpgrade(int slot) {
        if (slot < SLOT_STORAGE_1 || slot > SLOT_STORAGE_4) return true; // non-storage slot: always allowed
        String current = getUpgrade(slot);
        if (current.isEmpty()) return true;
        // Capacity is recomputed on a copy with the slot cleared. With 130 mobs and an HDD plus an
        // SSD installed (256), clearing the SSD leaves 128, and 130 <= 128 fails, so removal is
        // refused. Equality passes, so a device left exactly full may still drop the chip, while
        // canAcceptMob uses a strict less-than.
        int futureCapacity = this.withUpgrade(slot, "").getMaxCapacity();
        return mobs.size() <= futureCapacity;
    }

    public boolean hasHostileChip() {
        return "mobdex:hostile_chip".equals(getUpgrade(SLOT_HOSTILE_CHIP));
    }

    public int getRamLevel() {
        String ram = getUpgrade(SLOT_RAM);
        // Only these two exact ids count; any other id in the RAM slot, or an empty slot, gives
        // level 0.
        if ("mobdex:ram_6mb".equals(ram)) return 6;
        if ("mobdex:ram_1mb".equals(ram)) return 1;
        return 0;
    }

    // ----- With-copy methods (return new instance) -----

    public MobdexStorageData withUpgrade(int slot, String upgradeId) {
        // Padding to six entries keeps set in range for any valid slot even when the stored list
        // is shorter, as with EMPTY. An out-of-range slot yields a record whose list is padded but
        // otherwise unchanged, and a null id is stored as "".
        List<String> list = new ArrayList<>(upgrades);
        while (list.size() < UPGRADE_SLOT_COUNT) list.add("");
        if (slot >= 0 && slot < UPGRADE_SLOT_COUNT) {
            list.set(slot, upgradeId != null ? upgradeId : "");
        }
        return new MobdexStorageData(mobs, customFolders, list);
    }

    public MobdexStorageData withAddedMob(class_2487 mobTag) {
        List<class_2487> list = new ArrayList<>(mobs);
        // The argument is passed through method_10553 before it is stored. Capacity is not checked
        // here; canAcceptMob is the separate test.
        list.add(mobTag.method_10553());
        return new MobdexStorageData(list, customFolders, upgrades);
    }

    public MobdexStorageData withRemovedMob(int index) {
        // Out-of-range indices return this, and the same guard opens every index-based
        // with-method.
        if (index < 0 || index >= mobs.size()) return this;
        List<class_2487> list = new ArrayList<>(mobs);
        list.remove(index);
        return new MobdexStorageData(list, customFolders, upgrades);
    }

    public MobdexStorageData withUpdatedMob(int index, class_2487 mobTag) {
        if (index < 0 || index >= mobs.size()) return this;
        List<class_2487> list = new ArrayList<>(mobs);
        list.set(index, mobTag.method_10553());
        return new MobdexStorageData(list, customFolders, upgrades);
    }

    public MobdexStorageData withMobFolder(int index, String folderName) {
        if (index < 0 || index >= mobs.size()) return this;
        class_2487 tag = mobs.get(index).method_10553();
        // The name is trimmed before storing, so "  Pets " is saved as "Pets". A null or blank
        // name takes the method_10551 branch on mobdex_folder instead.
        if (folderName != null && !folderName.trim().isEmpty()) {
            tag.method_10582("mobdex_folder", folderName.trim());
        } else {
            tag.method_10551("mobdex_folder");
        }
        return withUpdatedMob(index, tag);
    }

    public MobdexStorageData withMobFavorite(int index, boolean favorite) {
        if (index < 0 || index >= mobs.size()) return this;
        class_2487 tag = mobs.get(index).method_10553();
        // The flag is set on the result of method_10553 and written back through withUpdatedMob,
        // which applies method_10553 once more.
        tag.method_10556("mobdex_favorite", favorite);
        return withUpdatedMob(index, tag);
    }

    public MobdexStorageData withMobLocked(int index, boolean locked) {
        if (index < 0 || index >= mobs.size()) return this;
        class_2487 tag = mobs.get(index).method_10553();
        tag.method_10556("mobdex_locked", locked);
        return withUpdatedMob(index, tag);
    }

    public MobdexStorageData withMobMood(int index, String mood) {
        if (index < 0 || index >= mobs.size()) return this;
        class_2487 tag = mobs.get(index).method_10553();
        // A mood of "normal" in any case, or a blank or null mood, goes to the method_10551 branch
        // like having no mood. Any other mood is trimmed and lower-cased with Locale.ROOT, so "
        // Happy " becomes "happy".
        if (mood != null && !mood.trim().isEmpty() && !"normal".equalsIgnoreCase(mood.trim())) {
            tag.method_10582("mobdex_mood", mood.trim().toLowerCase(Locale.ROOT));
        } else {
            tag.method_10551("mobdex_mood");
        }
        return withUpdatedMob(index, tag);
    }

    public MobdexStorageData withAddedFolder(String folderName) {
        if (folderName == null) return this;
        String trimmed = folderName.trim();
        // Names are compared after trimming and case-sensitively, so "Pets " duplicates "Pets" but
        // "pets" is added as a separate folder.
        if (trimmed.isEmpty() || customFolders.contains(trimmed)) return this;
        List<String> list = new ArrayList<>(customFolders);
        list.add(trimmed);
        return new MobdexStorageData(mobs, list, upgrades);
    }

    public MobdexStorageData withRemovedFolder(String folderName) {
        if (folderName == null) return this;
        String trimmed = folderName.trim();
        // An unknown name returns this without touching any mob.
        if (!customFolders.contains(trimmed)) return this;
        List<String> newFolders = new ArrayList<>(customFolders);
        newFolders.remove(trimmed);
        List<class_2487> newMobs = new ArrayList<>();
        for (class_2487 mob : mobs) {
            // A mob matches when its method_10558 value for mobdex_folder equals the trimmed name.
            // Each match gets a fresh method_10553 result with that key handed to method_10551,
            // while non-matching tags are reused as they are.
            if (trimmed.equals(mob.method_10558("mobdex_folder"))) {
                class_2487 copy = mob.method_10553();
                copy.method_10551("mobdex_folder");
                newMobs.add(copy);
            } else {
                newMobs.add(mob);
            }
        }
        return new MobdexStorageData(newMobs, newFolders, upgrades);
    }

    /**
     * Counts stored mobs only, not folders or upgrades, so isEmpty can be true while custom
     * folders exist.
     */
    public int size() {
        return mobs.size();
    }

    public boolean isEmpty() {
        return mobs.isEmpty();
    }
}
