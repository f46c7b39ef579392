// Stand-in for the current Minecraft chat (intermediary names): the lines shown, printed on the terminal in their colour, and the sent history.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.loader.impl.Weaver;

public class class_338 {
    public final List<class_303> lines = new CopyOnWriteArrayList<>();
    public final List<String> history = new CopyOnWriteArrayList<>();

    /**
     * The indicator is ignored here; the game's chat keeps it with the line.
     */
    public void method_44811(final class_2561 message, final class_7469 signature, final class_7591 indicator) {
        addMessageToDisplayQueue(new class_303(message, signature));
    }

    private void addMessageToDisplayQueue(final class_303 line) {
        Weaver.inject(class_338.class, "addMessageToDisplayQueue", "HEAD", line);
        lines.add(line);
        final class_124 colour = line.comp_893() instanceof class_5250 text ? text.colour : null;
        System.out.println("[chat] " + (colour == null ? "" : colour.ansi) + line.comp_893().getString() + "\u001b[0m");
    }

    public void method_1803(final String message) {
        history.add(message);
    }
}
