// Stand-in for the Minecraft 1.12.2 client: the player, the world, the in-game GUI and what the crosshair is on.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

public class Minecraft
{
    private static Minecraft instance;

    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public GuiIngame field_71456_v;
    public RayTraceResult field_71476_x;

    public Minecraft()
    {
        instance = this;
    }

    public static Minecraft func_71410_x()
    {
        return instance;
    }

    /**
     * Always the player here; the real one returns the render view entity, which can differ.
     */
    public Entity func_175606_aa()
    {
        return field_71439_g;
    }

    /**
     * The player joins a new world, which the mods hear of through WorldEvent.Load.
     */
    public void join()
    {
        field_71441_e = new WorldClient();
        field_71439_g = new EntityPlayerSP();
        field_71476_x = new RayTraceResult(this);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load());
    }

    /**
     * A chat line from the server: posted to the mods, then shown in chat.
     */
    public void receiveChat(ITextComponent message)
    {
        ClientChatReceivedEvent event = new ClientChatReceivedEvent(message);
        MinecraftForge.EVENT_BUS.post(event);
        field_71456_v.func_146158_b().func_146227_a(event.getMessage());
    }
}
