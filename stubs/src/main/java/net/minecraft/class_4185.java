// Stand-in for Minecraft's ButtonWidget (host), for running the mod here.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 extends class_4264 {
    protected static final class_7841 field_40754 = Supplier::get;
    protected final class_4241 pressAction;

    /**
     * Ignores the narration supplier, which Minecraft's button keeps for narrating itself.
     */
    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narrationSupplier) {
        super(x, y, width, height, message);
        this.pressAction = onPress;
    }

    @Override
    public void onPress() {
        pressAction.onPress(this);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public interface class_7841 {
        class_5250 createNarrationMessage(Supplier<class_5250> textSupplier);
    }
}
