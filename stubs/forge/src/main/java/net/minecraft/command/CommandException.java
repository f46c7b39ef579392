// Stand-in for Minecraft 1.12.2's CommandException: a failed command, shown in chat.
package net.minecraft.command;

public class CommandException extends Exception
{
    public CommandException(String message, Object... objects)
    {
        // Drops the arguments, which the real one keeps for its translated message.
        super(message);
    }
}
