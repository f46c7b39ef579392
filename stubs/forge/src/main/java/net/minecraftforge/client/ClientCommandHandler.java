// Stand-in for Forge's ClientCommandHandler: the client's own commands, run and completed from a typed line.
package net.minecraftforge.client;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.text.TextComponentString;

public class ClientCommandHandler
{
    public static final ClientCommandHandler instance = new ClientCommandHandler();

    private final Map<String, CommandBase> commands = new HashMap<>();

    public CommandBase func_71560_a(CommandBase command)
    {
        commands.put(command.func_71517_b(), command);
        return command;
    }

    /**
     * The words after "/", split on single spaces: the first names the command, the rest are its arguments.
     * Returns whether a client command took the line; its CommandException shows in chat.
     */
    public boolean executeCommand(ICommandSender sender, String line)
    {
        String[] words = line.trim().substring(1).split(" ");
        CommandBase command = commands.get(words[0]);
        if (command == null)
        {
            // Real Forge returns an int here, 0 for a line no client command takes; this stub
            // returns a boolean.
            return false;
        }
        try
        {
            command.func_184881_a(null, sender, Arrays.copyOfRange(words, 1, words.length));
        }
        catch (CommandException e)
        {
            Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146227_a(new TextComponentString(e.getMessage()));
        }
        return true;
    }

    /**
     * The completions of a typed "/" line's last word, from the command that its first word names.
     */
    public List<String> autoComplete(String line)
    {
        String[] words = line.substring(1).split(" ", -1);
        CommandBase command = commands.get(words[0]);
        if (!line.startsWith("/") || command == null || words.length == 1)
        {
            return Collections.emptyList();
        }
        return command.func_184883_a(null, Minecraft.func_71410_x().field_71439_g, Arrays.copyOfRange(words, 1, words.length), null);
    }
}
