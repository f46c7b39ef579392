/*
 * Joins the command's arguments with single spaces and sends the text as a chat message through
 * the shared PyCraft instance. Tab completion draws on that instance's completions field.
 */
package com.lorvinor.pycraft.commands;

import com.lorvinor.pycraft.PyCraft;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public class CommandPyCraft extends CommandBase {
    @Override
    public String func_71517_b() {
        return "";
    }

    @Override
    public int func_82362_a() {
        return 0;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "commands.help.usage";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // With no arguments, the joined message is the empty string.
        PyCraft.getInstance().sendChatMessage(String.join(" ", args));
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        // The completions field is read again on each request, so changes to it show up on the
        // next completion.
        return func_175762_a(args, PyCraft.getInstance().completions);
    }
}
