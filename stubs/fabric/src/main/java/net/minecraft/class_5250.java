// Stand-in for the current Minecraft mutable text (intermediary names): a text and its colour.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String text;
    public class_124 colour;

    class_5250(final String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }

    public class_5250 method_27692(final class_124 colour) {
        this.colour = colour;
        return this;
    }
}
