/*
 * Runs at the head of class_338's addMessageToDisplayQueue and passes each line's plain text, from
 * comp_893().getString(), to PyCraftManager.onChat. Lines whose comp_915() equals
 * MESSAGE_SIGNATURE are skipped, since they are the manager's own output. Nothing is cancelled, so
 * display proceeds as usual.
 */
package com.lorvinor.pycraft.mixin;

import com.lorvinor.pycraft.PyCraftManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_303;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/*
Implements:
- onChat callback
*/

@Environment(EnvType.CLIENT)
@Mixin(class_338.class)
public class ChatComponentMixin {
    @Inject(method = "addMessageToDisplayQueue", at = @At("HEAD"))
    private void onAddMessageToDisplayQueue(class_303 guiMessage, CallbackInfo ci) {
        if (PyCraftManager.MESSAGE_SIGNATURE.equals(guiMessage.comp_915())) {
            return;
        }

        final String messageText = guiMessage.comp_893().getString();
        PyCraftManager.getInstance().onChat(messageText);
    }
}
