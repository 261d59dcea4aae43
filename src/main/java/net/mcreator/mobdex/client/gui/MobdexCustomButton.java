package net.mcreator.mobdex.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/**
 * A sprite-sheet button widget.
 * <p>
 * Draws three UV states (normal / hover / disabled) from {@code textures/gui/buttons.png}
 * and renders the label text shifted right by a configurable offset.
 * Label colour changes: white on hover, light-gray normal, dark-gray disabled.
 */
public class MobdexCustomButton extends class_4185 {
	private static final class_2960 BUTTONS_TEXTURE = class_2960.method_60655("mobdex", "textures/gui/buttons.png");
	private final int normalU, normalV, hoverU, hoverV, disabledU, disabledV, textOffsetX;

	/**
	 * @param x           Left edge (absolute screen X)
	 * @param y           Top edge (absolute screen Y)
	 * @param width       Width in pixels
	 * @param height      Height in pixels
	 * @param message     Display label
	 * @param normalU     Sprite sheet U for the normal (enabled) state
	 * @param normalV     Sprite sheet V for the normal state
	 * @param hoverU      Sprite sheet U for the hover state
	 * @param hoverV      Sprite sheet V for the hover state
	 * @param disabledU   Sprite sheet U for the disabled state
	 * @param disabledV   Sprite sheet V for the disabled state
	 * @param textOffsetX Extra x shift applied to the text
	 * @param onPress     Action callback invoked on press
	 */
	public MobdexCustomButton(int x, int y, int width, int height, class_2561 message, int normalU, int normalV, int hoverU, int hoverV, int disabledU, int disabledV, int textOffsetX, class_4185.class_4241 onPress) {
		super(x, y, width, height, message, onPress, field_40754);
		this.normalU = normalU;
		this.normalV = normalV;
		this.hoverU = hoverU;
		this.hoverV = hoverV;
		this.disabledU = disabledU;
		this.disabledV = disabledV;
		this.textOffsetX = textOffsetX;
	}

	/** Renders the sprite-sheet background and centred, shifted label text. */
	@Override
	public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		// Inactive state wins over hover, so a disabled button never shows the hover sprite.
		int u = normalU, v = normalV, textColor = 0xE0E0E0;
		if (!this.field_22763) {
			u = disabledU;
			v = disabledV;
			textColor = 0x6E6E6E;
		} else if (this.method_25367()) {
			u = hoverU;
			v = hoverV;
			textColor = 0xFFFFFF;
		}
		// The sprite sheet is assumed to be 256x256; UVs are pixel offsets into it.
		guiGraphics.method_25290(BUTTONS_TEXTURE, this.method_46426(), this.method_46427(), u, v, this.field_22758, this.field_22759, 256, 256);
		if (!this.method_25369().getString().isEmpty()) {
			class_327 font = class_310.method_1551().field_1772;
			// Text is centred in the width left after the offset; if the label is wider, it starts
			// right after the offset and may run past the edge.
			int availableWidth = this.field_22758 - this.textOffsetX;
			int textWidth = font.method_27525(this.method_25369());
			int textX = this.method_46426() + this.textOffsetX + Math.max(0, (availableWidth - textWidth) / 2);
			// 8 is taken as the font's glyph height, so the label is vertically centred.
			int textY = this.method_46427() + (this.field_22759 - 8) / 2;
			guiGraphics.method_51439(font, this.method_25369(), textX, textY, textColor, true);
		}
	}
}
