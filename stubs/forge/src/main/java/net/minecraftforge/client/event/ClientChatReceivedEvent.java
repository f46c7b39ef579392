// Stand-in for Forge's ClientChatReceivedEvent: a chat line from the server.
package net.minecraftforge.client.event;

import net.minecraft.util.text.ITextComponent;

/**
 * Not cancelable and its message not settable here, unlike Forge's event.
 */
public class ClientChatReceivedEvent
{
    private final ITextComponent message;

    public ClientChatReceivedEvent(ITextComponent message)
    {
        this.message = message;
    }

    public ITextComponent getMessage()
    {
        return message;
    }
}
