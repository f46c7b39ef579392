/*
 * Handles a command with three subcommands, each passed to the shared PyCraft instance. "load"
 * with a file argument loads that file, "reinit" re-initialises Jython and "reset" resets the
 * interpreter. Any other word or number of arguments ends in a usage error.
 */
package com.lorvinor.pycraft.commands;

import com.lorvinor.pycraft.PyCraft;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public class CmdConfig extends CommandBase {
    @Override
    public String func_71517_b() {
        return "pycraft";
    }

    @Override
    public int func_82362_a() {
        // A required level of 0 puts no permission limit on the command.
        return 0;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "commands.help.usage";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Words after the file name are ignored, so "load a b" loads "a". Any other first word
        // with two or more arguments falls through to the usage error.
        if (args.length > 1) {
            if ("load".equals(args[0])) {
                PyCraft.getInstance().loadFile(args[1]);
                return;
            }

        } else if (args.length == 1) {
            // A lone argument must match exactly, so "load" with no file name ends in the usage
            // error.
            if ("reinit".equals(args[0])) {
                PyCraft.getInstance().initJython();
                return;
            } else if ("reset".equals(args[0])) {
                PyCraft.getInstance().resetInterpreter();
                return;
            }
        }
        throw new WrongUsageException("commands.help.usage");
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        // Only the first word gets suggestions, drawn from the three subcommands; file names are
        // never completed.
        return args.length == 1 ? func_71530_a(args, new String[]{"load", "reinit", "reset"}) : Collections.emptyList();
    }
}
