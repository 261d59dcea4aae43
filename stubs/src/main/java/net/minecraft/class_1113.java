// Stand-in for Minecraft's SoundInstance (host), for running the mod here.
package net.minecraft;

public interface class_1113 {
    class_3414 sound();
}
