/*
 * Client screen that shows the mobs held in a mobdex item's storage as a filtered, paged 5x8 icon
 * grid. A folder sidebar and a filter bar sit beside the grid, and a right panel either inspects
 * the selected mob or manages upgrade slots. Every change to filters, folders, search text or
 * storage runs rebuildDisplayList, which derives displayEntries and keeps selectedEntry and its
 * preview entity in step. Rendering and click handling repeat the same pixel geometry, and hovered
 * elements are collected during each render pass and drawn last as tooltips. Edits are sent to the
 * server as payloads and mirrored at once on the local storage copy.
 */
package net.mcreator.mobdex.client.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

import net.mcreator.mobdex.client.MobdexEntityHelper;
import net.mcreator.mobdex.data.MobdexStorageData;
import net.mcreator.mobdex.init.ModDataComponents;
import net.mcreator.mobdex.init.ModItems;
import net.mcreator.mobdex.item.MobdexItem;
import net.mcreator.mobdex.item.tooltip.MobCapsuleTooltipComponent;
import net.mcreator.mobdex.mood.MobdexMood;
import net.mcreator.mobdex.network.InsertCapsulePayload;
import net.mcreator.mobdex.network.MobdexActionPayload;
import net.mcreator.mobdex.network.MobdexUpgradePayload;
import net.mcreator.mobdex.network.ReleaseMobPayload;
import net.mcreator.mobdex.rarity.MobdexRarityManager;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_342;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_5134;
import net.minecraft.class_5632;
import net.minecraft.class_7923;
import net.neoforged.neoforge.network.PacketDistributor;

public class MobdexScreen extends class_437 {
    private static final class_2960 GUI_TEXTURE = class_2960.method_60655("mobdex", "textures/gui/mobdex_gui_dark.png");

    /**
     * Which hand holds the mobdex. Each payload carries only whether it equals
     * class_1268.field_5808, and the empty-storage fallback in rebuildDisplayList reads the stack
     * in this hand.
     */
    private final class_1268 hand;
    /**
     * Local copy that the screen edits ahead of the server. It is replaced whole by updateStorage,
     * by the hand-stack fallback in rebuildDisplayList, or by the with* calls that follow each
     * local action.
     */
    private MobdexStorageData storage;

    /**
     * Fixed panel size. leftPos and topPos are recomputed from it in method_25426 so the panel
     * stays centred, and every hit box in method_25402 is an offset from those two values.
     */
    private final int imageWidth = 324;
    private final int imageHeight = 248;
    private int leftPos;
    private int topPos;

    // Filters and Search
    private MobdexEntityHelper.CategoryFilter categoryFilter = MobdexEntityHelper.CategoryFilter.ALL;
    private MobdexEntityHelper.DimensionFilter dimensionFilter = MobdexEntityHelper.DimensionFilter.ALL;
    private MobdexEntityHelper.RarityFilter rarityFilter = MobdexEntityHelper.RarityFilter.ALL;
    /**
     * selectedMod holds a namespace or the sentinel "all". selectedFolder holds "all", "favorites"
     * or a custom folder name, so a custom folder named exactly "all" or "favorites" behaves like
     * the matching special entry.
     */
    private String selectedMod = "all";
    private String selectedFolder = "all";
    private class_342 searchBox;

    // Pagination
    private int currentPage = 0;
    /**
     * currentPage is zero-based and is kept below totalPages, which stays at least 1 even when no
     * entries are visible.
     */
    private int totalPages = 1;

    // Folder Creation and Movement state
    private boolean isCreatingFolder = false;
    private class_342 newFolderBox;
    /**
     * While either popup flag is true, method_25402 and method_25401 handle input for the popup
     * before any other control gets a chance.
     */
    private boolean isSelectingMoveFolder = false;
    /**
     * Index of the first custom folder drawn in the sidebar. method_25401 caps it so that no more
     * than six custom rows are needed below it.
     */
    private int folderScrollOffset = 0;

    // Right Panel Tab state
    private boolean isHardwareTab = false; // false = Entity Inspection, true = Hardware Bay

    /**
     * Both are cleared at the start of each render pass and set by whichever element under the
     * mouse draws last. They are drawn after everything else, so a tooltip reflects only the
     * current frame.
     */
    private MobEntry hoveredMobEntry = null;
    private class_2561 hoveredTooltip = null;

    /**
     * Snapshot of one stored mob, built in rebuildDisplayList. storageIndex is the mob's position
     * in storage.mobs() at build time and is the key every payload and local edit uses, so an
     * entry goes stale whenever storage is replaced or reordered.
     */
    public record MobEntry(
            int storageIndex,
            String entityId,
            String displayName,
            class_2487 mobTag,
            float health,
            float maxHealth,
            MobdexEntityHelper.CategoryFilter category,
            MobdexEntityHelper.DimensionFilter dimension,
            MobdexEntityHelper.RarityFilter rarity,
            String modName,
            String folder,
            boolean isFavorite,
            boolean isLocked,
            boolean isShiny,
            MobdexMood mood
    ) {
        /**
         * Each with* copy changes one field and keeps the rest, including mobTag, so the copy
         * still carries the old tag until the list is rebuilt from storage.
         */
        public MobEntry withMood(MobdexMood newMood) {
            return new MobEntry(this.storageIndex, this.entityId, this.displayName, this.mobTag, this.health, this.maxHealth, this.category, this.dimension, this.rarity, this.modName, this.folder, this.isFavorite, this.isLocked, this.isShiny, newMood);
        }
        public MobEntry withFavorite(boolean newFav) {
            return new MobEntry(this.storageIndex, this.entityId, this.displayName, this.mobTag, this.health, this.maxHealth, this.category, this.dimension, this.rarity, this.modName, this.folder, newFav, this.isLocked, this.isShiny, this.mood);
        }
        public MobEntry withFolder(String newFolder) {
            return new MobEntry(this.storageIndex, this.entityId, this.displayName, this.mobTag, this.health, this.maxHealth, this.category, this.dimension, this.rarity, this.modName, newFolder, this.isFavorite, this.isLocked, this.isShiny, this.mood);
        }
    }

    /**
     * Filtered view of storage in storage order, used by the grid. Page p shows indices 40*p to
     * 40*p+39.
     */
    private final List<MobEntry> displayEntries = new ArrayList<>();
    /**
     * selectedEntry and cachedEntity change together through selectEntry. The one exception is
     * rebuildDisplayList swapping in a fresh record whose tag is identical, which keeps the
     * existing preview entity.
     */
    private MobEntry selectedEntry = null;
    private class_1309 cachedEntity = null;

    /**
     * A null storage becomes MobdexStorageData.EMPTY so later code can call storage methods
     * without checks. No widgets exist until method_25426 runs.
     */
    public MobdexScreen(class_1268 hand, MobdexStorageData storage) {
        super(class_2561.method_43471("gui.mobdex.title"));
        this.hand = hand;
        this.storage = storage != null ? storage : MobdexStorageData.EMPTY;
    }

    /**
     * Builds the widgets and recomputes the layout. The search box must exist before the final
     * rebuildDisplayList so the query is read from it.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres the panel. For example, a screen 1000 wide and 600 high gives leftPos
        // (1000-324)/2 = 338 and topPos (600-248)/2 = 176.
        this.leftPos = (this.field_22789 - this.imageWidth) / 2;
        this.topPos = (this.field_22790 - this.imageHeight) / 2;

        // 1. Search Box: text area inside the search field of the filter bar
        int searchWidth = 76;
        // The text field sits 14 px right of the search slab drawn at leftPos+8, which leaves room
        // for the icon drawn in renderFiltersBar. Its 76 px width ends at leftPos+98, inside the
        // 94 px slab.
        int searchX = leftPos + 22;
        int searchY = topPos + 27;
        this.searchBox = new class_342(this.field_22793, searchX, searchY, searchWidth, 10, class_2561.method_43470("Search"));
        this.searchBox.method_1858(false);
        this.searchBox.method_1868(0xFFFFFF);
        this.searchBox.method_1860(0xAAAAAA);
        this.searchBox.method_47404(class_2561.method_48321("gui.mobdex.search.placeholder", "Search..."));
        // Every edit to the search text returns to the first page and refilters, so a shorter
        // result list never leaves the view past its last page.
        this.searchBox.method_1863(text -> {
            this.currentPage = 0;
            rebuildDisplayList();
        });
        this.method_37063(this.searchBox);

        // 2. Modal Creation Textbox (rendered manually by the modal)
        int modalX = (this.field_22789 - 160) / 2;
        int modalY = (this.field_22790 - 80) / 2;
        // These positions assume a 160x80 modal. renderCreateFolderModal moves and resizes the box
        // each frame to fit its 172x88 modal, so only that later geometry matters on screen.
        this.newFolderBox = new class_342(this.field_22793, modalX + 16, modalY + 34, 128, 10, class_2561.method_43470("FolderName"));
        this.newFolderBox.method_1858(false);
        this.newFolderBox.method_1868(0xFFFFFF);
        this.newFolderBox.method_1880(20);
        this.newFolderBox.method_1862(false);
        this.method_25429(newFolderBox);

        rebuildDisplayList();
    }

    /**
     * Replaces the local copy with newer data and refilters. The selection survives if an entry
     * with the same storageIndex still passes the filters. A null argument becomes EMPTY, which
     * then triggers the hand-stack fallback in rebuildDisplayList.
     */
    public void updateStorage(MobdexStorageData newStorage) {
        this.storage = newStorage != null ? newStorage : MobdexStorageData.EMPTY;
        rebuildDisplayList();
    }

    /**
     * Rebuilds displayEntries from storage in storage order. Each mob passes the folder, the three
     * dropdown filters, the mod namespace and the search text in that order. Afterwards the page
     * is clamped and the selection is picked again.
     */
    private void rebuildDisplayList() {
        displayEntries.clear();

        // Fallback: If storage is empty, attempt to read directly from component in client player hand!
        if ((storage == null || storage.isEmpty()) && field_22787 != null && field_22787.field_1724 != null) {
            // The fallback replaces storage only when the stack in this hand is a MobdexItem that
            // carries the storage component. Otherwise the empty copy stays.
            class_1799 mdxStack = field_22787.field_1724.method_5998(hand);
            if (mdxStack.method_7909() instanceof MobdexItem) {
                MobdexStorageData fallback = mdxStack.method_57824(ModDataComponents.MOBDEX_STORAGE.get());
                if (fallback != null) {
                    this.storage = fallback;
                }
            }
        }

        List<class_2487> storedMobs = storage != null ? storage.mobs() : List.of();

        // The query is trimmed and lower-cased once per rebuild. It is empty before method_25426
        // creates the search box.
        String query = searchBox != null ? searchBox.method_1882().trim().toLowerCase(Locale.ROOT) : "";

        for (int i = 0; i < storedMobs.size(); i++) {
            class_2487 tag = storedMobs.get(i);
            String entityId = tag.method_10558("id");
            String displayName = resolveDisplayName(tag, entityId);
            // Health defaults to 20 when the tag has no Health entry, and maxHealth is fixed at 20
            // for every entry whatever the mob.
            float health = tag.method_10545("Health") ? tag.method_10583("Health") : 20.0f;
            float maxHealth = 20.0f;

            MobdexEntityHelper.CategoryFilter cat = MobdexEntityHelper.getCategory(entityId);
            MobdexEntityHelper.DimensionFilter dim = MobdexEntityHelper.getDimension(tag, entityId);
            MobdexEntityHelper.RarityFilter rar = MobdexEntityHelper.getRarity(tag, entityId);
            String modName = MobdexEntityHelper.getModName(entityId);
            // An empty folder string means no custom folder. The Move tooltip shows such a mob as
            // General, and the dropdown sends "" for that choice.
            String folder = tag.method_10558("mobdex_folder");
            boolean isFav = tag.method_10577("mobdex_favorite");
            boolean isLock = tag.method_10577("mobdex_locked");

            // Filter logic:
            // 1. Folder match
            if ("favorites".equals(selectedFolder)) {
                // "favorites" keeps only favourite mobs from any folder, "all" keeps every mob,
                // and any other key must equal the mob's folder string exactly.
                if (!isFav) continue;
            } else if (!"all".equals(selectedFolder)) {
                if (!selectedFolder.equals(folder)) continue;
            }

            // 2. Dropdown filters match
            if (categoryFilter != MobdexEntityHelper.CategoryFilter.ALL && categoryFilter != cat) {
                // A filter set to ALL passes everything. Any other value must equal the constant
                // derived for the mob, as in the dimension and rarity checks below.
                continue;
            }
            if (dimensionFilter != MobdexEntityHelper.DimensionFilter.ALL && dimensionFilter != dim) {
                continue;
            }
            if (rarityFilter != MobdexEntityHelper.RarityFilter.ALL && rarityFilter != rar) {
                continue;
            }
            // Compares the namespace of the entity id. An id that does not parse as a resource
            // location is dropped whenever a mod is chosen. Example: with selectedMod "minecraft",
            // "minecraft:cow" passes and ids from any other namespace do not.
            if (!"all".equals(selectedMod)) {
                class_2960 loc = class_2960.method_12829(entityId);
                if (loc == null || !loc.method_12836().equals(selectedMod)) {
                    continue;
                }
            }

            // 3. Search query match
            if (!query.isEmpty()) {
                // Matches a substring of either the display name or the raw id, ignoring case. The
                // query "zom" matches the id "minecraft:zombie" even when a custom name is shown.
                String nameLower = displayName.toLowerCase(Locale.ROOT);
                String idLower = entityId.toLowerCase(Locale.ROOT);
                if (!nameLower.contains(query) && !idLower.contains(query)) {
                    continue;
                }
            }

            // Shiny state and mood are computed only for mobs that passed every filter.
            boolean isShiny = MobdexRarityManager.isShiny(tag);
            MobdexMood mood = MobdexMood.fromTag(tag);

            // storageIndex is i, the position in storedMobs, not the position in displayEntries.
            displayEntries.add(new MobEntry(i, entityId, displayName, tag, health, maxHealth, cat, dim, rar, modName, folder, isFav, isLock, isShiny, mood));
        }

        int itemsPerPage = 40;
        // Ceiling division with a floor of one page: 0 entries give 1 page, 40 give 1, 41 give 2.
        // If the page was 3 and the list shrinks to 41 entries, currentPage drops to 1, the last
        // page.
        this.totalPages = Math.max(1, (displayEntries.size() + itemsPerPage - 1) / itemsPerPage);
        if (this.currentPage >= this.totalPages) {
            this.currentPage = Math.max(0, this.totalPages - 1);
        }

        // Keep selected entry visible/valid
        if (!displayEntries.isEmpty()) {
            // Matching is by storageIndex alone, so after a removal the same index may now hold a
            // different mob. The tag comparison below tells the two cases apart.
            MobEntry matched = null;
            if (selectedEntry != null) {
                for (MobEntry entry : displayEntries) {
                    if (entry.storageIndex == selectedEntry.storageIndex) {
                        matched = entry;
                        break;
                    }
                }
            }
            if (matched != null) {
                // Takes the newly built entry for the same index, so mood, favourite and folder
                // values come from storage and not from the stale record. When another mob now
                // holds that index, its preview entity is loaded as well.
                if (matched.mobTag.equals(selectedEntry.mobTag)) {
                    this.selectedEntry = matched;
                } else {
                    selectEntry(matched);
                }
            } else {
                // When the old selection was filtered out or was null, the first visible entry is
                // selected. The right panel therefore always shows a mob while the list is
                // non-empty.
                selectEntry(displayEntries.get(0));
            }
        } else {
            // With nothing visible, both the record and the preview entity are cleared, so the
            // inspection panel falls back to its empty state.
            selectedEntry = null;
            cachedEntity = null;
        }
    }

    /**
     * Reports whether any visible entry has the same storageIndex as target. It compares indices
     * only, not tags.
     */
    private boolean containsEntry(MobEntry target) {
        for (MobEntry entry : displayEntries) {
            if (entry.storageIndex == target.storageIndex) return true;
        }
        return false;
    }

    /**
     * Prefers a CustomName, parsed as serialized text with the world's registry access and reduced
     * to plain text. If parsing throws or yields null, the raw stored string is shown. Without a
     * CustomName, or with no world loaded, it uses the entity type's name, and an unknown id falls
     * back to the id itself.
     */
    private String resolveDisplayName(class_2487 tag, String entityId) {
        if (tag != null && tag.method_10545("CustomName") && field_22787 != null && field_22787.field_1687 != null) {
            try {
                class_2561 comp = class_2561.class_2562.method_10877(tag.method_10558("CustomName"), field_22787.field_1687.method_30349());
                if (comp != null) {
                    return comp.getString();
                }
            } catch (Exception e) {
                // Fall back to the raw custom name
            }
            return tag.method_10558("CustomName");
        }
        Optional<class_1299<?>> typeOpt = class_1299.method_5898(entityId);
        return typeOpt.map(t -> t.method_5897().getString()).orElse(entityId);
    }

    /**
     * The preview needs a world. Without one, or when no living entity can be made, cachedEntity
     * ends up null and the panel shows its no-model text.
     */
    private void selectEntry(MobEntry entry) {
        this.selectedEntry = entry;
        if (entry != null && field_22787 != null && field_22787.field_1687 != null) {
            try {
                if (entry.mobTag != null) {
                    // The first choice rebuilds the entity from the full stored tag, so its saved
                    // state feeds the preview and the stat lines. A fresh entity of the same type
                    // is the fallback when that does not give a living entity.
                    class_1297 loaded = class_1299.method_17842(entry.mobTag, field_22787.field_1687, Function.identity());
                    if (loaded instanceof class_1309 living) {
                        this.cachedEntity = living;
                        return;
                    }
                }
                Optional<class_1299<?>> typeOpt = class_1299.method_5898(entry.entityId);
                if (typeOpt.isPresent()) {
                    class_1297 created = typeOpt.get().method_5883(field_22787.field_1687);
                    if (created instanceof class_1309 living) {
                        this.cachedEntity = living;
                        return;
                    }
                }
            } catch (Throwable t) {
                // Safely ignore
            }
        }
        // Reached when there is no world, the entry is null, or every attempt failed. Any
        // Throwable thrown above also ends here, so a broken tag cannot stop the selection.
        this.cachedEntity = null;
    }

    // ===========================
    // RENDERING
    // ===========================

    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draws only the backdrop from method_52752. method_25394 calls this first, so every panel
        // layer lands on top of it.
        this.method_52752(guiGraphics);
    }

    /**
     * Draws in fixed layers: backdrop and texture, the five panel sections, widgets, popups at
     * raised depth, and tooltips last. The hover fields are reset before the sections run, so a
     * tooltip shows only for what is under the mouse in this frame.
     */
    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.hoveredMobEntry = null;
        this.hoveredTooltip = null;

        // 1. Transparent background + Texture
        method_25420(guiGraphics, mouseX, mouseY, partialTick);
        // Draws from texture coordinates 0,0 at the panel's size against a 512x512 sheet size, so
        // only the sheet's top-left 324x248 region is used.
        guiGraphics.method_25290(GUI_TEXTURE, this.leftPos, this.topPos, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 512, 512);

        // 2. Rectangles, tabs, and lists
        renderHeader(guiGraphics, mouseX, mouseY);
        renderFiltersBar(guiGraphics, mouseX, mouseY);
        renderFoldersSidebar(guiGraphics, mouseX, mouseY);
        renderStorageMobGrid(guiGraphics, mouseX, mouseY);
        renderRightPanel(guiGraphics, mouseX, mouseY);

        // 3. Renderable widgets (search box)
        for (class_4068 renderable : this.field_33816) {
            renderable.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        }
        guiGraphics.method_51452();

        // 4. Dropdowns and Popups, drawn at a raised z depth above the panel
        if (isSelectingMoveFolder) {
            // Each popup pushes the pose, moves it toward the viewer and pops it afterwards, so
            // later drawing is not offset. The depth is 300 for the dropdown and 500 for the
            // modal, so the modal sits above the dropdown.
            guiGraphics.method_51448().method_22903();
            guiGraphics.method_51448().method_46416(0.0F, 0.0F, 300.0F);
            renderMoveFolderDropdown(guiGraphics, mouseX, mouseY);
            guiGraphics.method_51452();
            guiGraphics.method_51448().method_22909();
        }
        if (isCreatingFolder) {
            guiGraphics.method_51448().method_22903();
            guiGraphics.method_51448().method_46416(0.0F, 0.0F, 500.0F);
            renderCreateFolderModal(guiGraphics, mouseX, mouseY, partialTick);
            guiGraphics.method_51452();
            guiGraphics.method_51448().method_22909();
        }

        // 5. Mob Tooltip Drawing
        if (!isCreatingFolder && !isSelectingMoveFolder) {
            // Tooltips are suppressed while either popup is open. A hovered grid slot takes
            // precedence over any text tooltip set in the same frame.
            if (hoveredMobEntry != null) {
                renderMobTooltip(guiGraphics, hoveredMobEntry, mouseX, mouseY);
            } else if (hoveredTooltip != null) {
                // Multi-line tooltip strings are split at each \n into separate line components
                // and drawn as a list. A single-line string is passed as it is.
                String raw = hoveredTooltip.getString();
                if (raw.contains("\n")) {
                    List<class_2561> lines = Arrays.stream(raw.split("\n"))
                            .map(class_2561::method_43470)
                            .map(c -> (class_2561) c)
                            .toList();
                    guiGraphics.method_51434(field_22793, lines, mouseX, mouseY);
                } else {
                    guiGraphics.method_51438(field_22793, hoveredTooltip, mouseX, mouseY);
                }
            }
        }
    }

    /**
     * Plays the click sound at pitch 1.0, and only when the client reference exists. Hover alone
     * never plays it.
     */
    private void playClickSound() {
        if (field_22787 != null) {
            field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
        }
    }

    /**
     * Draws a bevelled button whose look is chosen in priority order: disabled, then active, then
     * hovered, then idle. themeColor 0 stands for the default cyan 0xFF00E5FF in the active and
     * hover states, and a disabled button never counts as hovered. The method only draws, so each
     * caller's click test in method_25402 must use the same rectangle.
     */
    private void renderTactileButton(class_332 g, int x, int y, int w, int h, String text, boolean active, boolean disabled, int themeColor, int mouseX, int mouseY) {
        // Hover uses inclusive edges, so a 14-wide button at x=10 reacts from 10 to 24, matching
        // isWithin.
        boolean hover = !disabled && mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;

        int baseColor;
        int borderColor;
        int highlightColor;
        int shadowColor;
        int textColor;

        if (disabled) {
            baseColor = 0xFF10141C;       // Very Dark
            borderColor = 0xFF1C2430;     // Muted Slab
            highlightColor = 0xFF1A222C;
            shadowColor = 0xFF080B10;
            textColor = 0xFF4A5568;
        } else if (active) {
            baseColor = 0xFF162335;       // Blue active
            borderColor = themeColor != 0 ? themeColor : 0xFF00E5FF;
            // Keeps the border's RGB with alpha 0x99. For 0xFF00E5FF this gives 0x9900E5FF.
            highlightColor = (borderColor & 0x00FFFFFF) | 0x99000000;
            shadowColor = 0xFF080B10;
            textColor = 0xFFFFFFFF;
        } else if (hover) {
            baseColor = 0xFF1D283A;       // Hover Slab
            borderColor = themeColor != 0 ? themeColor : 0xFF00E5FF;
            highlightColor = 0xFF3B4E6B;
            shadowColor = 0xFF0A0E14;
            textColor = 0xFFFFFFFF;
        } else {
            baseColor = 0xFF131822;       // Base Slab
            borderColor = 0xFF222C3D;     // Slab border
            highlightColor = 0xFF2A374C;  // Top border
            shadowColor = 0xFF090C12;
            textColor = 0xFFCBD5E1;       // Slab Text
        }

        // 1. Core Base Fill
        g.method_25294(x, y, x + w, y + h, baseColor);

        // 2. Gaming Glow / Underglow support for Active
        if (active && !disabled) {
            // Subtle neon haze
            int haze = (borderColor & 0x00FFFFFF) | 0x48000000;
            // The haze and the inner line reuse the border RGB at alpha 0x48 and 0x88, so a custom
            // themeColor tints the whole active button.
            g.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, haze);
            // Sharp neon line
            g.method_49601(x + 1, y + 1, w - 2, h - 2, (borderColor & 0x00FFFFFF) | 0x88000000);
        }

        // 3. Mechanical Slab Bevels (Top/Left highlight, Bottom/Right shadow)
        g.method_25294(x + 1, y + 1, x + w - 1, y + 2, highlightColor); // Top
        g.method_25294(x + 1, y + 1, x + 2, y + h - 1, highlightColor); // Left
        g.method_25294(x + 1, y + h - 2, x + w - 1, y + h - 1, shadowColor); // Bottom
        g.method_25294(x + w - 2, y + 1, x + w - 1, y + h - 1, shadowColor); // Right

        // 4. Outer Slab Border Outline
        g.method_49601(x, y, w, h, borderColor);

        // 5. Slick indicator edge if active/hover
        if (active && !disabled) {
            // Active buttons get a 2 px top accent and hovered ones a 1 px accent, drawn over the
            // highlight bevel.
            g.method_25294(x + 1, y + 1, x + w - 1, y + 3, borderColor); // 2px Top accent line
        } else if (hover && !disabled) {
            g.method_25294(x + 1, y + 1, x + w - 1, y + 2, borderColor); // Top hover accent
        }

        // 6. Text labels with crisp shadow support
        int tw = field_22793.method_1727(text);
        // Centres the label horizontally by its measured width and vertically assuming 8 px text,
        // so h=16 puts it at y+4. For text wider than the button the offset turns negative and the
        // label extends past both edges.
        int tx = x + (w - tw) / 2;
        int ty = y + (h - 8) / 2;
        g.method_51433(field_22793, text, tx, ty, textColor, true);
    }

    /**
     * Draws the title and total count on the top row. The count is every stored mob, not the
     * filtered list. The close button turns red on hover, and its rectangle must match the close
     * check in method_25402.
     */
    private void renderHeader(class_332 g, int mouseX, int mouseY) {
        String title = "§b§lMOBDEX §7/ §fSTORAGE";
        g.method_51433(field_22793, title, leftPos + 8, topPos + 8, 0xFFFFFF, true);

        int totalStored = storage != null ? storage.size() : 0;
        String totalText = "§7Stored: §e" + totalStored;
        g.method_51433(field_22793, totalText, leftPos + 180, topPos + 8, 0xCCCCCC, true);

        // Tactical Close Button
        int closeX = leftPos + imageWidth - 17;
        int closeY = topPos + 6;
        int closeSize = 12;
        boolean closeHover = mouseX >= closeX && mouseX <= closeX + closeSize && mouseY >= closeY && mouseY <= closeY + closeSize;
        renderTactileButton(g, closeX, closeY, closeSize, closeSize, "✕", false, false, closeHover ? 0xFFFF4444 : 0xFF3A475A, mouseX, mouseY);
        if (closeHover) {
            hoveredTooltip = class_2561.method_43470("§cClose §7(Esc)");
        }
    }

    /**
     * Draws the search slab, the four filter buttons and the reset button on one row at topPos+24.
     * These x offsets and sizes are repeated in method_25402 and must change together.
     */
    private void renderFiltersBar(class_332 g, int mouseX, int mouseY) {
        int barY = topPos + 24;

        // 1. Keyboard Search Bar
        int searchX = leftPos + 8;
        int searchY = barY;
        int searchW = 94;
        int searchH = 16;
        // The slab border is cyan while the text field has focus, light blue on hover and dark
        // otherwise. The slab is 94x16, while the field inside it is only 76x10.
        boolean searchHover = mouseX >= searchX && mouseX <= searchX + searchW && mouseY >= searchY && mouseY <= searchY + searchH;
        boolean searchFocus = searchBox != null && searchBox.method_25370();

        g.method_25294(searchX, searchY, searchX + searchW, searchY + searchH, 0xFF0E131C);
        g.method_49601(searchX, searchY, searchW, searchH, searchFocus ? 0xFF00E5FF : (searchHover ? 0xFF38BDF8 : 0xFF243042));
        g.method_51433(field_22793, "🔍", searchX + 4, searchY + 4, searchFocus ? 0xFF00E5FF : 0xFF64748B, false);

        // 2. Filters (Cat, Mod, Dim, Rar at x=106, 155, 204, 253; 47 wide each)
        renderFilterButton(g, leftPos + 106, barY, 47, 16, "Cat", getCategoryShortName(), categoryFilter != MobdexEntityHelper.CategoryFilter.ALL, mouseX, mouseY);
        renderFilterButton(g, leftPos + 155, barY, 47, 16, "Mod", getModShortName(), !"all".equals(selectedMod), mouseX, mouseY);
        renderFilterButton(g, leftPos + 204, barY, 47, 16, "Dim", getDimensionShortName(), dimensionFilter != MobdexEntityHelper.DimensionFilter.ALL, mouseX, mouseY);
        renderFilterButton(g, leftPos + 253, barY, 47, 16, "Rar", getRarityShortName(), rarityFilter != MobdexEntityHelper.RarityFilter.ALL, mouseX, mouseY);

        // 3. Reset Filters Button
        boolean hasActiveFilter = categoryFilter != MobdexEntityHelper.CategoryFilter.ALL ||
                !"all".equals(selectedMod) ||
                dimensionFilter != MobdexEntityHelper.DimensionFilter.ALL ||
                rarityFilter != MobdexEntityHelper.RarityFilter.ALL ||
                (searchBox != null && !searchBox.method_1882().isEmpty());

        // The reset button spans leftPos+302 to +316, leaving 8 px to the panel's right edge. It
        // is drawn as active whenever any filter or search text is set; the selected folder does
        // not count.
        int rX = leftPos + 302;
        int rW = 14;
        boolean rHover = mouseX >= rX && mouseX <= rX + rW && mouseY >= barY && mouseY <= barY + 16;
        renderTactileButton(g, rX, barY, rW, 16, "↺", hasActiveFilter, false, hasActiveFilter ? 0xFFFF4444 : 0xFF243042, mouseX, mouseY);
        if (rHover) {
            hoveredTooltip = class_2561.method_43470(hasActiveFilter ? "§cReset All Filters\n§7Click to clear all active filters" : "§7No filters active");
        }
    }

    /**
     * Each switch lists every constant of its enum with no default, so adding a constant to the
     * filter enum stops this from compiling until a label is added.
     */
    private String getCategoryShortName() {
        return switch (categoryFilter) {
            case ALL -> "All";
            case ANIMALS -> "Anim";
            case MONSTERS -> "Host";
            case WATER -> "Aqua";
            case VILLAGERS -> "Vill";
            case AMBIENT -> "Ambi";
            case OTHER -> "Othr";
        };
    }

    /**
     * Shortens the namespace to fit a 47 px button. Names longer than 5 characters keep their
     * first 4 plus a dot, so "example" becomes "exam."; names of 5 or fewer are shown whole.
     */
    private String getModShortName() {
        if ("all".equals(selectedMod)) return "All";
        if ("minecraft".equals(selectedMod)) return "MC";
        if (selectedMod.length() > 5) {
            return selectedMod.substring(0, 4) + ".";
        }
        return selectedMod;
    }

    private String getDimensionShortName() {
        return switch (dimensionFilter) {
            case ALL -> "All";
            case OVERWORLD -> "Over";
            case NETHER -> "Neth";
            case THE_END -> "End";
        };
    }

    private String getRarityShortName() {
        return switch (rarityFilter) {
            case ALL -> "All";
            case COMMON -> "Com";
            case UNCOMMON -> "Unc";
            case RARE -> "Rare";
            case EPIC -> "Epic";
            case LEGENDARY -> "Leg";
        };
    }

    /**
     * Unfiltered buttons pass theme 0, which renderTactileButton turns into default cyan on hover;
     * filtered ones render as active in 0xFF00D2FF. The tooltip switch keys on the short tag, so
     * callers must keep passing "Cat", "Mod", "Dim" and "Rar".
     */
    private void renderFilterButton(class_332 g, int x, int y, int w, int h, String tag, String shortVal, boolean isFiltered, int mouseX, int mouseY) {
        String text = tag + ": " + shortVal;
        int theme = isFiltered ? 0xFF00D2FF : 0;
        renderTactileButton(g, x, y, w, h, text, isFiltered, false, theme, mouseX, mouseY);

        // Tooltips
        boolean hover = mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
        if (hover) {
            String fullVal = switch (tag) {
                case "Cat" -> categoryFilter.getDisplayName().getString();
                case "Mod" -> "all".equals(selectedMod) ? "All" : ("minecraft".equals(selectedMod) ? "Vanilla (Minecraft)" : selectedMod);
                case "Dim" -> dimensionFilter.getDisplayName().getString();
                case "Rar" -> rarityFilter.getDisplayName().getString();
                default -> shortVal;
            };
            hoveredTooltip = class_2561.method_43470("§eFilter: §f" + tag + " (§b" + fullVal + "§f)\n§7Left-click to cycle\n§8Right-click to reset");
        }
    }

    /**
     * Lays out All, Favorites, then custom folders from folderScrollOffset downward. Custom rows
     * start at y+58 and step 18, so rows at y+58 to y+148 fit; a row at y+166 would end at y+182,
     * past the y+174 limit. That gives six custom rows. method_25402 repeats this walk to
     * hit-test, and method_25401 caps scrolling at that count.
     */
    private void renderFoldersSidebar(class_332 g, int mouseX, int mouseY) {
        int x = leftPos + 8;
        int y = topPos + 44;
        int w = 94;

        g.method_51433(field_22793, "§6§lFOLDERS", x + 6, y + 6, 0xFFAAAA, true);

        // Smart folder counts
        int totalCount = storage != null ? storage.size() : 0;
        // The All count is the full storage size, and the other counts scan storage directly, so
        // none of them depends on the active filters or search.
        int itemY = y + 21;
        int itemH = 16;

        renderFolderItem(g, x + 3, itemY, w - 6, itemH, "all", "📁 All", totalCount, false, mouseX, mouseY);
        itemY += itemH + 2;

        int favCount = countFavorites();
        renderFolderItem(g, x + 3, itemY, w - 6, itemH, "favorites", "⭐ Favorites", favCount, false, mouseX, mouseY);
        // Favorites is followed by a 3 px gap instead of 2, and the click walk in method_25402
        // copies it.
        itemY += itemH + 3;

        // User folders
        List<String> folders = storage != null ? storage.customFolders() : List.of();
        int sidebarHeight = 196; // To bottom of list
        for (int idx = folderScrollOffset; idx < folders.size(); idx++) {
            String folder = folders.get(idx);
            // Stops at the first row that would overlap the New Folder button at y+177; the y+174
            // limit keeps a 3 px gap above it.
            if (itemY + itemH > y + sidebarHeight - 22) break;

            int count = countFolderMobs(folder);
            renderFolderItem(g, x + 3, itemY, w - 6, itemH, folder, "📂 " + folder, count, true, mouseX, mouseY);
            itemY += itemH + 2;
        }

        // Add New Folder Button at the bottom of the Folders panel
        int newBtnY = y + sidebarHeight - 19;
        int newBtnX = x + 3;
        int newBtnW = w - 6;
        int newBtnH = 16;
        renderTactileButton(g, newBtnX, newBtnY, newBtnW, newBtnH, "+ New Folder", false, false, 0xFF00E5FF, mouseX, mouseY);
    }

    /**
     * Draws one sidebar row with its selection state, a truncated title, a count badge and, for
     * custom folders, a delete cross. Selection compares folderKey with selectedFolder, so the All
     * and Favorites rows pass the special keys.
     */
    private void renderFolderItem(class_332 g, int x, int y, int w, int h, String folderKey, String title, int count, boolean canDelete, int mouseX, int mouseY) {
        boolean isSelected = selectedFolder.equals(folderKey);
        boolean hover = mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;

        // Base background slab
        int bgColor = isSelected ? 0xFF142436 : (hover ? 0xFF1A2332 : 0xFF101620);
        g.method_25294(x, y, x + w, y + h, bgColor);

        // Border indicators
        if (isSelected) {
            g.method_49601(x, y, w, h, 0xFF00D2FF);
            g.method_25294(x + 1, y + 1, x + 3, y + h - 1, 0xFF00E5FF); // Left highlight strip
        } else if (hover) {
            g.method_49601(x, y, w, h, 0xFF38BDF8);
        } else {
            g.method_49601(x, y, w, h, 0xFF1E2838);
        }

        // Folder Name text truncated to avoid overlap with counter badges!
        String displayTitle = title;
        // Reserves room on the right for the badge and, when deletable, the cross. With w=88 the
        // title may use 56 or 64 px; longer titles are cut to 4 px less and given two dots.
        int maxTitleWidth = w - (canDelete ? 32 : 24);
        if (field_22793.method_1727(displayTitle) > maxTitleWidth) {
            displayTitle = field_22793.method_27523(displayTitle, maxTitleWidth - 4) + "..";
        }
        g.method_51433(field_22793, displayTitle, x + 5, y + (h - 8) / 2, isSelected ? 0xFFFFFFFF : (hover ? 0xFFF0F0F0 : 0xFFA0B0C0), true);

        // Item count badge
        String countStr = String.valueOf(count);
        int countW = field_22793.method_1727(countStr) + 4;
        // The badge is right-aligned, 14 px from the edge when a cross follows and 4 px otherwise.
        // A badge 16 wide on an 88-wide deletable row at x=11 starts at 11+88-16-14 = 69.
        int countX = x + w - countW - (canDelete ? 14 : 4);
        int countY = y + (h - 10) / 2;
        g.method_25294(countX, countY, countX + countW, countY + 10, isSelected ? 0xFF0A3048 : 0xFF17202C);
        g.method_51433(field_22793, countStr, countX + 2, countY + 1, isSelected ? 0xFF38BDF8 : 0xFF64748B, false);

        // Delete Folder 'X' button
        if (canDelete) {
            // The cross's 8x8 hover square at x+w-12, y+4 (for h=16) is the same square
            // method_25402 tests for deletion.
            int delX = x + w - 12;
            int delY = y + (h - 8) / 2;
            boolean delHover = mouseX >= delX && mouseX <= delX + 8 && mouseY >= delY && mouseY <= delY + 8;
            g.method_51433(field_22793, "✕", delX, delY, delHover ? 0xFFFF4444 : 0xFF64748B, false);

            if (delHover) {
                hoveredTooltip = class_2561.method_43470("§cDelete folder: §f" + folderKey);
            }
        }
    }

    /**
     * Counts every stored mob flagged as favourite, whatever the filters. It runs on every frame.
     */
    private int countFavorites() {
        if (storage == null) return 0;
        int c = 0;
        for (class_2487 mob : storage.mobs()) {
            if (mob.method_10577("mobdex_favorite")) c++;
        }
        return c;
    }

    /**
     * Counts stored mobs whose folder string equals folder exactly, so mobs with an empty folder
     * are counted by no custom folder.
     */
    private int countFolderMobs(String folder) {
        if (storage == null) return 0;
        int c = 0;
        for (class_2487 mob : storage.mobs()) {
            if (folder.equals(mob.method_10558("mobdex_folder"))) c++;
        }
        return c;
    }

    /**
     * Draws the current page of displayEntries into a grid of 5 columns and 8 rows of 20 px slots
     * from leftPos+109, topPos+47. Slot i maps to column i%5 and row i/5. With currentPage 1, slot
     * 17 shows entry 57 at gridX+40, gridY+60. Slots past the end of the list stay blank.
     */
    private void renderStorageMobGrid(class_332 g, int mouseX, int mouseY) {
        int gridX = leftPos + 109;
        int gridY = topPos + 47;
        // Grid is 5 columns x 8 rows = 40 items, 20px per slot
        int startIndex = currentPage * 40;

        for (int i = 0; i < 40; i++) {
            int col = i % 5;
            int row = i / 5;
            int slotX = gridX + col * 20;
            int slotY = gridY + row * 20;

            int entryIndex = startIndex + i;
            if (entryIndex < displayEntries.size()) {
                MobEntry entry = displayEntries.get(entryIndex);
                // Selection is compared by storageIndex, so the frame follows the mob even after a
                // rebuild replaces its record.
                boolean isSelected = selectedEntry != null && selectedEntry.storageIndex == entry.storageIndex;

                // Selection glowing frame
                if (isSelected) {
                    g.method_49601(slotX, slotY, 20, 20, 0xFF00E5FF);
                    g.method_25294(slotX + 1, slotY + 1, slotX + 19, slotY + 19, 0x3300E5FF);
                }

                // Render Icon
                class_1799 icon = getMobIcon(entry.entityId);
                // Icons sit 2 px inside the slot. The star, shiny mark and mood glyph are drawn
                // after them, so they overlay the item.
                g.method_51427(icon, slotX + 2, slotY + 2);

                // Favorite star overlay (render after item to draw on top-right)
                if (entry.isFavorite) {
                    g.method_51433(field_22793, "★", slotX + 11, slotY + 1, 0xFFFFD700, true);
                }

                // Shiny overlay
                if (entry.isShiny) {
                    g.method_51433(field_22793, "✨", slotX + 1, slotY + 1, 0xFFFFD700, true);
                }

                // Mood corner indicator (bottom-left corner)
                if (entry.mood != MobdexMood.NORMAL) {
                    // NORMAL mood shows no glyph. Any other mood draws its own icon and colour in
                    // the bottom-left corner.
                    g.method_51433(field_22793, entry.mood.getIcon(), slotX + 1, slotY + 11, entry.mood.getColor(), true);
                }

                // Highlight hover effect and assign tooltip entry
                if (mouseX >= slotX && mouseX < slotX + 20 && mouseY >= slotY && mouseY < slotY + 20) {
                    // Hover uses a half-open range, so two adjacent slots never highlight
                    // together. The hovered slot also supplies hoveredMobEntry for the tooltip
                    // pass.
                    g.method_25294(slotX + 1, slotY + 1, slotX + 19, slotY + 19, 0x44FFFFFF);
                    this.hoveredMobEntry = entry;
                }
            }
        }

        // Draw Empty State
        if (displayEntries.isEmpty()) {
            // The empty state appears whenever the filtered list is empty, even if storage holds
            // mobs. method_25402 hit-tests the View All button at this same rectangle.
            g.method_25300(field_22793, "§7No mobs here", leftPos + 159, gridY + 52, 0x888888);
            int btnX = leftPos + 116;
            int btnY = gridY + 68;
            int btnW = 86;
            int btnH = 16;
            renderTactileButton(g, btnX, btnY, btnW, btnH, "View All", false, false, 0xFF00E5FF, mouseX, mouseY);
        }

        // Draw Pagination (Centered in 106-wide slab: 106 to 212)
        renderPagination(g, leftPos + 106, topPos + 212, 106, mouseX, mouseY);
    }

    /**
     * Places the arrows 4 px in from each end of a 106 px strip. With x=leftPos+106 they sit at
     * leftPos+110 and leftPos+194, the offsets method_25402 tests. Arrows are disabled at the
     * first and last page, and the label is one-based, such as "2 / 3".
     */
    private void renderPagination(class_332 g, int x, int y, int w, int mouseX, int mouseY) {
        // Previous / Next page arrows
        int prevX = x + 4;
        int nextX = x + w - 18;
        int btnW = 14;
        int btnH = 14;

        // With a single page both flags are false, so both arrows are disabled when all entries
        // fit.
        boolean hasPrev = currentPage > 0;
        boolean hasNext = currentPage < totalPages - 1;

        renderTactileButton(g, prevX, y, btnW, btnH, "◀", false, !hasPrev, 0xFF00D2FF, mouseX, mouseY);
        renderTactileButton(g, nextX, y, btnW, btnH, "▶", false, !hasNext, 0xFF00D2FF, mouseX, mouseY);

        String pageStr = String.format("%d / %d", currentPage + 1, totalPages);
        int pageStrWidth = field_22793.method_1727(pageStr);
        g.method_51433(field_22793, pageStr, x + (w - pageStrWidth) / 2, y + 3, 0xFFCBD5E1, true);
    }

    /**
     * Both tabs are drawn every frame with the open one active. Only the open panel is drawn below
     * them, and method_25402 reacts only to that panel's controls.
     */
    private void renderRightPanel(class_332 g, int mouseX, int mouseY) {
        int tabY = topPos + 44;
        int tabInspectX = leftPos + 218;
        int tabUpgradesX = leftPos + 268;
        int tabW = 48;
        int tabH = 13;

        // Inspect Tab
        renderTactileButton(g, tabInspectX, tabY, tabW, tabH, "Inspect", !isHardwareTab, false, !isHardwareTab ? 0xFF00E5FF : 0xFF222C3C, mouseX, mouseY);
        // Upgrades Tab
        renderTactileButton(g, tabUpgradesX, tabY, tabW, tabH, "Upgrades", isHardwareTab, false, isHardwareTab ? 0xFF00E5FF : 0xFF222C3C, mouseX, mouseY);

        if (isHardwareTab) {
            renderHardwareBayPanel(g, mouseX, mouseY);
        } else {
            renderEntityInspectionPanel(g, mouseX, mouseY);
        }
    }

    /**
     * Shows capacity and the six upgrade slots from the local storage copy: RAM, hostile chip and
     * four drives. Clicks here only send requests and leave the local copy untouched, so the bay
     * shows a change only after storage is replaced.
     */
    private void renderHardwareBayPanel(class_332 g, int mouseX, int mouseY) {
        int px = leftPos + 218;
        int py = topPos + 58;
        int pw = 98;
        int ph = 180;

        // Background
        g.method_25294(px, py, px + pw, py + ph, 0xFF0E131C);
        g.method_49601(px, py, pw, ph, 0xFF00E5FF);

        g.method_51433(field_22793, "§b§lHARDWARE BAY", px + 6, py + 5, 0xFF00E5FF, true);

        // Bay Info
        int total = storage != null ? storage.size() : 0;
        int maxCap = storage != null ? storage.getMaxCapacity() : MobdexStorageData.BASE_CAPACITY;
        int ramLevel = storage != null ? storage.getRamLevel() : 0;

        // Capacity Display
        String capText = String.format("§7Cap: %s%d §8/ §f%d", total >= maxCap ? "§c" : "§e", total, maxCap);
        g.method_51433(field_22793, capText, px + 6, py + 16, 0xFFFFFF, false);

        // Capacity progress bar
        int barW = 86;
        int barH = 3;
        g.method_25294(px + 6, py + 26, px + 6 + barW, py + 26 + barH, 0xFF101724);
        // The ratio is clamped to 1 and guarded against a zero capacity. 45 of 64 gives about
        // 0.70, a 60 px fill, and the amber colour because it reaches 0.7. Red starts at 0.95.
        float ratio = Math.min(1.0f, total / (float) Math.max(1, maxCap));
        int fillW = (int) (barW * ratio);
        int meterColor = ratio >= 0.95f ? 0xFFEF4444 : (ratio >= 0.7f ? 0xFFF59E0B : 0xFF00E5FF);
        if (fillW > 0) {
            g.method_25294(px + 6, py + 26, px + 6 + fillW, py + 26 + barH, meterColor);
        }

        g.method_25294(px + 4, py + 31, px + pw - 4, py + 32, 0xFF243042); // Divider

        // 1. RAM Slot (0)
        int ramY = py + 34;
        boolean ramHover = isWithin(mouseX, mouseY, px + 5, ramY, 88, 19);
        String ramItem = storage != null ? storage.getUpgrade(MobdexStorageData.SLOT_RAM) : "";
        boolean hasRam = !ramItem.isEmpty();

        g.method_25294(px + 5, ramY, px + 93, ramY + 19, hasRam ? 0xFF132030 : 0xFF080B10);
        g.method_49601(px + 5, ramY, 88, 19, ramHover ? 0xFF38BDF8 : (hasRam ? 0xFF00E5FF : 0xFF222C3C));

        // Only the two known RAM ids map to an item. Any other non-empty id leaves the stack
        // empty, so the slot shows the placeholder label while its border and tooltip still treat
        // it as filled.
        class_1799 ramStack = class_1799.field_8037;
        if ("mobdex:ram_6mb".equals(ramItem)) {
            ramStack = new class_1799(ModItems.RAM_6MB.get());
        } else if ("mobdex:ram_1mb".equals(ramItem)) {
            ramStack = new class_1799(ModItems.RAM_1MB.get());
        }

        if (!ramStack.method_7960()) {
            g.method_51427(ramStack, px + 6, ramY + 1);
            g.method_51433(field_22793, ramLevel + "MB RAM", px + 26, ramY + 6, 0xFF00E5FF, true);
        } else {
            g.method_51433(field_22793, "§8[+] §aRAM Slot", px + 10, ramY + 6, 0x8899AA, false);
        }

        if (ramHover) {
            hoveredTooltip = class_2561.method_43470(hasRam ? "§a" + ramLevel + "MB RAM Module Installed\n§7Digital Healing & Status Scanner Active\n§cClick to eject to inventory" : "§aRAM Memory Slot (Empty)\n§7Accepts 1MB or 6MB RAM Modules\n§eClick to install from inventory");
        }

        // 2. Hostile Chip Slot (1)
        int chipY = py + 55;
        boolean chipHover = isWithin(mouseX, mouseY, px + 5, chipY, 88, 19);
        String chipItem = storage != null ? storage.getUpgrade(MobdexStorageData.SLOT_HOSTILE_CHIP) : "";
        boolean hasChipSlot = !chipItem.isEmpty();

        g.method_25294(px + 5, chipY, px + 93, chipY + 19, hasChipSlot ? 0xFF24141A : 0xFF080B10);
        g.method_49601(px + 5, chipY, 88, 19, chipHover ? 0xFFF87171 : (hasChipSlot ? 0xFFFF4444 : 0xFF222C3C));

        if (hasChipSlot) {
            g.method_51427(new class_1799(ModItems.HOSTILE_CHIP.get()), px + 6, chipY + 1);
            g.method_51433(field_22793, "Hostile Chip", px + 26, chipY + 6, 0xFFFF4444, true);
        } else {
            g.method_51433(field_22793, "§8[+] §cHostile Chip", px + 10, chipY + 6, 0x8899AA, false);
        }

        if (chipHover) {
            hoveredTooltip = class_2561.method_43470(hasChipSlot ? "§cHostile Capture Chip Installed\n§eHostile mob & boss capturing enabled!\n§cClick to eject to inventory" : "§cHostile Capture Chip Slot (Empty)\n§7Required to capture hostile mobs & bosses\n§eClick to install from inventory");
        }

        // Slots 2-5: Storage Drive Slots
        int driveHeaderY = py + 76;
        g.method_51433(field_22793, "§e§lStorage Drives", px + 6, driveHeaderY, 0xFFFFCC00, false);

        // 2x2 Grid coordinates
        int[][] driveCoords = {
                {px + 5, py + 86}, {px + 50, py + 86},
                {px + 5, py + 120}, {px + 50, py + 120}
        };

        // Drive d uses slot SLOT_STORAGE_1 + d, so the four drive slots must be consecutive
        // indices. The cells form a 2x2 grid of 43x31, with columns 45 px apart and rows 34 px
        // apart.
        for (int d = 0; d < 4; d++) {
            int sIndex = MobdexStorageData.SLOT_STORAGE_1 + d;
            int dx = driveCoords[d][0];
            int dy = driveCoords[d][1];
            boolean dHover = isWithin(mouseX, mouseY, dx, dy, 43, 31);
            String dItem = storage != null ? storage.getUpgrade(sIndex) : "";
            boolean hasDrive = !dItem.isEmpty();

            // A drive counts as removable when there is no storage or canRemoveUpgrade allows it.
            // A locked, filled drive gets a red tint and outline.
            boolean canEject = storage == null || storage.canRemoveUpgrade(sIndex);

            // Drive slot render
            g.method_25294(dx, dy, dx + 43, dy + 31, hasDrive ? (canEject ? 0xFF14202C : 0xFF24151B) : 0xFF080B10);
            int outlineColor;
            if (dHover) {
                outlineColor = canEject ? 0xFF00E5FF : 0xFFEF4444;
            } else if (hasDrive) {
                outlineColor = canEject ? 0xFF226688 : 0xFF662233;
            } else {
                outlineColor = 0xFF1C2430;
            }
            g.method_49601(dx, dy, 43, 31, outlineColor);

            if ("mobdex:ssd_mobdex".equals(dItem)) {
                g.method_51427(new class_1799(ModItems.SSD_MOBDEX.get()), dx + 13, dy + 2);
                g.method_25300(field_22793, "§b+128", dx + 21, dy + 19, 0xFFFFFF);
                if (dHover) {
                    if (canEject) {
                        hoveredTooltip = class_2561.method_43470("§bMobDex SSD Installed\n§a+128 Mob Storage Capacity\n§cClick to eject to inventory");
                    } else {
                        // storage is non-null here because canEject is false only when storage
                        // exists. futureCap is the capacity the bay would have with this slot
                        // emptied.
                        int futureCap = storage.withUpgrade(sIndex, "").getMaxCapacity();
                        hoveredTooltip = class_2561.method_43470("§bMobDex SSD Installed\n§a+128 Mob Storage Capacity\n§c🔒 Locked: Capacity In Use (" + total + "/" + futureCap + " mobs)\n§7Eject or release mobs before removing");
                    }
                }
            } else if ("mobdex:hdd_mobdex".equals(dItem)) {
                g.method_51427(new class_1799(ModItems.HDD_MOBDEX.get()), dx + 13, dy + 2);
                g.method_25300(field_22793, "§a+64", dx + 21, dy + 19, 0xFFFFFF);
                if (dHover) {
                    if (canEject) {
                        hoveredTooltip = class_2561.method_43470("§aMobDex HDD Installed\n§a+64 Mob Storage Capacity\n§cClick to eject to inventory");
                    } else {
                        int futureCap = storage.withUpgrade(sIndex, "").getMaxCapacity();
                        hoveredTooltip = class_2561.method_43470("§aMobDex HDD Installed\n§a+64 Mob Storage Capacity\n§c🔒 Locked: Capacity In Use (" + total + "/" + futureCap + " mobs)\n§7Eject or release mobs before removing");
                    }
                }
            } else {
                g.method_25300(field_22793, "§8+", dx + 21, dy + 6, 0x64748B);
                g.method_25300(field_22793, "§8Slot " + (d + 1), dx + 21, dy + 18, 0x475569);
                if (dHover) {
                    hoveredTooltip = class_2561.method_43470("§7Storage Slot " + (d + 1) + " (Empty)\n§7Accepts HDD (+64) or SSD (+128)\n§eClick to install from inventory");
                }
            }
        }

        g.method_25294(px + 4, py + 155, px + pw - 4, py + 156, 0xFF243042); // Divider

        // Store Mobs Button (Bottom of bay)
        int storeBtnX = px + 6;
        int storeBtnY = py + 159;
        int storeBtnW = 86;
        int storeBtnH = 16;
        // This button and the Store button on the inspection tab send the same insert request.
        renderTactileButton(g, storeBtnX, storeBtnY, storeBtnW, storeBtnH, "📥 Store Capsule", false, false, 0xFF22C55E, mouseX, mouseY);
    }

    /**
     * From top to bottom: a 92x46 preview viewport, the name and stat lines, the stance selector
     * at py+80 and the action rows at py+131. How much detail is shown depends on the installed
     * RAM level.
     */
    private void renderEntityInspectionPanel(class_332 g, int mouseX, int mouseY) {
        int px = leftPos + 218;
        int py = topPos + 58;
        int pw = 98;
        int ph = 180;

        // Background
        g.method_25294(px, py, px + pw, py + ph, 0xFF0E131C);
        g.method_49601(px, py, pw, ph, 0xFF222C3C);

        // 3D Viewport Area (top)
        int vpX = px + 3;
        int vpY = py + 2;
        int vpW = 92;
        int vpH = 46;
        g.method_25294(vpX, vpY, vpX + vpW, vpY + vpH, 0xFF080B10); // Dark viewport bg
        g.method_49601(vpX, vpY, vpW, vpH, 0xFF1C2430);    // Shelf border

        // Render 3D mob
        if (selectedEntry != null) {
            if (cachedEntity != null) {
                // The preview scale is 18 divided by the larger of the entity's two size values,
                // kept within 8 to 30 and truncated: 0.6 gives 30, 2.0 gives 9, and 3.0 gives 6,
                // raised to 8. Sizes of 0.05 or less keep the default 20.
                float maxDim = Math.max(cachedEntity.method_17681(), cachedEntity.method_17682());
                int scale = 20;
                if (maxDim > 0.05f) {
                    scale = (int) Math.min(30, Math.max(8, (18 / maxDim)));
                }
                // The drawing box is the viewport inset by 2 px, and the mouse position is passed
                // along with it.
                class_490.method_2486(g, vpX + 2, vpY + 2, vpX + vpW - 2, vpY + vpH - 2, scale, 0.0f, mouseX, mouseY, cachedEntity);
            } else {
                g.method_25300(field_22793, "§8[No Model]", vpX + vpW / 2, vpY + vpH / 2 - 4, 0x666666);
            }

            // Shiny sparkle indicator overlay in viewport corner
            if (selectedEntry.isShiny) {
                g.method_51433(field_22793, "✨", vpX + 2, vpY + 2, 0xFFFFD700, true);
            }

            // Rarity corner indicator
            String rarName = selectedEntry.rarity.getDisplayName().getString();
            // The rarity label is right-aligned 3 px from the viewport's right edge and uses the
            // rarity's colour.
            g.method_51433(field_22793, rarName, vpX + vpW - field_22793.method_1727(rarName) - 3, vpY + 2, selectedEntry.rarity.getColor(), true);
        } else {
            g.method_25300(field_22793, "§8⌖", vpX + vpW / 2, vpY + 12, 0x64748B);
            g.method_25300(field_22793, "§7No Mob Selected", vpX + vpW / 2, vpY + 24, 0x8899AA);
        }

        // Mob Info Text
        int infoY = py + 50;
        // RAM level gates the detail: 6 or more shows stats plus combat values, 1 to 5 shows stats
        // plus dimension, and 0 shows an install hint.
        int ramLevel = storage != null ? storage.getRamLevel() : 0;

        if (selectedEntry != null) {
            String name = selectedEntry.displayName;
            // Names wider than 90 px are cut to 84 px plus two dots so they stay inside the panel.
            if (field_22793.method_1727(name) > pw - 8) {
                name = field_22793.method_27523(name, pw - 14) + "..";
            }
            g.method_51433(field_22793, name, px + 4, infoY, selectedEntry.rarity.getColor(), true);

            if (ramLevel >= 6) {
                // Full 6MB Info
                String statLine = String.format("§c❤ %.1f §8| §b%s", selectedEntry.health, selectedEntry.category.getDisplayName().getString());
                if (field_22793.method_1727(statLine) > pw - 8) {
                    statLine = field_22793.method_27523(statLine, pw - 12) + "..";
                }
                g.method_51433(field_22793, statLine, px + 4, infoY + 9, 0xFFFFFF, true);

                // Attack is read only when the attribute instance exists and is otherwise 0.0.
                // Without a preview entity, armour falls back to 0.0 and speed to 0.25, so all
                // three values come from these defaults rather than from the stored mob.
                double atk = 0.0;
                if (cachedEntity != null && cachedEntity.method_5996(class_5134.field_23721) != null) {
                    atk = cachedEntity.method_45325(class_5134.field_23721);
                }
                double arm = cachedEntity != null ? cachedEntity.method_6096() : 0.0;
                double spd = (cachedEntity != null && cachedEntity.method_5996(class_5134.field_23719) != null) ? cachedEntity.method_45325(class_5134.field_23719) : 0.25;

                String combatLine = String.format("§6⚔ %.1f §8| §9🛡 %.0f §8| §a⚡ %.2f", atk, arm, spd);
                g.method_51433(field_22793, combatLine, px + 4, infoY + 18, 0xFFFFFF, true);
            } else if (ramLevel >= 1) {
                // Basic Info: Health and Category
                String statLine = String.format("§c❤ %.1f §8| §b%s", selectedEntry.health, selectedEntry.category.getDisplayName().getString());
                if (field_22793.method_1727(statLine) > pw - 8) {
                    statLine = field_22793.method_27523(statLine, pw - 12) + "..";
                }
                g.method_51433(field_22793, statLine, px + 4, infoY + 9, 0xFFFFFF, true);

                String dimLine = "§7Dim: §d" + selectedEntry.dimension.getDisplayName().getString();
                g.method_51433(field_22793, dimLine, px + 4, infoY + 18, 0xFFFFFF, true);
            } else {
                g.method_51433(field_22793, "§7Status: §8[No RAM Module]", px + 4, infoY + 9, 0x8899AA, true);
                g.method_51433(field_22793, "§8Install RAM in Upgrades", px + 4, infoY + 18, 0x667788, true);
            }
        } else {
            g.method_51433(field_22793, "§7Mob Storage", px + 4, infoY, 0x8899AA, true);
            g.method_51433(field_22793, "§8Select to inspect", px + 4, infoY + 10, 0x667788, true);
        }

        g.method_25294(px + 3, py + 78, px + pw - 3, py + 79, 0xFF243042); // Divider

        // Mood Selector
        renderMoodSelector(g, px, py + 80, mouseX, mouseY);

        g.method_25294(px + 3, py + 128, px + pw - 3, py + 129, 0xFF243042); // Divider

        // Action buttons
        renderActionButtons(g, px, py + 131, mouseX, mouseY);
    }

    /**
     * Draws four stance buttons in a 2x2 grid of 44x15 cells, 48 px apart across and 17 px apart
     * down, under a header naming the current stance. Without a selected mob all four are disabled
     * and the stance reads None. The moods array order must match the label and colour arrays and
     * the click order in method_25402.
     */
    private void renderMoodSelector(class_332 g, int px, int py, int mouseX, int mouseY) {
        int startX = px + 3;
        int startY = py;
        boolean hasMob = selectedEntry != null;
        MobdexMood currentMood = hasMob ? selectedEntry.mood : MobdexMood.NORMAL;

        // Title
        String stanceHeader = "§7STANCE: " + (hasMob ? currentMood.getFormattedComponent().getString() : "§8None");
        g.method_51433(field_22793, stanceHeader, startX, startY, 0xFFFFFFFF, true);

        MobdexMood[] moods = new MobdexMood[]{MobdexMood.NORMAL, MobdexMood.PASSIVE, MobdexMood.SENTINEL, MobdexMood.HOSTILE};

        // Labels
        String[] idleLabels = {"○ Norm", "♥ Pass", "◆ Sent", "⚔ Host"};
        String[] activeLabels = {"✔ Norm", "✔ Pass", "✔ Sent", "✔ Host"};
        int[] themeColors = {0xFF94A3B8, 0xFF22C55E, 0xFF00E5FF, 0xFFEF4444};

        int btnW = 44;
        int btnH = 15;

        // 2x2 grid
        // Row 1: x=px+3, y=py+10
        // Row 2: x=px+3, y=py+27
        int[][] positions = {
                {startX, py + 10}, {startX + 48, py + 10},
                {startX, py + 27}, {startX + 48, py + 27}
        };

        for (int i = 0; i < moods.length; i++) {
            MobdexMood m = moods[i];
            int bx = positions[i][0];
            int by = positions[i][1];
            // Only the button for the selected mob's current mood is active, and its label swaps
            // to the check-mark form.
            boolean isSelected = currentMood == m && hasMob;
            boolean hover = hasMob && mouseX >= bx && mouseX <= bx + btnW && mouseY >= by && mouseY <= by + btnH;

            String label = isSelected ? activeLabels[i] : idleLabels[i];
            renderTactileButton(g, bx, by, btnW, btnH, label, isSelected, !hasMob, themeColors[i], mouseX, mouseY);

            if (hover) {
                hoveredTooltip = class_2561.method_43470(m.getFormattedComponent().getString() + "\n" + m.getDescriptionTooltip());
            }
        }
    }

    /**
     * Draws two rows: favourite and move at py, eject and store 18 px lower. All but Store are
     * disabled with no selection; Store stays enabled because inserting needs no selected mob.
     */
    private void renderActionButtons(class_332 g, int px, int py, int mouseX, int mouseY) {
        int startX = px + 3;
        boolean hasMob = selectedEntry != null;
        int row1Y = py;
        int btnW = 44;
        int btnH1 = 15;

        // Row 1: ★ Fav, 📁 Move
        boolean isFav = hasMob && selectedEntry.isFavorite;
        renderTactileButton(g, startX, row1Y, btnW, btnH1, isFav ? "★ Fav" : "☆ Fav", isFav, !hasMob, 0xFFFFD700, mouseX, mouseY);
        if (hasMob && mouseX >= startX && mouseX <= startX + btnW && mouseY >= row1Y && mouseY <= row1Y + btnH1) {
            hoveredTooltip = class_2561.method_43470(isFav ? "§eRemove from Favorites" : "§eAdd to Favorites");
        }

        int folderX = startX + 48;
        renderTactileButton(g, folderX, row1Y, btnW, btnH1, "📁 Move", false, !hasMob, 0xFF38BDF8, mouseX, mouseY);
        if (hasMob && mouseX >= folderX && mouseX <= folderX + btnW && mouseY >= row1Y && mouseY <= row1Y + btnH1) {
            String f = selectedEntry.folder.isEmpty() ? "General" : selectedEntry.folder;
            hoveredTooltip = class_2561.method_43470("§bCurrent Folder: §f" + f + "\n§7Click to move mob to another folder");
        }

        // Row 2: ⏏ Eject, 📥 Store
        int row2Y = py + 18;
        int btnH2 = 16;
        renderTactileButton(g, startX, row2Y, btnW, btnH2, "⏏ Eject", false, !hasMob, 0xFFFF9800, mouseX, mouseY);
        if (hasMob && mouseX >= startX && mouseX <= startX + btnW && mouseY >= row2Y && mouseY <= row2Y + btnH2) {
            hoveredTooltip = class_2561.method_48321("gui.mobdex.eject.tooltip", "§eEject mob to cartridge in inventory\n§7(Requires 1 empty cartridge)");
        }

        int storeX = startX + 48;
        renderTactileButton(g, storeX, row2Y, btnW, btnH2, "📥 Store", false, false, 0xFF00E676, mouseX, mouseY);
        if (mouseX >= storeX && mouseX <= storeX + btnW && mouseY >= row2Y && mouseY <= row2Y + btnH2) {
            hoveredTooltip = class_2561.method_48321("gui.mobdex.insert.tooltip", "§aStore Cartridge\n§7Insert captured mob from inventory into MobDex");
        }

        // Capacity summary counter
        int total = storage != null ? storage.size() : 0;
        int maxCap = storage != null ? storage.getMaxCapacity() : MobdexStorageData.BASE_CAPACITY;
        // Capacity colour is red at or over capacity, gold from 90% of it and yellow below. With a
        // capacity of 64, 58 mobs reach the 57.6 threshold and show gold.
        String capColor = (total >= maxCap) ? "§c" : (total >= maxCap * 0.9 ? "§6" : "§e");
        g.method_25300(field_22793, String.format("§8Cap: %s%d §8/ §f%d", capColor, total, maxCap), px + 49, py + 36, 0x64748B);
    }

    /**
     * Builds the hover card for a grid slot. Name, id, mod, category, dimension, rarity and health
     * always appear; the shiny, stance, folder and favourite lines appear only when they apply.
     */
    private void renderMobTooltip(class_332 g, MobEntry entry, int mouseX, int mouseY) {
        List<class_2561> tooltip = new ArrayList<>();
        tooltip.add(class_2561.method_43470(entry.displayName).method_27695(class_124.field_1065, class_124.field_1067));
        tooltip.add(class_2561.method_43470("§7ID: §b" + entry.entityId));
        tooltip.add(class_2561.method_43470("§7Mod: §f" + entry.modName));
        tooltip.add(class_2561.method_43470("§7Category: §a" + entry.category.getDisplayName().getString()));
        tooltip.add(class_2561.method_43470("§7Dimension: §d" + entry.dimension.getDisplayName().getString()));
        tooltip.add(class_2561.method_43470("§7Rarity: ").method_10852(entry.rarity.getDisplayName()).method_27692(class_124.field_1054));
        tooltip.add(class_2561.method_43470(String.format("§c❤ Health: §f%.1f HP", entry.health)));
        if (entry.isShiny) {
            tooltip.add(class_2561.method_43470("§6✨ Shiny Variant").method_27695(class_124.field_1065, class_124.field_1067));
        }

        if (entry.mood != MobdexMood.NORMAL) {
            tooltip.add(class_2561.method_43470("§7Stance: ").method_10852(entry.mood.getFormattedComponent()));
        }
        if (!entry.folder.isEmpty()) {
            tooltip.add(class_2561.method_43470("§6📁 Folder: §e" + entry.folder));
        }
        if (entry.isFavorite) {
            tooltip.add(class_2561.method_43470("§e★ Marked as Favorite"));
        }
        tooltip.add(class_2561.method_43470("§8Click to inspect").method_27692(class_124.field_1056));

        // A capsule preview component is attached only when the tag exists and method_33133
        // reports false for it.
        Optional<class_5632> tooltipComp = (entry != null && entry.mobTag != null && !entry.mobTag.method_33133())
                ? Optional.of(new MobCapsuleTooltipComponent(entry.mobTag))
                : Optional.empty();

        g.method_51437(field_22793, tooltip, tooltipComp, mouseX, mouseY);
    }

    /**
     * Dims the whole screen with a translucent black fill, then draws a centred 172x88 panel with
     * the name box and two buttons. method_25402 recomputes the button rectangles with the same
     * numbers, so both places must change together.
     */
    private void renderCreateFolderModal(class_332 g, int mouseX, int mouseY, float partialTick) {
        // Overdraw background
        g.method_25294(0, 0, this.field_22789, this.field_22790, 0xCC000000);
        g.method_51452();

        int modalW = 172;
        int modalH = 88;
        int modalX = (this.field_22789 - modalW) / 2;
        int modalY = (this.field_22790 - modalH) / 2;

        // Modal Shadow/Panel
        g.method_25294(modalX, modalY, modalX + modalW, modalY + modalH, 0xFF0D1420);
        g.method_49601(modalX, modalY, modalW, modalH, 0xFF00E5FF);
        g.method_25294(modalX + 1, modalY + 1, modalX + modalW - 1, modalY + 3, 0xFF00E5FF); // Tactile top bar

        g.method_51433(field_22793, "§b§lCreate New Folder", modalX + 12, modalY + 10, 0xFFFFFF, true);

        // Custom Box background
        int boxX = modalX + 12;
        int boxY = modalY + 28;
        int boxW = modalW - 24;
        int boxH = 20;
        g.method_25294(boxX, boxY, boxX + boxW, boxY + boxH, 0xFF06090F);
        boolean boxFocused = newFolderBox != null && newFolderBox.method_25370();
        g.method_49601(boxX, boxY, boxW, boxH, boxFocused ? 0xFF00E5FF : 0xFF243244);

        if (newFolderBox != null) {
            // Repositions the name box every frame to sit inside the drawn frame: 4 px in, 5 px
            // down, and 8 px narrower than the 148 px box. This overrides the geometry from
            // method_25426 and follows changes in screen size.
            newFolderBox.method_46421(boxX + 4);
            newFolderBox.method_46419(boxY + 5);
            newFolderBox.method_25358(boxW - 8);
            newFolderBox.method_53533(10);
            newFolderBox.method_1862(true);
            newFolderBox.method_25394(g, mouseX, mouseY, partialTick);
        }

        // Create Button
        int btnW = 68;
        int btnH = 18;
        int btnY = modalY + 58;
        int confirmX = modalX + 12;
        renderTactileButton(g, confirmX, btnY, btnW, btnH, "Create", false, false, 0xFF00E676, mouseX, mouseY);

        // Cancel Button
        int cancelX = modalX + modalW - btnW - 12;
        renderTactileButton(g, cancelX, btnY, btnW, btnH, "Cancel", false, false, 0xFFFF4444, mouseX, mouseY);
        g.method_51452();
    }

    /**
     * Lists General followed by every custom folder in 16 px rows, anchored so its bottom sits at
     * topPos+189, the top of the Move button row. Height is 16 per option plus 4, so three options
     * give 52 and a top at topPos+137. A list taller than 143 px is pinned at topPos+46 and
     * extends downward instead.
     */
    private void renderMoveFolderDropdown(class_332 g, int mouseX, int mouseY) {
        int dropX = leftPos + 218;
        int dropW = 98;

        List<String> options = new ArrayList<>();
        options.add("General (No Folder)");
        if (storage != null) {
            options.addAll(storage.customFolders());
        }

        int dropH = options.size() * 16 + 4;
        int dropY = topPos + 189 - dropH;
        if (dropY < topPos + 46) {
            dropY = topPos + 46;
        }

        g.method_25294(dropX, dropY, dropX + dropW, dropY + dropH, 0xFF101622);
        g.method_49601(dropX, dropY, dropW, dropH, 0xFF00E5FF);
        g.method_25294(dropX + 1, dropY + 1, dropX + dropW - 1, dropY + 2, 0xFF00E5FF); // Top highlight strip

        for (int i = 0; i < options.size(); i++) {
            String opt = options.get(i);
            int itemY = dropY + 2 + i * 16;
            boolean hover = mouseX >= dropX && mouseX <= dropX + dropW && mouseY >= itemY && mouseY <= itemY + 16;

            if (hover) {
                g.method_25294(dropX + 1, itemY, dropX + dropW - 1, itemY + 16, 0xFF1E2D42); // Hover slab
            }

            String display = (i == 0 ? "📁 " : "📂 ") + opt;
            // Option labels wider than 90 px are cut to 84 px plus two dots.
            if (field_22793.method_1727(display) > dropW - 8) {
                display = field_22793.method_27523(display, dropW - 14) + "..";
            }
            g.method_51433(field_22793, display, dropX + 4, itemY + 4, hover ? 0xFFFFFFFF : 0xFFCBD5E1, true);
        }
    }

    // ===========================
    // HELPERS & EVENTS
    // ===========================

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Handles only the left and right buttons, in strict priority. The folder modal comes
        // first, then the move dropdown, then close, reset and filter buttons (either button),
        // then the left-only sidebar, grid, pager, tabs and panel controls. Each branch returns
        // true at its first hit, so an open popup blocks everything behind it.
        if (button == 0 || button == 1) {
            // 1. Popup Create Folder Menu Handling
            if (isCreatingFolder) {
                // Right clicks are swallowed while the modal is open, so they neither close it nor
                // reach controls underneath.
                if (button != 0) return true;

                // Repeats the geometry of renderCreateFolderModal exactly: Create sits at
                // modalX+12 and Cancel at modalX+92 on the 172 px modal.
                int modalW = 172;
                int modalH = 88;
                int modalX = (this.field_22789 - modalW) / 2;
                int modalY = (this.field_22790 - modalH) / 2;

                // Create button
                int btnW = 68;
                int btnH = 18;
                int btnY = modalY + 58;
                int confirmX = modalX + 12;
                if (mouseX >= confirmX && mouseX <= confirmX + btnW && mouseY >= btnY && mouseY <= btnY + btnH) {
                    playClickSound();
                    confirmCreateFolder();
                    return true;
                }

                // Cancel button
                int cancelX = modalX + modalW - btnW - 12;
                if (mouseX >= cancelX && mouseX <= cancelX + btnW && mouseY >= btnY && mouseY <= btnY + btnH) {
                    playClickSound();
                    isCreatingFolder = false;
                    newFolderBox.method_1862(false);
                    return true;
                }

                // Forward other clicks to the folder name input box
                if (newFolderBox != null) {
                    // Any other click is passed to the name box and then consumed, so nothing
                    // behind the modal reacts.
                    newFolderBox.method_25402(mouseX, mouseY, button);
                }
                return true;
            }

            // 2. Popup Folder Selection Dropdown Handling
            if (isSelectingMoveFolder) {
                if (button != 0) {
                    isSelectingMoveFolder = false; // Right click closes dropdown
                    return true;
                }

                // The option list and its position are rebuilt the same way as in
                // renderMoveFolderDropdown, so each row tested here lines up with the row drawn
                // there.
                int dropX = this.leftPos + 218;
                int dropW = 98;
                List<String> options = new ArrayList<>();
                options.add("General (No Folder)");
                if (storage != null) {
                    options.addAll(storage.customFolders());
                }

                int dropH = options.size() * 16 + 4;
                int dropY = topPos + 189 - dropH;
                if (dropY < topPos + 46) {
                    dropY = topPos + 46;
                }

                for (int i = 0; i < options.size(); i++) {
                    int itemY = dropY + 2 + i * 16;
                    if (mouseX >= dropX && mouseX <= dropX + dropW && mouseY >= itemY && mouseY <= itemY + 16) {
                        playClickSound();
                        // Row 0 is General and sends an empty folder name; every other row sends
                        // that folder's name.
                        String chosen = i == 0 ? "" : options.get(i);

                        // The same storageIndex goes both to the server and to the local
                        // withMobFolder, so both edit the same mob.
                        if (selectedEntry != null && selectedEntry.storageIndex >= 0) {
                            // Sync via Network Payload
                            PacketDistributor.sendToServer(new MobdexActionPayload(
                                    hand == class_1268.field_5808,
                                    MobdexActionPayload.ACTION_SET_MOB_FOLDER,
                                    selectedEntry.storageIndex,
                                    chosen
                            ));
                            // Perform instant local UI update
                            if (storage != null) {
                                // After the local folder change, rebuildDisplayList may drop the
                                // mob from view if the current folder filter no longer matches it.
                                // The selection then moves to the first visible entry.
                                storage = storage.withMobFolder(selectedEntry.storageIndex, chosen);
                                rebuildDisplayList();
                            }
                        }
                        isSelectingMoveFolder = false;
                        return true;
                    }
                }
                isSelectingMoveFolder = false; // Close dropdown if clicked elsewhere
                return true;
            }

            // 3. Main Modal Checks
            // Close Button
            int closeX = this.leftPos + this.imageWidth - 17;
            int closeY = topPos + 6;
            int closeSize = 12;
            // Close reacts only to a left click; a right click there continues to the checks
            // below.
            if (button == 0 && mouseX >= closeX && mouseX <= closeX + closeSize && mouseY >= closeY && mouseY <= closeY + closeSize) {
                method_25419();
                return true;
            }

            // Tactical Filter Reset Button
            int barY = topPos + 24;
            // Reset clears the four filters and the search text but leaves the selected folder and
            // the sidebar scroll as they are.
            if (button == 0 && isWithin(mouseX, mouseY, this.leftPos + 302, barY, 14, 16)) {
                // Reset all active filters across the interface
                categoryFilter = MobdexEntityHelper.CategoryFilter.ALL;
                selectedMod = "all";
                dimensionFilter = MobdexEntityHelper.DimensionFilter.ALL;
                rarityFilter = MobdexEntityHelper.RarityFilter.ALL;
                if (searchBox != null) {
                    searchBox.method_1852("");
                }
                currentPage = 0;
                rebuildDisplayList();
                return true;
            }

            // Filter Buttons
            if (isWithin(mouseX, mouseY, this.leftPos + 106, barY, 47, 16)) {
                // A right click resets this filter to ALL; a left click moves to the next value
                // through cycleCategory. The same pattern repeats for mod, dimension and rarity.
                if (button == 1) categoryFilter = MobdexEntityHelper.CategoryFilter.ALL;
                else cycleCategory();
                currentPage = 0;
                rebuildDisplayList();
                return true;
            }
            if (isWithin(mouseX, mouseY, this.leftPos + 155, barY, 47, 16)) {
                if (button == 1) selectedMod = "all";
                else cycleMod();
                currentPage = 0;
                rebuildDisplayList();
                return true;
            }
            if (isWithin(mouseX, mouseY, this.leftPos + 204, barY, 47, 16)) {
                if (button == 1) dimensionFilter = MobdexEntityHelper.DimensionFilter.ALL;
                else cycleDimension();
                currentPage = 0;
                rebuildDisplayList();
                return true;
            }
            if (isWithin(mouseX, mouseY, this.leftPos + 253, barY, 47, 16)) {
                if (button == 1) rarityFilter = MobdexEntityHelper.RarityFilter.ALL;
                else cycleRarity();
                currentPage = 0;
                rebuildDisplayList();
                return true;
            }

            // Folders Sidebar interactions (left click only)
            if (button != 0) return super.method_25402(mouseX, mouseY, button);
            // Only left clicks get past this point. The sidebar constants mirror
            // renderFoldersSidebar: x=leftPos+8, y=topPos+44, 94 wide and 196 high.
            int sx = this.leftPos + 8;
            int sy = topPos + 44;
            int sw = 94;
            int sh = 196;

            // 0. Add Folder button click
            int newBtnY = sy + sh - 19;
            // Opening the modal clears any earlier name and gives the box focus, so typing goes
            // straight into it.
            if (isWithin(mouseX, mouseY, sx + 3, newBtnY, sw - 6, 16)) {
                isCreatingFolder = true;
                newFolderBox.method_1852("");
                newFolderBox.method_1862(true);
                this.method_25395(newFolderBox);
                return true;
            }

            // 1. All / Favorites
            int itemY = sy + 21;
            // Row positions repeat the sidebar layout: All at sy+21, Favorites 18 px below it, and
            // custom folders from sy+58.
            int itemH = 16;
            if (isWithin(mouseX, mouseY, sx + 3, itemY, sw - 6, itemH)) {
                selectedFolder = "all";
                currentPage = 0;
                rebuildDisplayList();
                return true;
            }
            itemY += itemH + 2;
            if (isWithin(mouseX, mouseY, sx + 3, itemY, sw - 6, itemH)) {
                selectedFolder = "favorites";
                currentPage = 0;
                rebuildDisplayList();
                return true;
            }
            itemY += itemH + 3;

            // 2. Custom Folders (and check 'X' deletion button clicks)
            List<String> folders = storage != null ? storage.customFolders() : List.of();
            // Walks the same visible custom rows as the render loop, starting at
            // folderScrollOffset and using the same cut-off, so off-screen folders cannot be
            // clicked.
            for (int idx = folderScrollOffset; idx < folders.size(); idx++) {
                String folder = folders.get(idx);
                if (itemY + itemH > sy + sh - 22) break;

                // 'X' button at the right
                int delX = sx + 3 + sw - 6 - 12;
                // The cross is checked before the row, so a click on it deletes the folder instead
                // of opening it. The request carries -1 as its index because it targets a folder,
                // not a mob.
                if (isWithin(mouseX, mouseY, delX, itemY + 4, 8, 8)) {
                    // Sync folder removal via packet
                    PacketDistributor.sendToServer(new MobdexActionPayload(
                            hand == class_1268.field_5808,
                            MobdexActionPayload.ACTION_DELETE_FOLDER,
                            -1,
                            folder
                    ));
                    // Local Update
                    if (storage != null) {
                        // The folder is removed locally before the selected-folder check, and the
                        // list is rebuilt after both, so the view never filters by a folder that
                        // no longer exists.
                        storage = storage.withRemovedFolder(folder);
                        if (selectedFolder.equals(folder)) selectedFolder = "all";
                        rebuildDisplayList();
                    }
                    return true;
                }

                // Clicked the folder to jump into it
                if (isWithin(mouseX, mouseY, sx + 3, itemY, sw - 6, itemH)) {
                    selectedFolder = folder;
                    currentPage = 0;
                    rebuildDisplayList();
                    return true;
                }

                itemY += itemH + 2;
            }

            // Storage Mob Grid click check
            int gridX = this.leftPos + 109;
            int gridY = topPos + 47;
            int startIndex = currentPage * 40;
            // Clicks test the same 40 slots as the drawn grid. A click on an empty slot past the
            // end of the list falls through to the later checks.
            for (int i = 0; i < 40; i++) {
                int col = i % 5;
                int row = i / 5;
                int slotX = gridX + col * 20;
                int slotY = gridY + row * 20;

                int entryIndex = startIndex + i;
                if (isWithin(mouseX, mouseY, slotX, slotY, 20, 20)) {
                    if (entryIndex < displayEntries.size()) {
                        selectEntry(displayEntries.get(entryIndex));
                        return true;
                    }
                }
            }

            // View All button check
            if (displayEntries.isEmpty() && isWithin(mouseX, mouseY, this.leftPos + 116, gridY + 68, 86, 16)) {
                // View All exists only while the filtered list is empty. Unlike the reset button,
                // it also returns the folder to All.
                selectedFolder = "all";
                categoryFilter = MobdexEntityHelper.CategoryFilter.ALL;
                dimensionFilter = MobdexEntityHelper.DimensionFilter.ALL;
                rarityFilter = MobdexEntityHelper.RarityFilter.ALL;
                selectedMod = "all";
                searchBox.method_1852("");
                currentPage = 0;
                rebuildDisplayList();
                return true;
            }

            // Pagination checks
            int pageY = topPos + 212;
            // Page clicks only move currentPage. displayEntries stays the same, and the grid draws
            // the new slice on the next frame. Each arrow reacts only when its target page exists.
            if (currentPage > 0 && isWithin(mouseX, mouseY, this.leftPos + 110, pageY, 14, 14)) {
                playClickSound();
                currentPage--;
                return true;
            }
            if (currentPage < totalPages - 1 && isWithin(mouseX, mouseY, this.leftPos + 194, pageY, 14, 14)) {
                playClickSound();
                currentPage++;
                return true;
            }

            // Right Panel Tab switches
            int tabInspectX = this.leftPos + 218;
            int tabUpgradesX = this.leftPos + 268;
            int tabY = topPos + 44;
            int tabW = 48;
            int tabH = 13;

            // Tab clicks are consumed even when the tab is already open, but the sound plays only
            // on an actual switch.
            if (isWithin(mouseX, mouseY, tabInspectX, tabY, tabW, tabH)) {
                if (isHardwareTab) {
                    playClickSound();
                    isHardwareTab = false;
                }
                return true;
            }
            if (isWithin(mouseX, mouseY, tabUpgradesX, tabY, tabW, tabH)) {
                if (!isHardwareTab) {
                    playClickSound();
                    isHardwareTab = true;
                }
                return true;
            }

            // Hardware Bay interactions
            int px = this.leftPos + 218;
            int py = topPos + 58;
            // Panel interactions depend on the open tab, matching what renderRightPanel draws this
            // frame.
            if (isHardwareTab) {
                // 1. RAM Slot Click
                int ramY = py + 34;
                if (isWithin(mouseX, mouseY, px + 5, ramY, 88, 19)) {
                    playClickSound();
                    String curRam = storage != null ? storage.getUpgrade(MobdexStorageData.SLOT_RAM) : "";
                    // Install or eject is decided from the local copy: an empty slot requests an
                    // install, a filled one requests an eject. The server receives only the slot,
                    // the direction and the hand flag.
                    boolean isInstall = curRam.isEmpty();
                    PacketDistributor.sendToServer(new MobdexUpgradePayload(MobdexStorageData.SLOT_RAM, isInstall, hand == class_1268.field_5808));
                    return true;
                }

                // 2. Hostile Chip Slot Click
                int chipY = py + 55;
                if (isWithin(mouseX, mouseY, px + 5, chipY, 88, 19)) {
                    playClickSound();
                    String curChip = storage != null ? storage.getUpgrade(MobdexStorageData.SLOT_HOSTILE_CHIP) : "";
                    boolean isInstall = curChip.isEmpty();
                    PacketDistributor.sendToServer(new MobdexUpgradePayload(MobdexStorageData.SLOT_HOSTILE_CHIP, isInstall, hand == class_1268.field_5808));
                    return true;
                }

                // 3. Storage Drive Slots Click coordinates
                int[][] driveCoords = {
                        {px + 5, py + 86}, {px + 50, py + 86},
                        {px + 5, py + 120}, {px + 50, py + 120}
                };
                for (int d = 0; d < 4; d++) {
                    int sIndex = MobdexStorageData.SLOT_STORAGE_1 + d;
                    int dx = driveCoords[d][0];
                    int dy = driveCoords[d][1];
                    if (isWithin(mouseX, mouseY, dx, dy, 43, 31)) {
                        String curDrive = storage != null ? storage.getUpgrade(sIndex) : "";
                        boolean isInstall = curDrive.isEmpty();

                        // Prevent removal if capacity reduced and items stored exceed allowed capacity
                        if (!isInstall && storage != null && !storage.canRemoveUpgrade(sIndex)) {
                            // A drive whose removal would leave less capacity than the number of
                            // stored mobs is refused here. A message naming both numbers and a
                            // sound are played for the player, and no request or click sound
                            // follows.
                            int futureCap = storage.withUpgrade(sIndex, "").getMaxCapacity();
                            if (field_22787 != null && field_22787.field_1724 != null) {
                                field_22787.field_1724.method_7353(class_2561.method_48322("message.mobdex.cannot_remove_drive", "§c[MobDex] Cannot eject drive! Stored mobs (%s) exceed resulting capacity (%s).", storage.size(), futureCap), true);
                                field_22787.field_1724.method_5783(class_3417.field_14701, 1.0f, 1.0f);
                            }
                            return true;
                        }

                        playClickSound();
                        // Installing into an empty drive slot and ejecting a removable drive go
                        // through the same request, told apart by isInstall.
                        PacketDistributor.sendToServer(new MobdexUpgradePayload(sIndex, isInstall, hand == class_1268.field_5808));
                        return true;
                    }
                }

                // 4. Bottom Store Mobs Button
                int storeBtnX = px + 6;
                int storeBtnY = py + 159;
                int storeBtnW = 86;
                int storeBtnH = 16;
                if (isWithin(mouseX, mouseY, storeBtnX, storeBtnY, storeBtnW, storeBtnH)) {
                    playClickSound();
                    // Sends the same insert request as the Store button on the inspection tab.
                    PacketDistributor.sendToServer(new InsertCapsulePayload(hand == class_1268.field_5808));
                    return true;
                }
            } else {
                // Entity Inspector Tab interactions
                int startPanelX = px + 3;
                int btnW = 44;

                // Mood, favourite, move and eject need a selected mob with a non-negative index.
                // Without one, only the Store button below can react.
                if (selectedEntry != null && selectedEntry.storageIndex >= 0) {
                    // Mood Button Clicks
                    int moodY = py + 80;
                    // Positions repeat renderMoodSelector, which is called with py+80. The moods
                    // array must keep the same order, so each click picks the mood drawn at that
                    // spot.
                    int[][] moodPositions = {
                            {startPanelX, moodY + 10}, {startPanelX + 48, moodY + 10},
                            {startPanelX, moodY + 27}, {startPanelX + 48, moodY + 27}
                    };
                    MobdexMood[] moods = {MobdexMood.NORMAL, MobdexMood.PASSIVE, MobdexMood.SENTINEL, MobdexMood.HOSTILE};

                    for (int m = 0; m < moods.length; m++) {
                        int bx = moodPositions[m][0];
                        int by = moodPositions[m][1];
                        if (isWithin(mouseX, mouseY, bx, by, btnW, 15)) {
                            playClickSound();
                            MobdexMood chosenMood = moods[m];
                            // Instant UI update via record copy
                            selectedEntry = selectedEntry.withMood(chosenMood);
                            // Send modification packet
                            PacketDistributor.sendToServer(new MobdexActionPayload(
                                    hand == class_1268.field_5808,
                                    MobdexActionPayload.ACTION_SET_MOB_MOOD,
                                    selectedEntry.storageIndex,
                                    chosenMood.getId()
                            ));
                            // The local storage copy is updated in the same way and the list is
                            // rebuilt, so the grid glyph and stance header show the new mood
                            // without waiting for the server.
                            if (storage != null) {
                                storage = storage.withMobMood(selectedEntry.storageIndex, chosenMood.getId());
                                rebuildDisplayList();
                            }
                            return true;
                        }
                    }

                    // Favorite Button Clicks
                    int actionRow1Y = py + 131;
                    if (isWithin(mouseX, mouseY, startPanelX, actionRow1Y, btnW, 15)) {
                        playClickSound();
                        // Toggling favourite sends no new value. The server toggles its own
                        // copy, while the local copy is set to !isFavorite. They agree only while
                        // both start from the same state.
                        boolean newFav = !selectedEntry.isFavorite;
                        selectedEntry = selectedEntry.withFavorite(newFav);
                        PacketDistributor.sendToServer(new MobdexActionPayload(
                                hand == class_1268.field_5808,
                                MobdexActionPayload.ACTION_TOGGLE_FAVORITE,
                                selectedEntry.storageIndex,
                                ""
                        ));
                        if (storage != null) {
                            storage = storage.withMobFavorite(selectedEntry.storageIndex, newFav);
                            rebuildDisplayList();
                        }
                        return true;
                    }

                    // Move Button Clicks
                    int folderBtnX = startPanelX + 48;
                    // Move toggles the dropdown. Once it is open, the next click goes to the
                    // dropdown branch above, which closes it.
                    if (isWithin(mouseX, mouseY, folderBtnX, actionRow1Y, btnW, 15)) {
                        playClickSound();
                        isSelectingMoveFolder = !isSelectingMoveFolder;
                        return true;
                    }

                    // Eject Button Clicks
                    int actionRow2Y = actionRow1Y + 18;
                    if (isWithin(mouseX, mouseY, startPanelX, actionRow2Y, btnW, 16)) {
                        playClickSound();
                        // Sends the release request and removes the mob locally at once.
                        // rebuildDisplayList then picks the selection again, because the old index
                        // may now belong to another mob or no longer exist.
                        PacketDistributor.sendToServer(new ReleaseMobPayload(hand == class_1268.field_5808, selectedEntry.storageIndex));
                        if (storage != null) {
                            storage = storage.withRemovedMob(selectedEntry.storageIndex);
                            rebuildDisplayList();
                        }
                        return true;
                    }
                }

                // Store Button Clicks (always)
                int actionRow2Y = py + 131 + 18;
                int storeBtnX = startPanelX + 48;
                // Store is tested outside the selection check, so it works with nothing selected,
                // matching its always-enabled drawing.
                if (isWithin(mouseX, mouseY, storeBtnX, actionRow2Y, 44, 16)) {
                    playClickSound();
                    PacketDistributor.sendToServer(new InsertCapsulePayload(hand == class_1268.field_5808));
                    return true;
                }
            }
        }
        // Other buttons, and left or right clicks that hit none of the controls above, go to the
        // base class handler.
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Inclusive on all four edges, so a hit box is w+1 by h+1 pixels: x=10 with w=14 accepts 10
     * through 24. Every click test and several hover tests rely on this same rule.
     */
    private boolean isWithin(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    /**
     * Sends a create request for the trimmed name, adds the folder locally and switches the view
     * to it. A blank or whitespace-only name sends nothing. In every case the modal closes and the
     * box is hidden.
     */
    private void confirmCreateFolder() {
        String folderName = newFolderBox.method_1882().trim();
        if (!folderName.isEmpty()) {
            // Sync folder addition via Packet
            PacketDistributor.sendToServer(new MobdexActionPayload(
                    hand == class_1268.field_5808,
                    MobdexActionPayload.ACTION_CREATE_FOLDER,
                    -1,
                    folderName
            ));
            // UI Sync
            if (storage != null) {
                storage = storage.withAddedFolder(folderName);
                selectedFolder = folderName;
                currentPage = 0;
                rebuildDisplayList();
            }
        }
        isCreatingFolder = false;
        newFolderBox.method_1862(false);
    }

    /**
     * Steps to the next constant in declaration order and wraps from the last back to the first,
     * then returns to page 0 and refilters. cycleDimension and cycleRarity work the same way on
     * their enums.
     */
    private void cycleCategory() {
        MobdexEntityHelper.CategoryFilter[] vals = MobdexEntityHelper.CategoryFilter.values();
        categoryFilter = vals[(categoryFilter.ordinal() + 1) % vals.length];
        currentPage = 0;
        rebuildDisplayList();
    }

    private void cycleDimension() {
        MobdexEntityHelper.DimensionFilter[] vals = MobdexEntityHelper.DimensionFilter.values();
        dimensionFilter = vals[(dimensionFilter.ordinal() + 1) % vals.length];
        currentPage = 0;
        rebuildDisplayList();
    }

    private void cycleRarity() {
        MobdexEntityHelper.RarityFilter[] vals = MobdexEntityHelper.RarityFilter.values();
        rarityFilter = vals[(rarityFilter.ordinal() + 1) % vals.length];
        currentPage = 0;
        rebuildDisplayList();
    }

    /**
     * Builds the choices from "all", "minecraft" and every namespace in storage, sorted
     * alphabetically by the TreeSet, and advances one step with wrap-around. If selectedMod is no
     * longer present, indexOf gives -1 and the next index is 0, the first name in sorted order.
     * With "all", "minecraft" and "zeta", the cycle runs all, minecraft, zeta, all.
     */
    private void cycleMod() {
        Set<String> mods = new TreeSet<>();
        mods.add("all");
        mods.add("minecraft");
        if (storage != null) {
            for (class_2487 mob : storage.mobs()) {
                class_2960 loc = class_2960.method_12829(mob.method_10558("id"));
                if (loc != null) {
                    mods.add(loc.method_12836());
                }
            }
        }
        List<String> modList = new ArrayList<>(mods);
        int curIdx = modList.indexOf(selectedMod);
        int nextIdx = (curIdx + 1) % modList.size();
        selectedMod = modList.get(nextIdx);
        currentPage = 0;
        rebuildDisplayList();
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // While a popup is open, wheel events are consumed so nothing behind it scrolls.
        if (isCreatingFolder || isSelectingMoveFolder) return true;

        // Folder Sidebar List Scrolling
        if (isWithin(mouseX, mouseY, leftPos + 8, topPos + 44, 94, 196)) {
            // With the sidebar's height, 6 custom folders fit, so scrolling stops once the
            // last one is visible. For example, 8 folders allow an offset up to 2.
            int maxScroll = storage != null ? Math.max(0, storage.customFolders().size() - 6) : 0;
            if (scrollY < 0 && folderScrollOffset < maxScroll) {
                folderScrollOffset++;
                return true;
            }
            if (scrollY > 0 && folderScrollOffset > 0) {
                folderScrollOffset--;
                return true;
            }
            // Scrolls inside the sidebar are consumed even at either end, so they never turn the
            // mob page.
            return true;
        }

        // Mob Page Scrolling
        if (scrollY < 0) {
            // Elsewhere, scrolling down moves to the next page and scrolling up to the previous
            // one. At either end the event goes to the base handler.
            if (currentPage < totalPages - 1) {
                currentPage++;
                return true;
            }
        } else if (scrollY > 0) {
            if (currentPage > 0) {
                currentPage--;
                return true;
            }
        }

        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Enter and Escape are intercepted only while the modal is open. Enter confirms with the
        // same rules as the Create button, and Escape closes without creating. Every other key
        // goes to the base handler.
        if (isCreatingFolder) {
            if (keyCode == 257) { // Enter
                confirmCreateFolder();
                return true;
            }
            if (keyCode == 256) { // Escape
                isCreatingFolder = false;
                newFolderBox.method_1862(false);
                return true;
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Picks the grid icon. First comes the item class_1826.method_8019 returns for the type, if
     * any. Next, fixed items are chosen for registry paths containing certain substrings, checked
     * in order so the first match wins; a path such as "wither_skeleton" also contains "wither".
     * Anything else falls back to the mob capsule, including ids that resolve to no type.
     */
    private class_1799 getMobIcon(String entityId) {
        Optional<class_1299<?>> typeOpt = class_1299.method_5898(entityId);
        if (typeOpt.isPresent()) {
            class_1299<?> type = typeOpt.get();
            class_1826 egg = class_1826.method_8019(type);
            if (egg != null) return new class_1799(egg);
            class_2960 key = class_7923.field_41177.method_10221(type);
            if (key != null) {
                String path = key.method_12832();
                if (path.contains("iron_golem")) return new class_1799(class_1802.field_8773);
                if (path.contains("snow_golem")) return new class_1799(class_1802.field_8543);
                if (path.contains("wither")) return new class_1799(class_1802.field_8137);
                if (path.contains("dragon")) return new class_1799(class_1802.field_8712);
                if (path.contains("warden")) return new class_1799(class_1802.field_38746);
            }
        }
        return new class_1799(ModItems.MOB_CAPSULE.get());
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
