// Stand-in for the current Minecraft key event (intermediary names): the key and its modifiers.
package net.minecraft;

public record class_11908(int comp_4795, int comp_4797) {
}
