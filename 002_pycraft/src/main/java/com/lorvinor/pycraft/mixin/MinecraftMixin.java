/*
 * Ties PyCraftManager to the client's life: it is set up once the client's constructor returns,
 * called at the start of every tick, and shut down at the start of close.
 */
package com.lorvinor.pycraft.mixin;

import com.lorvinor.pycraft.PyCraftManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/*
Implements:
- start, tick and shutdown of PyCraftManager
*/

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class MinecraftMixin {
    /**
     * Runs when the client's constructor returns, once its options exist.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void onInit(CallbackInfo ci) {
        PyCraftManager.INSTANCE.doClientStuff();
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        // At HEAD, so it runs before the rest of tick, which in class_310 includes the tasks
        // queued through execute.
        PyCraftManager.INSTANCE.onTick();
    }

    @Inject(method = "close", at = @At("HEAD"))
    private void onClose(CallbackInfo ci) {
        // At HEAD, so the manager shuts down before running is cleared.
        PyCraftManager.INSTANCE.shutdown();
    }
}
