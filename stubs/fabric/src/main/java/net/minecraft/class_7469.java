// Stand-in for the current Minecraft message signature (intermediary names).
package net.minecraft;

public record class_7469(byte[] data) {
}
