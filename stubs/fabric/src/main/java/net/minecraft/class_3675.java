// Stand-in for the current Minecraft input utilities (intermediary names): a key.
package net.minecraft;

public class class_3675 {
    public static final class class_306 {
        public final int code;

        public class_306(final int code) {
            this.code = code;
        }
    }
}
