// Stand-in for Minecraft's ServerWorld (host), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_2995 scoreboard = new class_2995();

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }
    public class_2995 method_14170() { return scoreboard; }
    @Override public class_269 getScoreboard() { return scoreboard; }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities()) if (e instanceof class_3222 p) players.add(p);
        return players;
    }

    // Server particles go out to clients; here each of the count particles is recorded.
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        for (int i = 0; i < count; i++) record(particles, particle);
        // Returns count, where Minecraft returns the number of players reached.
        return count;
    }
}
