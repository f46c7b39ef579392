// Stand-in for the current Minecraft options (intermediary names): the key mappings, whose keys load from options.txt.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class class_315 {
    /**
     * Not final here, so the accessor made for it can replace it.
     */
    protected class_304[] keyMappings = new class_304[0];

    /**
     * Lines "key_NAME:CODE" bind the mapping NAME to the key CODE.
     */
    public void method_1636() {
        final Path file = FabricLoader.getInstance().getGameDir().resolve("options.txt");
        try {
            for (final String line : Files.exists(file) ? Files.readAllLines(file) : List.<String>of()) {
                for (final class_304 mapping : keyMappings) {
                    if (line.startsWith("key_" + mapping.name + ":")) {
                        // Here the value after the colon is an integer key code. The game's
                        // options.txt holds key names such as key.keyboard.y.
                        mapping.key = new class_3675.class_306(Integer.parseInt(line.substring(mapping.name.length() + 5)));
                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
