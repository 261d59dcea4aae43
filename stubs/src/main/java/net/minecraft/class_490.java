// Stand-in for Minecraft's InventoryScreen (host), for running the mod here.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Only the entity-preview helpers; the preview is a plain placeholder: a filled box and the type's name. */
public class class_490 {
    public static void method_2486(class_332 ctx, int x1, int y1, int x2, int y2, int size, float f, float mouseX, float mouseY, class_1309 entity) {
        // Size and mouse arguments are ignored; Minecraft turns the drawn entity toward the mouse.
        placeholder(ctx, x1, y1, x2, y2, entity);
    }

    public static void method_48472(class_332 ctx, float x, float y, float size, Vector3f offset, Quaternionf rotation, Quaternionf cameraRotation, class_1309 entity) {
        // The entity stands on (x, y), size pixels per block.
        int halfW = Math.max(2, Math.round(entity.method_17681() * size / 2));
        int h = Math.max(4, Math.round(entity.method_17682() * size));
        placeholder(ctx, Math.round(x) - halfW, Math.round(y) - h, Math.round(x) + halfW, Math.round(y), entity);
    }

    private static void placeholder(class_332 ctx, int x1, int y1, int x2, int y2, class_1309 entity) {
        class_310 client = class_310.method_1551();
        class_327 font = client != null ? client.field_1772 : new class_327();
        ctx.method_25294(x1, y1, x2, y2, 0xFF3C4650);
        ctx.method_25300(font, entity.method_5864().method_5897().getString(), (x1 + x2) / 2, (y1 + y2) / 2 - 4, 0xFFFFFF);
    }
}
