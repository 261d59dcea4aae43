// Stand-in for Minecraft's MobEntityRenderer (host), for running the mod here.
package net.minecraft;

public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
    protected class_927(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx, model, shadowRadius);
    }

    /** Mobs also need a custom name (always shown here: the stand-in has no crosshair target). */
    @Override
    protected boolean method_4055(T entity) {
        return super.method_4055(entity) && entity.method_16914();
    }
}
