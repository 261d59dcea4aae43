// Stand-in for Minecraft's ClientWorld (host), for running the mod here.
package net.minecraft;

// The client's level: copies of tracked entities; no server events fire here.
public class class_638 extends class_1937 {
    private final class_269 scoreboard = new class_269();

    public class_638() {
        super(true);
    }

    @Override public class_269 getScoreboard() { return scoreboard; }
}
