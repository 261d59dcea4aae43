// Stand-in for Minecraft's LivingEntityRenderer (host), for running the mod here.
package net.minecraft;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> {
    protected final M model;

    protected class_922(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx);
        this.model = model;
    }

    @Override
    protected boolean method_3921(T entity) {
        return method_4055(entity);
    }

    /** Living entities: shown unless invisible, ridden, the viewer itself, or 64+ blocks from the viewer. */
    protected boolean method_4055(T entity) {
        class_746 viewer = class_310.method_1551().field_1724;
        if (entity == viewer || entity.method_5767() || entity.method_5782()) return false;
        // No 32-block limit for sneaking entities here, unlike Minecraft.
        return viewer == null || viewer.method_5858(entity) < 64.0 * 64.0;
    }
}
