// Stand-in for the current Minecraft key mapping (intermediary names): its key, whether it is down and its clicks not taken yet.
package net.minecraft;

public class class_304 {
    public final String name;
    protected class_3675.class_306 key;
    private boolean down;
    private int clicks;

    /**
     * The category is ignored here; the game's key mapping keeps it.
     */
    public class_304(final String name, final int code, final class_11900 category) {
        this.name = name;
        this.key = new class_3675.class_306(code);
    }

    public boolean method_1434() {
        return down;
    }

    /**
     * Takes one click, if there is one.
     */
    public boolean method_1436() {
        if (clicks == 0) {
            return false;
        }
        clicks--;
        return true;
    }

    /**
     * A press sets down and adds a click, a release clears down.
     */
    void set(final boolean pressed) {
        down = pressed;
        clicks += pressed ? 1 : 0;
    }

    public enum class_11900 {
        field_62556
    }
}
