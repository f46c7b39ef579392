// Stand-in for Fabric's @Environment: the side a class belongs to.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
