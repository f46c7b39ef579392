// Stand-in for the current Minecraft client player (intermediary names): its connection to the server.
package net.minecraft;

public class class_746 {
    public final class_634 field_3944 = new class_634();
}
