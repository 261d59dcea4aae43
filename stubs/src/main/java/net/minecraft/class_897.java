// Stand-in for Minecraft's EntityRenderer (host), for running the mod here.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected class_897(class_5617.class_5618 ctx) {
    }

    /** Plain entities show a name tag only when they carry a custom name. */
    protected boolean method_3921(T entity) {
        return entity.method_16914();
    }

    /** Draws the name tag: here it is kept in the client's list of labels of this frame. */
    protected void method_3926(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, float tickDelta) {
        class_310.method_1551().renderedLabels.add(text.getString());
    }

    /** One frame of this entity: only its name tag is drawn. */
    public void render(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (method_3921(entity)) method_3926(entity, entity.method_5476(), matrices, vertexConsumers, light, tickDelta);
    }
}
