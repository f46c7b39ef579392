/*
 * Reads and replaces the "keyMappings" array of class_315; @Mutable lets the setter assign even a
 * final field, which doClientStuff needs to install a longer array that holds consoleKey.
 */
package com.lorvinor.pycraft.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_304;
import net.minecraft.class_315;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_315.class)
public interface OptionsAccessor {
    @Accessor("keyMappings")
    class_304[] fastbuilder$getKeyMappings();

    @Accessor("keyMappings")
    @Mutable
    void fastbuilder$setKeyMappings(class_304[] keyMappings);
}
