/*
 * Client-only chat screen whose submit step records the raw line in history, then passes the
 * trimmed line to the shared PyCraftManager evaluator.
 */
package com.lorvinor.pycraft.screens;

import com.lorvinor.pycraft.PyCraftManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_408;

@Environment(EnvType.CLIENT)
public class ChatScreenCustom extends class_408 {
    public ChatScreenCustom(String originalChatText, boolean isDefault) {
        super(originalChatText, isDefault);
    }

    /**
     * Hands the typed text to the Python evaluator instead of sending it as chat.
     */
    @Override
    public void method_44056(String message, boolean addToHistory) {
        String trimmedMessage = message.trim();
        if (addToHistory) {
            // History keeps the untrimmed message, so recalled lines keep their surrounding
            // spaces.
            class_310.method_1551().field_1705.method_1743().method_1803(message);
        }
        // Evaluation runs even when nothing is added to history, and even for an empty trimmed
        // line.
        PyCraftManager.INSTANCE.eval(trimmedMessage);
    }
}
