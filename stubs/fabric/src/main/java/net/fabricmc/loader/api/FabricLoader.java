// Stand-in for Fabric Loader's FabricLoader: the game folder is the working folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.nio.file.Paths;

public interface FabricLoader {
    Path getGameDir();

    static FabricLoader getInstance() {
        return () -> Paths.get("").toAbsolutePath();
    }
}
