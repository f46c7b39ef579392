// Stand-in for the current Minecraft keyboard handler (intermediary names).
package net.minecraft;

import net.fabricmc.loader.impl.Weaver;

public class class_309 {
    /**
     * Action 1 presses the key, 0 releases it, for the options' key mappings bound to it.
     */
    public void keyPress(final long window, final int action, final class_11908 event) {
        Weaver.inject(class_309.class, "keyPress", "HEAD", window, action, event);
        for (final class_304 mapping : class_310.method_1551().field_1690.keyMappings) {
            if (mapping.key.code == event.comp_4795() && action <= 1) {
                mapping.set(action == 1);
            }
        }
    }
}
