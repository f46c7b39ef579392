// Stand-in for the Minecraft 1.12.2 launcher with Forge: loads the mod, lets the player join and reads the player's lines.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiIngame;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class Main
{
    /**
     * The first argument names the @Mod class.
     */
    public static void main(String[] args) throws Exception
    {
        start(args[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; )
        {
            type(line);
        }
        System.exit(0);
    }

    /**
     * Constructs the mod and delivers pre-init, init and post-init to its handlers as Forge does, then creates the
     * in-game GUI and lets the player join.
     */
    public static Minecraft start(String modClass) throws Exception
    {
        Minecraft mc = new Minecraft();
        Object mod = Class.forName(modClass).getConstructor().newInstance();
        for (Class<?> phase : new Class<?>[] {FMLPreInitializationEvent.class, FMLInitializationEvent.class, FMLPostInitializationEvent.class})
        {
            for (Method method : mod.getClass().getMethods())
            {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == phase)
                {
                    method.invoke(mod, phase.getConstructor().newInstance());
                }
            }
        }
        mc.field_71456_v = new GuiIngame();
        mc.join();
        return mc;
    }

    /**
     * One line from the player: ending in a tab, the completions of what precedes it are printed; a "/" line no
     * client command takes, and any other line, is sent to the server.
     */
    public static void type(String line)
    {
        Minecraft mc = Minecraft.func_71410_x();
        if (line.endsWith("\t"))
        {
            System.out.println(ClientCommandHandler.instance.autoComplete(line.substring(0, line.length() - 1)));
        }
        else if (!line.startsWith("/") || !ClientCommandHandler.instance.executeCommand(mc.field_71439_g, line))
        {
            mc.field_71439_g.func_71165_d(line);
        }
    }
}
