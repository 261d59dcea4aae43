// Stand-in for Minecraft's SoundManager (host), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Records every sound the client played, in order. */
public class class_1144 {
    public final List<class_1113> played = new ArrayList<>();

    /**
     * Only records the sound; nothing is played, unlike the game's SoundManager.
     */
    public void method_4873(class_1113 sound) {
        played.add(sound);
    }
}
