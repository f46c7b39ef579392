/*
 * Mixin accessor pair for the "rightClickDelay" int of class_310; the getter and setter both read
 * and overwrite that same field directly.
 */
package com.lorvinor.pycraft.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public interface MinecraftAccessor {
    @Accessor("rightClickDelay")
    int fastbuilder$getRightClickDelay();

    @Accessor("rightClickDelay")
    void fastbuilder$setRightClickDelay(int value);
}
