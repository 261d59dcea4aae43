// Stand-in for Minecraft's ScreenHandler (host), for running the mod here.
package net.minecraft;

public abstract class class_1703 {
    protected final class_1657 player;

    protected class_1703(class_1657 player) {
        this.player = player;
    }

    // broadcastChanges: a server player's inventory is pushed to its client copy
    public void method_7623() {
        if (player instanceof class_3222 serverPlayer && serverPlayer.field_13987 != null) {
            serverPlayer.field_13987.syncInventory();
        }
    }
}
