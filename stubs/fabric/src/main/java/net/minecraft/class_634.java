// Stand-in for the current Minecraft client's connection (intermediary names): what is sent to the server is kept and shown on the terminal.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_634 {
    public final List<String> sent = new CopyOnWriteArrayList<>();

    public void method_45729(final String message) {
        send("chat " + message);
    }

    public void method_45730(final String command) {
        send("command " + command);
    }

    private void send(final String line) {
        sent.add(line);
        System.out.println("[to server] " + line);
    }
}
