/*
 * Checks the tooltip text of the mod's items, the capsule card drawn after a hovered tooltip, the
 * creative tab's contents and order, and the Forge event that registers the card factory. The
 * lines helper turns an item's tooltip into plain strings, so § formatting codes stay in them and
 * each expectation compares them literally. The card check draws into a 480 by 270 frame and reads
 * back both the texts drawn and one pixel.
 */
package net.mcreator.mobdex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.impl.StandInGame;
import net.mcreator.mobdex.client.event.ModClientEvents;
import net.mcreator.mobdex.client.tooltip.ClientMobCapsuleTooltipComponent;
import net.mcreator.mobdex.data.MobdexStorageData;
import net.mcreator.mobdex.init.ModDataComponents;
import net.mcreator.mobdex.init.ModItems;
import net.mcreator.mobdex.item.tooltip.MobCapsuleTooltipComponent;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_7923;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import org.junit.jupiter.api.Test;

/** Jobs 11, 12 and 19: item tooltips and the capsule card, the creative tab, the Forge tooltip factory. */
class TooltipTest {

    /**
     * Asks the stack's own item to fill the list with DEFAULT and BASIC, then keeps getString of
     * each line in order.
     */
    static List<String> lines(class_1799 stack) {
        List<class_2561> out = new ArrayList<>();
        stack.method_7909().method_7851(stack, class_1792.class_9635.DEFAULT, out, class_1836.BASIC);
        return out.stream().map(class_2561::getString).toList();
    }

    @Test
    void job11_tooltipsAndTheCapsuleCard() {
        StandInGame g = StandInGame.start();
        // The wolf is RARE, shiny and in the "sentinel" mood, so the rarity, shiny and stance
        // lines all appear below.
        class_2487 wolf = ScreenDex.mob("minecraft:wolf", "RARE", "minecraft:overworld");
        wolf.method_10556("mobdex_is_shiny", true);
        wolf.method_10582("mobdex_mood", "sentinel");
        class_1799 dex = new class_1799(ModItems.MOBDEX.get());
        // One mob, no folders, and three upgrades. The capacity of 192 is the 64 base plus 128
        // from the SSD (see the upgrade tests); the chip gives the hostile line and ram_1mb gives
        // "1 MB RAM".
        dex.method_57379(ModDataComponents.MOBDEX_STORAGE.get(), new MobdexStorageData(List.of(wolf), List.of(),
                List.of("mobdex:ram_1mb", "mobdex:hostile_chip", "mobdex:ssd_mobdex")));
        assertEquals(List.of("§7Capacity: §e1 §7/ §f192", "§c⚔ Hostile Capture: §aActive", "§b⚡ Memory: §f1 MB RAM",
                "Shift + Right-Click to open MobDex", "Right-Click on any living mob to capture"), lines(dex));
        class_1799 capsule = new class_1799(ModItems.MOB_CAPSULE.get());
        capsule.method_57379(ModDataComponents.STORED_MOB.get(), wolf);
        // The capsule shows the mob name, the rarity "RARE" as "Rare" after the shiny mark, and
        // the mood as "Sentinel".
        assertEquals(List.of("Contains: §fWolf", "§6✨ Shiny Variant §7(Rare§7)", "§7Stance: ◆ Sentinel",
                "§7Right-click on ground: §eSummon mob", "§7Right-click in air (or Shift): §aStore in MobDex"), lines(capsule));
        class_1799 empty = new class_1799(ModItems.MOB_CAPSULE.get());
        assertEquals(List.of("§c[Empty]"), lines(empty));
        // An empty capsule has no tooltip data, so no card would be drawn for it.
        assertEquals(Optional.empty(), empty.method_7909().method_32346(empty));
        assertEquals(List.of("§7Storage Expansion Drive", "§a+64 Mob Capacity", "§8Install in MobDex Storage Slot"),
                lines(new class_1799(ModItems.HDD_MOBDEX.get())));

        // Hovering the capsule: its lines, then the card from its tooltip data, below them at (112, 98).
        class_332 frame = new class_332(480, 270);
        // Draws one tooltip line at (100, 100) together with the capsule's tooltip data. The frame
        // records every text drawn, in order.
        frame.method_51437(g.client.field_1772, List.of(class_2561.method_43470("Mob Cartridge")), capsule.method_7909().method_32346(capsule), 100, 100);
        // After the tooltip line come the card's texts, where the rarity is cut to "RAR".
        assertEquals(List.of("Mob Cartridge", "✨", "RAR", "◆", "Wolf"), frame.texts);
        // The pixel at x 112 + 38 on the card's last row, 98 + BOX_HEIGHT - 1, must have this
        // colour, so the card fills its full declared height.
        assertEquals(0xFF1E2838, frame.image().getRGB(112 + 38, 98 + ClientMobCapsuleTooltipComponent.BOX_HEIGHT - 1));
    }

    @Test
    void job12_creativeTabListsTheTenItemsInOrder() {
        StandInGame.start();
        // The tab is looked up in the registry field_44687 by the id mobdex:mobdex_tab.
        class_1761 tab = class_7923.field_44687.method_10223(class_2960.method_60655("mobdex", "mobdex_tab"));
        assertEquals("MobDex", tab.getDisplayName().getString());
        // Compares the display names of all ten stacks, so both membership and order are checked.
        assertEquals(List.of("MobDex", "Mob Cartridge", "MobDex HDD", "MobDex SSD", "1MB RAM Module", "6MB RAM Module",
                "Hostile Capture Chip", "MobDex Circuit", "MobDex Plate", "MobDex System"),
                tab.getDisplayStacks().stream().map(s -> s.method_7909().method_7864(s).getString()).toList());
    }

    @Test
    void job19_forgeEventRegistersTheCapsuleCardFactory() {
        StandInGame.start();
        // Posts the event to ModClientEvents. Even a capsule component with an empty tag must
        // produce the client card.
        RegisterClientTooltipComponentFactoriesEvent event = RegisterClientTooltipComponentFactoriesEvent.post(ModClientEvents.class);
        assertInstanceOf(ClientMobCapsuleTooltipComponent.class, event.create(new MobCapsuleTooltipComponent(new class_2487())));
    }
}
