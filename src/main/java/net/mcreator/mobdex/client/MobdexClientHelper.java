package net.mcreator.mobdex.client;

import net.mcreator.mobdex.client.gui.MobdexScreen;
import net.mcreator.mobdex.data.MobdexStorageData;
import net.minecraft.class_1268;
import net.minecraft.class_310;

/**
 * Client-side helper for opening the Mobdex screen with fresh storage data.
 * <p>
 * It reuses an existing {@link MobdexScreen} when one is already the current
 * screen to avoid resetting the current category/page/scroll.
 */
public class MobdexClientHelper {

	/**
	 * Opens (or refreshes) the Mobdex screen with the given storage.
	 * <p>
	 * If a {@link MobdexScreen} is already the top screen it is updated in-place
	 * instead of being replaced, so the player keeps their category tab, scroll
	 * position, and page. Otherwise a brand-new screen is constructed.
	 */
	public static void openScreenWithStorage(class_1268 hand, MobdexStorageData storage) {
		// Reads the current screen first so an open Mobdex screen can be told apart from any other
		// screen.
		class_310 mc = class_310.method_1551();
		if (mc.field_1755 instanceof MobdexScreen currentScreen) {
			// Updating in place keeps the chosen tab, page and scroll; building a new screen would
			// reset them.
			currentScreen.updateStorage(storage);
		} else {
			mc.method_1507(new MobdexScreen(hand, storage));
		}
	}
}
