// Stand-in for the current Minecraft message indicator (intermediary names): system messages'.
package net.minecraft;

public class class_7591 {
    private static final class_7591 SYSTEM = new class_7591();

    public static class_7591 method_47391() {
        return SYSTEM;
    }
}
