// Stand-in for Minecraft's ActionResult (host), for running the mod here.
package net.minecraft;

public enum class_1269 {
    field_5812, field_21466, field_5811, field_5814;

    // success(swingHand): the side that swings the hand (the client) gets SUCCESS, the other CONSUME
    public static class_1269 method_29236(boolean swingHand) {
        return swingHand ? field_5812 : field_21466;
    }
}
