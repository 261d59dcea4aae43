// Stand-in for Minecraft's PositionedSoundInstance (host), for running the mod here.
package net.minecraft;

public record class_1109(class_3414 sound, float volume, float pitch) implements class_1113 {
    /** A UI sound (master category, volume 0.25 as the game's). */
    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) {
        return new class_1109(sound.comp_349(), 0.25F, pitch);
    }
}
