// Stand-in for the current Minecraft chat screen (intermediary names): its text, sent through the player's connection.
package net.minecraft;

public class class_408 {
    public final String text;

    public class_408(final String text, final boolean draft) {
        this.text = text;
    }

    /**
     * Here there is no trimming and no empty check. The game's chat screen trims the message and
     * drops it when it is empty.
     */
    public void method_44056(final String message, final boolean addToHistory) {
        final class_310 mc = class_310.method_1551();
        if (addToHistory) {
            mc.field_1705.method_1743().method_1803(message);
        }
        if (message.startsWith("/")) {
            mc.field_1724.field_3944.method_45730(message.substring(1));
        } else {
            mc.field_1724.field_3944.method_45729(message);
        }
    }

    /**
     * The player types the line after the screen's text and sends it, and the screen closes.
     */
    public void type(final String line) {
        method_44056(text + line, true);
        class_310.method_1551().method_1507(null);
    }
}
