// Stand-in for Minecraft 1.12.2's KeyBinding: which keys are down, each change shown on the terminal.
package net.minecraft.client.settings;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class KeyBinding
{
    public static final Set<Integer> DOWN = ConcurrentHashMap.newKeySet();

    public static void func_74510_a(int keyCode, boolean pressed)
    {
        if (pressed ? DOWN.add(keyCode) : DOWN.remove(keyCode))
        {
            System.out.println("[key " + keyCode + (pressed ? " down]" : " up]"));
        }
    }
}
