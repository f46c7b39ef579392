/*
 * Checks the mod on one shared client through its console key, its main.py file and its Python
 * hooks. @Order fixes the sequence because later tests rely on the state that earlier ones leave,
 * and the last test closes the client. main.py is deleted before start so the mod writes its own
 * copy; later tests rewrite it and wait for its output. Output lines are expected in colour
 * field_1080 and error lines in field_1061.
 */
package com.lorvinor.pycraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvinor.pycraft.mixin.OptionsAccessor;
import com.lorvinor.pycraft.screens.ChatScreenCustom;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import net.minecraft.class_11908;
import net.minecraft.class_124;
import net.minecraft.class_303;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Runs in target/run, the game folder. The mod is one per process, so the tests share one client, closed last.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PyCraftManagerTest {
    private static final Path MAIN_PY = Path.of("mods", "main.py");
    private static class_310 mc;

    @BeforeAll
    static void start() throws Exception {
        // Removing it lets start write a fresh main.py, whose loaded line test 2 waits for.
        Files.deleteIfExists(MAIN_PY);
        mc = Main.start();
    }

    /**
     * Waits up to ten seconds for the condition.
     */
    private static void await(final BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        // The message is built only on failure and lists every chat line.
        assertTrue(condition.getAsBoolean(), () -> "chat: " + mc.field_1705.method_1743().lines);
    }

    private static long count(final String text) {
        return mc.field_1705.method_1743().lines.stream().filter(line -> line.comp_893().getString().contains(text)).count();
    }

    /**
     * Waits for a chat line that holds the text, and checks its colour.
     */
    private static void awaitChat(final String text, final class_124 colour) throws InterruptedException {
        await(() -> count(text) > 0);
        for (final class_303 line : mc.field_1705.method_1743().lines) {
            if (line.comp_893().getString().contains(text)) {
                // Every matching line must have the colour, so a line with the same text in
                // another colour fails the check. A line whose text is not a class_5250 fails with
                // a cast error.
                assertEquals(colour, ((class_5250) line.comp_893()).colour);
            }
        }
    }

    private static void runMainPy(final String code) throws Exception {
        // The nanoTime marker makes the content differ from every earlier version, which main.py
        // needs before it runs again. Seeing the marker then shows that the whole file ran,
        // definitions included.
        final String marker = "main.py " + System.nanoTime();
        Files.writeString(MAIN_PY, code + "\nprint '" + marker + "'\n");
        awaitChat(marker, class_124.field_1080);
    }

    /**
     * Opens the console with its key, types the line into it and waits until it is sent.
     */
    private static void console(final String line) throws InterruptedException {
        Main.type(mc, "key 89");
        await(() -> mc.field_1755 instanceof ChatScreenCustom);
        Main.type(mc, line);
        // The screen closes once the line has been sent, so the next step starts with no screen.
        await(() -> mc.field_1755 == null);
    }

    private static class_304 consoleKey() {
        final class_304[] mappings = ((OptionsAccessor) mc.field_1690).fastbuilder$getKeyMappings();
        // The last mapping is taken as the mod's; test 1 checks its name.
        return mappings[mappings.length - 1];
    }

    @Test
    @Order(1)
    void startRegistersTheConsoleKey() {
        assertEquals("PyCraft console open", consoleKey().name);
    }

    @Test
    @Order(2)
    void mainPyIsWrittenAndRunWhenItsContentChanges() throws Exception {
        awaitChat("PyCraft main.py loaded!", class_124.field_1080);
        Files.writeString(MAIN_PY, "print 'second version'\nraise ValueError('broken main')\n");
        awaitChat("second version", class_124.field_1080);
        awaitChat("ValueError: broken main", class_124.field_1061);
        // Writing the same content again must not run it: after 2.5 s the line still shows once.
        Files.writeString(MAIN_PY, "print 'second version'\nraise ValueError('broken main')\n");
        Thread.sleep(2500);
        assertEquals(1, count("second version"));
    }

    @Test
    @Order(3)
    void consoleShowsValuesAndErrorsAndTakesTheKeysClicks() throws Exception {
        console("6 * 7");
        awaitChat("42", class_124.field_1080);
        // False means no click is left for the game; the press that opened the console was taken.
        assertFalse(consoleKey().method_1436());
        console("1 / 0");
        awaitChat("ZeroDivisionError", class_124.field_1061);
        assertTrue(mc.field_1705.method_1743().history.contains("6 * 7"));
    }

    @Test
    @Order(4)
    void shownChatReachesOnChatButNotTheModsOwnLines() throws Exception {
        runMainPy("def onChat(msg):\n    print 'heard ' + msg");
        Main.type(mc, "chat hello there");
        awaitChat("heard hello there", class_124.field_1080);
        Main.type(mc, "chat second");
        awaitChat("heard second", class_124.field_1080);
        // No "heard heard" line, so the mod's own printed lines do not reach onChat; if they did,
        // each "heard" line would produce another.
        assertEquals(0, count("heard heard"));
    }

    @Test
    @Order(5)
    void keysReachOnKeyOnlyWhileNoScreenIsOpen() throws Exception {
        runMainPy("def onKey(state, key, modifiers):\n    print 'key %d %d %d' % (state, key, modifiers)");
        Main.type(mc, "key 65");
        awaitChat("key 0 65 0", class_124.field_1080);
        // Waiting for the action 0 line and then counting one action 1 line shows that the press
        // and the release each reached onKey once.
        assertEquals(1, count("key 1 65 0"));
        Main.type(mc, "key 89");
        await(() -> mc.field_1755 != null);
        // Key 66 is pressed on the client thread while the console is open. Typing a line and
        // waiting for its output puts that press before the count below.
        mc.execute(() -> mc.field_1774.keyPress(0L, 1, new class_11908(66, 0)));
        Main.type(mc, "'typed'");
        awaitChat("typed", class_124.field_1080);
        assertEquals(0, count("key 1 66"));
    }

    @Test
    @Order(6)
    void sendMessageSendsChatOrCommandsWithOptionalHistory() throws Exception {
        console("sendMessage('hello server')");
        console("sendMessage('/time set day', False)");
        // A line starting with "/" goes out as a command without its slash. Passing False keeps it
        // out of the history, unlike the default in the first call.
        await(() -> mc.field_1724.field_3944.sent.contains("command time set day"));
        assertTrue(mc.field_1724.field_3944.sent.contains("chat hello server"));
        assertTrue(mc.field_1705.method_1743().history.contains("hello server"));
        assertFalse(mc.field_1705.method_1743().history.contains("/time set day"));
    }

    @Test
    @Order(7)
    void openChatOpensOnlyWhenNoScreenIsOpen() throws Exception {
        final long shown = count("True");
        // The line shows True, and the screen left open sends "draft typed", so the second
        // openChat did not replace the first screen.
        console("openChat('draft ') and openChat('other ')");
        await(() -> count("True") > shown && mc.field_1755 != null);
        Main.type(mc, "typed");
        await(() -> mc.field_1724.field_3944.sent.contains("chat draft typed"));
    }

    @Test
    @Order(8)
    void closingShutsTheInterpreterThreadsDown() throws Exception {
        mc.close();
        // Passes once no thread named with the "PyCraft-" prefix is left.
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("PyCraft-")));
    }
}
