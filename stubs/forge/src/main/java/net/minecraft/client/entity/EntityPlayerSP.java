// Stand-in for Minecraft 1.12.2's client player; the server it sends chat to is a plain stand-in too.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.util.text.TextComponentString;

public class EntityPlayerSP extends Entity implements ICommandSender
{
    /**
     * Stands on the flat world's ground.
     */
    public EntityPlayerSP()
    {
        field_70165_t = 0.5D;
        field_70163_u = 64D;
        field_70161_v = 0.5D;
    }

    /**
     * A command is shown as sent to the server; a message comes back from the server as the player's chat.
     */
    public void func_71165_d(String message)
    {
        if (message.startsWith("/"))
        {
            System.out.println("[to server] " + message);
        }
        else
        {
            Minecraft.func_71410_x().receiveChat(new TextComponentString("<Player> " + message));
        }
    }

    /**
     * Moves the player by the given amounts, forward being the way it faces.
     */
    public void func_191958_b(float strafe, float up, float forward, float friction)
    {
        // Moves position directly, unlike the real moveRelative, which scales the input and adds
        // to motion.
        double yaw = Math.toRadians(field_70177_z);
        field_70165_t += (strafe * Math.cos(yaw) - forward * Math.sin(yaw)) * friction;
        field_70163_u += up * friction;
        field_70161_v += (forward * Math.cos(yaw) + strafe * Math.sin(yaw)) * friction;
    }
}
