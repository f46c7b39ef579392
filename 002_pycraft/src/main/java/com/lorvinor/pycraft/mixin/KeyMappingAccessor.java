/*
 * Mixin accessor that creates a getter for the "key" field of class_304, returning its
 * class_3675.class_306 value without reflection.
 */
package com.lorvinor.pycraft.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_304.class)
public interface KeyMappingAccessor {
    @Accessor("key")
    class_3675.class_306 fastbuilder$getKey();
}
