/*
 * Hosts a Jython interpreter in a client-side Forge mod and turns game events into Python calls.
 * resetInterpreter copies the bundled pycraft.py into mods/scripts, builds a fresh interpreter,
 * replaces the TaskManager thread and calls initJython, which binds this object as pyt and runs
 * that script. Received chat, world loads and messages sent through sendChatMessage are queued as
 * calls like onChatReceive(msg). The TaskManager thread runs these calls, and the chat shows their
 * output.
 */
package com.lorvinor.pycraft;

import com.lorvinor.Helper;
import com.lorvinor.pycraft.commands.CmdConfig;
import com.lorvinor.pycraft.commands.CommandPyCraft;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.python.util.PythonInterpreter;

@Mod(modid = PyCraft.MODID, version = PyCraft.VERSION, acceptedMinecraftVersions = "[1.12.2]")
public class PyCraft
{
    public static final String MODID = "pycraft";
    public static final String VERSION = "1.0";
    public static final String FOLDER = "mods/scripts/";
    public static final String ROOT_FOLDER = Paths.get(".").toAbsolutePath().normalize().toString();
    /**
     * Set by initJython; until then sendChatMessage sends text directly instead of queuing
     * parseConsole.
     */
    private boolean initialized;

    public Minecraft mc;
    public PythonInterpreter interpreter;

    public static PyCraft instance;


    /**
     * Resolves a script under FOLDER, e.g. "pycraft.py" becomes "mods/scripts/pycraft.py", the
     * path resetInterpreter writes and loadFile executes.
     */
    public static final UnaryOperator<String> folder = fileName -> String.format("%s%s", PyCraft.FOLDER, fileName);
    public static final Supplier<String> initFileName = () -> String.format("%s.py", PyCraft.MODID);

    /**
     * Writes only when the chat GUI exists and the message is non-null, so early calls or null
     * results do nothing.
     */
    public static final Consumer<String> print = (message) -> {
        if (Minecraft.func_71410_x().field_71456_v != null && message != null) {
            Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146227_a(new TextComponentString(message));
        }
    };

    public static final Consumer<Exception> manageException = (e) -> {
        e.printStackTrace();
        print.accept(e.getMessage());
    };

    /**
     * Trims what the interpreter wrote; empty or whitespace-only output is dropped.
     */
    public static final Consumer<StringWriter> processWriter = (writer) -> {
        String resultText = writer.getBuffer().toString();
        if (resultText != null) {
            resultText = resultText.trim();
            if (resultText.length() > 0) {
                print.accept(resultText);
            }
        }

    };

    public static final UnaryOperator<String> removeStyle = (text) -> text.replaceAll(String.valueOf((char) 167), "");

    /**
     * Reports any Exception to chat instead of propagating it; the supplier's return value is
     * ignored.
     */
    public static final Consumer<Supplier> manageTryCatch = (action) -> {
        try {
            action.get();
        } catch (Exception e) {
            manageException.accept(e);
        }
    };

    private TaskManager taskManager;

    public final Interface pci = new Interface(Minecraft.func_71410_x());

    /**
     * Queues a parameterless call; with null parameters "onWorldLoad" runs as onWorldLoad().
     */
    public final Consumer<String> addcmd = (cmd) -> taskManager.AddCommand(cmd, null);

    /**
     * Redirects the shared interpreter's stdout to a new writer, so output lands in whichever
     * writer was linked last; link just before executing and read the writer afterwards.
     */
    public static final Supplier<StringWriter> getLinkedWriter = () -> {
        StringWriter writer = new StringWriter();
        getInstance().interpreter.setOut(writer);
        return writer;
    };

    public HashMap<String, String> commandMap = new HashMap<>();

    public ArrayList<String> completions = new ArrayList<>();

    /**
     * Setting instance first lets getLinkedWriter and TaskManager reach this object while
     * resetInterpreter runs.
     */
    public PyCraft()
    {
        instance = this;
        this.resetInterpreter();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
        FMLCommonHandler.instance().bus().register(this);
    }

    @Mod.EventHandler
    public void init(FMLPreInitializationEvent event)
    {
        ClientCommandHandler.instance.func_71560_a(new CommandPyCraft());
        ClientCommandHandler.instance.func_71560_a(new CmdConfig());
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Resets again once mc is set, discarding the interpreter and thread made in the constructor.
     */
    @Mod.EventHandler
    public void init(FMLPostInitializationEvent event)
    {
        this.mc = Minecraft.func_71410_x();
        this.resetInterpreter();
    }

    @SubscribeEvent
    public void onClientChat(ClientChatReceivedEvent event)
    {
        this.onChat(event.getMessage().func_150260_c());
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onDimensionLoad(WorldEvent.Load event)
    {
        addcmd.accept("onWorldLoad");
    }

    /**
     * Echoes the text prefixed with "/ ", then queues parseConsole(text) once initialized; before
     * that it goes straight to the player.
     */
    public void sendChatMessage(String msg)
    {
        mc.field_71456_v.func_146158_b().func_146239_a("/ " + msg);
        if (this.initialized) {
            ArrayDeque<Helper.Pair<String, Object>> parameters = new ArrayDeque<>();
            parameters.push(new Helper.Pair<>("text", msg));
            taskManager.AddCommand("parseConsole", parameters);
        } else {
            mc.field_71439_g.func_71165_d(msg);
        }
    }

    public void onChat(String msg)
    {
        // Strips each match of a fixed pattern (these characters plus any one character) before
        // queuing onChatReceive(msg).
        msg = msg.replaceAll("\u043f\u0457\u0405.", "");
        ArrayDeque<Helper.Pair<String, Object>> parameters = new ArrayDeque<>();
        parameters.push(new Helper.Pair<>("msg", msg));
        taskManager.AddCommand("onChatReceive", parameters);
    }

    /**
     * E.g. loadFile("pycraft.py") runs execfile('mods/scripts/pycraft.py'); errors go to chat and
     * printed output is echoed afterwards.
     */
    public void loadFile(String name) {
        StringWriter writer = getLinkedWriter.get();
        manageTryCatch.accept(() -> {
            interpreter.exec(String.format("execfile('%s')", folder.apply(name)));
            return null;
        });
        processWriter.accept(writer);
    }

    public String initJython() {
        manageTryCatch.accept(() -> {

            StringWriter writer = getLinkedWriter.get();
            interpreter.set("pyt", this);
            // Set before the script loads, so messages sent meanwhile already go to parseConsole.
            this.initialized = true;
            processWriter.accept(writer);
            this.loadFile(initFileName.get());
            return null;
        });
        return "";
    }

    /**
     * Overwrites mods/scripts/pycraft.py with the bundled copy on every call; an IOException while
     * copying is printed and the reset still continues.
     */
    public void resetInterpreter()
    {
        new File(FOLDER).mkdirs();
        File file = new File(folder.apply("pycraft.py"));
        try {
            System.out.println("File is created!");
            try (InputStream in = getClass().getResourceAsStream("/pycraft.py");
                 BufferedReader br = new BufferedReader(new InputStreamReader(in));
                 FileWriter writer = new FileWriter(file))
            {
                String read;
                while ((read = br.readLine()) != null)
                {
                    writer.write(read + "\n");
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        interpreter = new PythonInterpreter();
        String msg = "New Jython instance successfully created.";
        print.accept(msg);
        System.out.println(msg);
        // The old thread's loop ends at its next interrupt check; commands left in its queue are
        // not carried over.
        if (taskManager != null)
        {
            taskManager.interrupt();
        }
        taskManager = new TaskManager();
        taskManager.start();
        this.initJython();
    }

    public static PyCraft getInstance()
    {
        return instance;
    }
}
