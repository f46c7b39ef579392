/*
 * Drives one running client, started once with the mod, through chat commands and script files,
 * then checks the chat lines, the interpreter's variables and the player's state. Scripts are
 * written into the folder that PyCraft.folder gives for a name and run with "/pycraft load". Their
 * output arrives later on the worker, so most checks poll the chat with awaitChat. The client, the
 * interpreter and the chat are shared by all tests, so lines and definitions from one test can
 * still be there in the next.
 */
package com.lorvinor.pycraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvinor.Helper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiNewChat;
import net.minecraft.client.main.Main;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.client.ClientCommandHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs in target/run, where the mod makes mods/scripts/.
 */
class PyCraftTest
{
    /**
     * Relative path, so it resolves against the working folder; the tests compare it with the
     * bundled resource.
     */
    private static final Path INIT = Path.of("mods/scripts/pycraft.py");
    private static Minecraft mc;

    /**
     * The worker redirects the interpreter's output while it runs a call, so each test starts once it is idle.
     */
    @BeforeAll
    static void start() throws Exception
    {
        mc = Main.start(PyCraft.class.getName());
        // The "/ " prefix sends the rest to the Python console, and waiting for its printed line
        // holds setup until the worker has finished one call.
        Main.type("/ print 'ready'");
        awaitChat("ready");
    }

    private static GuiNewChat chat()
    {
        return mc.field_71456_v.func_146158_b();
    }

    private static boolean inChat(String text)
    {
        // Substring match over every line since start, so a line left by an earlier test also
        // counts.
        return chat().lines.stream().anyMatch(line -> line.contains(text));
    }

    /**
     * Waits up to ten seconds for a chat line that holds the text.
     */
    private static void awaitChat(String text) throws InterruptedException
    {
        // 200 waits of 50 ms; the assert checks once more, so text that arrives on the last wait
        // still passes, and on failure it lists the chat.
        for (int i = 0; i < 200 && !inChat(text); i++)
        {
            Thread.sleep(50);
        }
        assertTrue(inChat(text), text + " not in " + chat().lines);
    }

    private static void load(String name, String code) throws IOException
    {
        // Overwrites any script of the same name before loading it.
        Files.writeString(Path.of(PyCraft.folder.apply(name)), code);
        Main.type("/pycraft load " + name);
    }

    private static String bundled() throws IOException
    {
        // Decodes with the platform's default charset, the same way both sides of the comparisons
        // are read.
        return new String(PyCraft.class.getResourceAsStream("/pycraft.py").readAllBytes());
    }

    @Test
    void startWritesAndRunsTheInitScript() throws Exception
    {
        assertEquals(bundled(), Files.readString(INIT));
        // The Python name pyt unwraps to the very PyCraft instance the mod holds.
        assertSame(PyCraft.getInstance(), PyCraft.getInstance().interpreter.get("pyt").__tojava__(PyCraft.class));
        assertNotNull(PyCraft.getInstance().interpreter.get("parseConsole"));
    }

    @Test
    void loadRunsAScriptAndShowsItsOutputOrError() throws Exception
    {
        load("hello.py", "print 'hello from a script'\n");
        awaitChat("hello from a script");
        // A failing script shows its Python exception name in chat instead of stopping the worker.
        load("broken.py", "1 / 0\n");
        awaitChat("ZeroDivisionError");
    }

    @Test
    void reinitRunsTheInitScriptAgainAndKeepsDefinitions() throws Exception
    {
        load("define.py", "defined = 1\n");
        // The extra print makes the second run of the init script visible; the file is restored
        // afterwards so later comparisons with bundled() hold.
        Files.writeString(INIT, bundled() + "print 'init ran again'\n");
        Main.type("/pycraft reinit");
        awaitChat("init ran again");
        assertNotNull(PyCraft.getInstance().interpreter.get("defined"));
        Files.writeString(INIT, bundled());
    }

    @Test
    void resetMakesANewInterpreterAndRestoresTheInitScript() throws Exception
    {
        load("define.py", "defined = 1\n");
        // A changed file lets the test see that reset writes the bundled copy back.
        Files.writeString(INIT, "# changed\n");
        Main.type("/pycraft reset");
        // Checked with no wait, so reset has to replace the interpreter before the command
        // returns.
        assertNull(PyCraft.getInstance().interpreter.get("defined"));
        assertEquals(bundled(), Files.readString(INIT));
        awaitChat("New Jython instance successfully created.");
        Main.type("/ print 'new worker runs'");
        awaitChat("new worker runs");
    }

    @Test
    void pycraftWithoutKnownArgumentsShowsUsageAndCompletes()
    {
        // Earlier usage lines are counted first; a bare "/pycraft" and an unknown argument must
        // each add exactly one.
        long before = chat().lines.stream().filter("commands.help.usage"::equals).count();
        Main.type("/pycraft");
        Main.type("/pycraft unknown");
        assertEquals(before + 2, chat().lines.stream().filter("commands.help.usage"::equals).count());
        assertEquals(List.of("reinit", "reset"), ClientCommandHandler.instance.autoComplete("/pycraft re"));
    }

    @Test
    void consoleRunsMappedCommandsAndPython() throws Exception
    {
        // The script maps the console word greet to the function greet and offers it as a
        // completion.
        load("console.py", "def greet(*names):\n    print 'hello ' + ' and '.join(names)\n"
                + "pyt.commandMap.put('greet', 'greet')\npyt.completions.add('greet')\n");
        // The words after greet become its arguments: ' and '.join(['bob', 'alice']) prints "hello
        // bob and alice".
        Main.type("/ greet bob alice");
        awaitChat("hello bob and alice");
        // A line that is not a mapped word is run as Python and its value shown: 6 * 7 gives 42.
        Main.type("/ 6 * 7");
        awaitChat("42");
        assertTrue(chat().sent.contains("/ greet bob alice"));
        assertTrue(ClientCommandHandler.instance.autoComplete("/ ").contains("greet"));
    }

    @Test
    void receivedChatReachesOnChatReceive() throws Exception
    {
        load("chat.py", "def onChatReceive(msg):\n    print 'heard ' + msg\n");
        Main.type("good morning");
        // Plain chat comes back as "<Player> good morning" and that whole line is passed to
        // onChatReceive.
        awaitChat("heard <Player> good morning");
    }

    @Test
    void joiningAWorldCallsOnWorldLoad() throws Exception
    {
        load("world.py", "def onWorldLoad():\n    print 'world loaded'\n");
        mc.join();
        awaitChat("world loaded");
    }

    @Test
    void scriptsDriveThePlayerThroughPci() throws Exception
    {
        EntityPlayerSP player = mc.field_71439_g;
        // Puts the player at x 0.5, y 64, z 0.5, the centre of block (0, 64, 0), for the expected
        // values below.
        player.field_70165_t = 0.5D;
        player.field_70163_u = 64D;
        player.field_70161_v = 0.5D;
        load("api.py", String.join("\n", "p = pyt.pci", "p.setYaw(0)", "p.setPitch(90)",
                "print 'at', p.getX(), p.getY(), p.getZ(), p.getXreal(), p.getViewY()",
                "print 'looking at', list(p.getMouseOver()), p.getPitch()",
                "p.move(0, 0, 2)",
                "print 'moved to', p.getZreal()",
                "print 'below', p.getBlockName(0, 63, 0), p.getBlockId(0, 63, 0), p.getBlockIdFromName('stone')",
                "print 'heights', p.getBlockMinHeight(0, 63, 0), p.getBlockMaxHeight(0, 63, 0)",
                "p.watchTo(-5, 64, 2)",
                "print 'yaw', p.getYaw()",
                "p.pressKey(57, True)",
                "p.sendChat('hi all')", ""));
        // getX, getY and getZ give the block 0.0 for x 0.5, while getXreal keeps 0.5.
        awaitChat("at 0.0 64.0 0.0 0.5 64.0");
        awaitChat("looking at [0.0, 63.0, 0.0] 90.0");
        // move(0, 0, 2) from z 0.5 ends at z 2.5.
        awaitChat("moved to 2.5");
        awaitChat("below minecraft:stone 1 1");
        awaitChat("heights 0.0 1.0");
        // From (0.5, 2.5) the target at x -5, z 2 lies straight along negative x with no z offset,
        // which gives yaw 90.
        awaitChat("yaw 90.0");
        assertTrue(KeyBinding.DOWN.contains(57));
        awaitChat("<Player> hi all");
        // Nothing traced yet, then a hit with no block, as on an entity.
        mc.field_71476_x = null;
        assertNull(PyCraft.getInstance().pci.getMouseOver());
        mc.field_71476_x = new RayTraceResult(mc)
        {
            @Override
            public BlockPos func_178782_a()
            {
                return null;
            }
        };
        assertNull(PyCraft.getInstance().pci.getMouseOver());
        // Puts back a plain hit so later calls to getMouseOver find a block again.
        mc.field_71476_x = new RayTraceResult(mc);
    }

    @Test
    void anErrorInAQueuedCallShowsAndLaterCallsRun() throws Exception
    {
        load("failing.py", "def onChatReceive(msg):\n    raise ValueError('cannot read ' + msg)\n");
        Main.type("first");
        // The error of a queued call shows in chat, and the next call still runs.
        awaitChat("ValueError: cannot read <Player> first");
        Main.type("/ print 'still running'");
        awaitChat("still running");
    }

    @Test
    void watchToAimsAtTheBlockCentreAndKeepsPreviousYawInSign()
    {
        Interface pci = PyCraft.getInstance().pci;
        EntityPlayerSP player = mc.field_71439_g;
        player.field_70165_t = 0.5D;
        player.field_70163_u = 64D;
        player.field_70161_v = 0.5D;
        player.field_70177_z = 10F;
        player.field_70126_B = 10F;
        // Targets are block centres: from (0.5, 0.5), block (0, 5) has centre (0.5, 5.5), straight
        // along positive z, so yaw 0, while field_70126_B stays at 10.
        pci.watchTo(0D, 5D);
        assertEquals(0F, pci.getYaw(), 1e-4);
        assertEquals(10F, player.field_70126_B, 1e-4);
        // Block (5, 0) has centre (5.5, 0.5), straight along positive x, so yaw -90; block (-5, 0)
        // lies along negative x, so yaw 90.
        pci.watchTo(5D, 0D);
        assertEquals(-90F, pci.getYaw(), 1e-4);
        pci.watchTo(-5D, 0D);
        assertEquals(90F, pci.getYaw(), 1e-4);
        assertEquals(90F, player.field_70126_B, 1e-4);
        pci.watchTo(5D, 65.12D, 0D);
        assertEquals(-90F, pci.getYaw(), 1e-4);
        assertEquals(-90F, player.field_70126_B, 1e-4);
        // Pitch 0 means the target's centre is level with the height watchTo looks from; the
        // target at y 80 is straight above, so pitch -90.
        assertEquals(0F, pci.getPitch(), 1e-4);
        pci.watchTo(0D, 80D, 0D);
        assertEquals(-90F, pci.getPitch(), 1e-4);
    }

    @Test
    void airsEmptyBoxGivesMinimumAboveMaximum()
    {
        // Air at y 64 has no box, which shows as a minimum of 1.0 above a maximum of 0.0.
        assertEquals(1D, PyCraft.getInstance().pci.getBlockMinHeight(0D, 64D, 0D));
        assertEquals(0D, PyCraft.getInstance().pci.getBlockMaxHeight(0D, 64D, 0D));
    }

    @Test
    void mapVariablesSetsEachValueAndNamesThemAsArguments()
    {
        assertEquals("()", TaskManager.mapVariables(null));
        ArrayDeque<Helper.Pair<String, Object>> parameters = new ArrayDeque<>();
        parameters.add(new Helper.Pair<>("first", "one"));
        parameters.add(new Helper.Pair<>("second", 2));
        // Each pair becomes an interpreter variable, and the names are joined in queue order into
        // an argument list.
        assertEquals("(first,second)", TaskManager.mapVariables(parameters));
        assertEquals("one", PyCraft.getInstance().interpreter.get("first", String.class));
        assertEquals(2, (int) PyCraft.getInstance().interpreter.get("second", Integer.class));
    }
}
