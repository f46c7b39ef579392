// Stand-in for the current Minecraft launcher with Fabric Loader: loads the mod, starts the client, lets the player join and reads the player's lines.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.fabricmc.loader.impl.Weaver;
import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_408;

public class Main {
    public static void main(final String[] args) throws Exception {
        final class_310 mc = start();
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            type(mc, line);
        }
        mc.close();
    }

    /**
     * Applies the mod's mixins, creates the client, lets the player join and ticks the client 20 times a second on
     * its own thread.
     */
    public static class_310 start() throws Exception {
        Weaver.load();
        final class_310 mc = Weaver.create(class_310.class);
        mc.join();
        final Thread ticks = new Thread(() -> {
            while (mc.running) {
                mc.tick();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "Client thread");
        ticks.setDaemon(true);
        ticks.start();
        return mc;
    }

    /**
     * One line from the player, handled on the client thread: typed into the open chat screen, else "key N" presses
     * and releases key N, and "chat TEXT" is a chat line from the server.
     */
    public static void type(final class_310 mc, final String line) {
        final class_408 screen = mc.field_1755;
        if (screen != null) {
            mc.execute(() -> screen.type(line));
        } else if (line.startsWith("key ")) {
            final class_11908 event = new class_11908(Integer.parseInt(line.substring(4).trim()), 0);
            mc.execute(() -> {
                mc.field_1774.keyPress(0L, 1, event);
                mc.field_1774.keyPress(0L, 0, event);
            });
        } else if (line.startsWith("chat ")) {
            mc.execute(() -> mc.field_1705.method_1743().method_44811(class_2561.method_43470(line.substring(5)), null, null));
        }
    }
}
