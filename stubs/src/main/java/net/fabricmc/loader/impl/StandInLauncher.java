// Stand-in for Fabric Loader's game launcher (host), for running the mod here.
package net.fabricmc.loader.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** Starts the game, reads chat lines from standard input and runs 20 ticks a second until the input ends. */
public final class StandInLauncher {
    private static final long TICK_NANOS = TimeUnit.MILLISECONDS.toNanos(50);

    private StandInLauncher() {
    }

    public static void main(String[] args) throws InterruptedException {
        StandInGame game = StandInGame.start();
        StringJoiner mods = new StringJoiner(", ");
        for (FabricLoaderImpl.Mod mod : FabricLoaderImpl.INSTANCE.mods()) mods.add(mod.getName() + " " + mod.getVersion());
        System.out.println("Started: " + mods + "; world open, player at " + game.player.method_23317() + ", "
                + game.player.method_23318() + ", " + game.player.method_23321());

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        AtomicBoolean ended = new AtomicBoolean();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException e) {
                System.err.println("Reading input failed: " + e);
            } finally {
                ended.set(true);
            }
        }, "Input reader");
        reader.setDaemon(true);
        reader.start();

        long next = System.nanoTime();
        while (true) {
            game.tick();
            boolean done = ended.get(); // read before draining: every line came in before the flag
            for (String line; (line = lines.poll()) != null; ) {
                if (!line.isBlank()) game.type(line.strip());
            }
            if (done) {
                // One more tick after the last lines lets the server and client act on what those
                // lines did before the process exits.
                game.tick();
                break;
            }
            next += TICK_NANOS;
            long wait = next - System.nanoTime();
            // A late tick is not skipped: next keeps its schedule, so after a stall the loop runs
            // ticks back to back until it catches up, whereas the game's server drops the backlog
            // once it is a couple of seconds behind.
            if (wait > 0) TimeUnit.NANOSECONDS.sleep(wait);
        }
        System.out.println("Stopping");
        System.exit(0);
    }
}
