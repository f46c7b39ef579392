// Stand-in for Minecraft 1.12.2's chat: the lines shown, printed on the terminal, and the sent history.
package net.minecraft.client.gui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.util.text.ITextComponent;

public class GuiNewChat
{
    public final List<String> lines = new CopyOnWriteArrayList<>();
    public final List<String> sent = new CopyOnWriteArrayList<>();

    public void func_146227_a(ITextComponent message)
    {
        lines.add(message.func_150260_c());
        System.out.println("[chat] " + message.func_150260_c());
    }

    public void func_146239_a(String message)
    {
        sent.add(message);
    }
}
