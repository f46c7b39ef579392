/*
 * Runs at the head of class_309's keyPress for each key event and passes window, state and the
 * event to PyCraftManager.onKey only while field_1755 of class_310.method_1551() is null. Nothing
 * is cancelled, so keyPress then runs as usual.
 */
package com.lorvinor.pycraft.mixin;

import com.lorvinor.pycraft.PyCraftManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/*
Implements:
- onKey callback
*/

@Environment(EnvType.CLIENT)
@Mixin(class_309.class)
public class KeyboardMixin {
    @Inject(at = @At("HEAD"), method = "keyPress")
    private void keyPress(long window, int state, class_11908 keyEvent, CallbackInfo ci) {
        if (class_310.method_1551().field_1755 == null) {
            PyCraftManager.INSTANCE.onKey(window, state, keyEvent);
        }
    }
}
