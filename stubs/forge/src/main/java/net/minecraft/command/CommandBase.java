// Stand-in for Minecraft 1.12.2's CommandBase: a command's name, usage, run and completions.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

/**
 * Abstract command parts, plus prefix matching of the last argument for completions.
 */
public abstract class CommandBase
{
    public abstract String func_71517_b();

    public abstract int func_82362_a();

    public abstract String func_71518_a(ICommandSender sender);

    public abstract void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException;

    public abstract List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos);

    public static List<String> func_71530_a(String[] args, String... possibilities)
    {
        return func_175762_a(args, Arrays.asList(possibilities));
    }

    /**
     * The given words that start with the last argument.
     */
    public static List<String> func_175762_a(String[] args, Collection<?> possibilities)
    {
        List<String> words = new ArrayList<>();
        for (Object possibility : possibilities)
        {
            // Matching here is case-sensitive, whereas Minecraft compares the prefix ignoring
            // case.
            if (String.valueOf(possibility).startsWith(args[args.length - 1]))
            {
                words.add(String.valueOf(possibility));
            }
        }
        return words;
    }
}
