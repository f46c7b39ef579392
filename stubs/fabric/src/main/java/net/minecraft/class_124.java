// Stand-in for the current Minecraft text formatting (intermediary names): gray and red, as terminal colours.
package net.minecraft;

public enum class_124 {
    field_1080("\u001b[90m"), field_1061("\u001b[31m");

    public final String ansi;

    class_124(final String ansi) {
        this.ansi = ansi;
    }
}
