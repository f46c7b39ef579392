// Stand-in for the current Minecraft text (intermediary names).
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_5250 method_43470(final String text) {
        return new class_5250(text);
    }
}
