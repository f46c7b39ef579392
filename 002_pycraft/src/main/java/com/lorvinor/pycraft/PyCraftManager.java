/*
 * Hosts one embedded Python interpreter on the client and connects it to a watched script file, to
 * chat and to key presses, then shows what it prints in chat. A scheduler thread hashes
 * mods/main.py every second and, when the MD5 changes, queues the whole file on a single worker
 * thread. execute, eval, onChat and onKey queue work on that same thread, so script code runs one
 * task at a time in submission order, in one shared namespace. The interpreter writes into two
 * byte buffers, which onTick drains into chat in two colors. doClientStuff must run once options
 * exist, or the console key is never registered.
 */
package com.lorvinor.pycraft;

import com.lorvinor.pycraft.mixin.OptionsAccessor;
import com.lorvinor.pycraft.screens.ChatScreenCustom;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11908;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_408;
import net.minecraft.class_5250;
import net.minecraft.class_7469;
import net.minecraft.class_7591;

import org.apache.commons.lang3.ArrayUtils;
import org.python.core.PyInteger;
import org.python.core.PyObject;
import org.python.core.PyString;

@Environment(EnvType.CLIENT)
public class PyCraftManager {

    /**
     * Marker attached to every line this class posts to chat; ChatComponentMixin compares against
     * it with equals and skips those lines, so script output is never fed back into onChat in a
     * loop.
     */
    public static final class_7469 MESSAGE_SIGNATURE = new class_7469(new byte[256]);

    /**
     * Built when the class loads, so first use starts both threads, the interpreter and the file
     * watcher.
     */
    public static final PyCraftManager INSTANCE = new PyCraftManager();

    private final PythonInterpreterCustom interpreter;
    /**
     * One worker thread, so Python tasks never overlap and the interpreter is driven by a single
     * thread after construction.
     */
    private final ExecutorService threadPool;
    private final ScheduledExecutorService scheduler;
    /**
     * Filled by the interpreter's stdout writer and by eval; flushBufferToChat copies and resets
     * it on each tick.
     */
    private final ByteArrayOutputStream stdoutBaos = new ByteArrayOutputStream();
    private final ByteArrayOutputStream stderrBaos = new ByteArrayOutputStream();

    /**
     * Key mapping created with code 89; it has no effect until doClientStuff adds it to the
     * options' key array.
     */
    private final class_304 consoleKey = new class_304("PyCraft console open", 89, class_304.class_11900.field_62556);

    private final Path mainPyPath;
    /**
     * Hex digest of the main.py contents last queued for execution; only the scheduler thread
     * reads and writes it.
     */
    private String lastFileHash = "";


    @Environment(EnvType.CLIENT)
    public static class SendMessageCallback {
        /**
         * Called from the script thread, so the work is handed to class_310.method_1551().execute.
         * It returns true at once, which only means the message was queued. If field_1724 is null
         * when the task runs, nothing is sent. Text starting with "/" loses that slash and goes to
         * method_45730, for example "/time set day" becomes "time set day"; other text goes to
         * method_45729. Only when history is true is msg recorded through method_1803.
         */
        public boolean __call__(String msg, boolean history) {
            class_310.method_1551().execute(() -> {
                if (class_310.method_1551().field_1724 != null) {
                    if (msg.startsWith("/")) {
                        class_310.method_1551().field_1724.field_3944.method_45730(msg.substring(1));
                    } else {
                        class_310.method_1551().field_1724.field_3944.method_45729(msg);
                    }
                    if (history) {
                        class_310.method_1551().field_1705.method_1743().method_1803(msg);
                    }
                }
            });

            return true;
        }

        /**
         * One-argument form for scripts; history defaults to true.
         */
        public boolean __call__(String msg) {
            return __call__(msg, true);
        }
    }

    @Environment(EnvType.CLIENT)
    public static class OpenChatCallback {
        /**
         * The open is checked when the queued task runs, not when the call is made. It is skipped
         * without notice unless field_1724 is set and field_1755 is null. It still returns true.
         */
        public boolean __call__(String msg, boolean history) {
            class_310.method_1551().execute(() -> {
                if (class_310.method_1551().field_1724 != null && class_310.method_1551().field_1755 == null) {
                    class_310.method_1551().method_1507(new class_408(msg, history));
                }
            });

            return true;
        }

        public boolean __call__(String msg) {
            return __call__(msg, true);
        }
    }

    /**
     * Order matters: both writers are set before any exec, so all output lands in the buffers, and
     * default onChat and onKey are defined before the watcher starts, so callbacks always find a
     * callable.
     */
    private PyCraftManager() {
        threadPool = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "PyCraft-Thread");
            // Daemon threads do not keep the JVM alive at exit.
            t.setDaemon(true);

            return t;
        });

        scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "PyCraft-Watcher");
            t.setDaemon(true);

            return t;
        });

        // Resolves to <game dir>/mods/main.py.
        mainPyPath = FabricLoader.getInstance().getGameDir().resolve("mods").resolve("main.py");

        interpreter = new PythonInterpreterCustom();
        interpreter.getCompilerFlags().source_is_utf8 = true;
        interpreter.setOut(new OutputStreamWriter(stdoutBaos, StandardCharsets.UTF_8));
        interpreter.setErr(new OutputStreamWriter(stderrBaos, StandardCharsets.UTF_8));
        interpreter.exec("import sys");
        interpreter.set("sendMessage", new SendMessageCallback());
        interpreter.set("openChat", new OpenChatCallback());
        interpreter.exec("def onChat(msg): pass");
        interpreter.exec("def onKey(state, key, modifiers): pass");

        System.out.println("PyCraft Interpreter initialized.");

        // Runs right away and then every second; checkMainPyFile catches IOException so a read
        // error does not cancel later runs.
        scheduler.scheduleAtFixedRate(this::checkMainPyFile, 0, 1, TimeUnit.SECONDS);
    }

    public static PyCraftManager getInstance() {
        return INSTANCE;
    }

    /**
     * If the file is missing, a default is written and nothing runs; the next check a second later
     * hashes it, finds a new digest and runs it. Changes are detected by content, so a save with
     * the same bytes does not re-run. Each reload runs in the same namespace, so names from
     * earlier loads persist unless overwritten.
     */
    private void checkMainPyFile() {
        try {
            File file = mainPyPath.toFile();
            if (!file.exists()) {
                Files.write(
                        mainPyPath,
                        "# PyCraft main entry point\nprint('PyCraft main.py loaded!')\n".getBytes(StandardCharsets.UTF_8)
                );

                System.out.println("Created default main.py at " + mainPyPath);

                return;
            }

            byte[] fileBytes = Files.readAllBytes(mainPyPath);
            String currentHash = calculateMD5(fileBytes);

            if (!currentHash.equals(lastFileHash)) {
                System.out.println("main.py changed. Reloading...");
                lastFileHash = currentHash;
                String scriptContent = new String(fileBytes);
                execute(scriptContent);
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("Error checking main.py: " + e.getMessage());
        }
    }

    /**
     * Encodes each of the 16 digest bytes as two lowercase hex digits, giving 32 characters; on
     * any exception it returns "".
     */
    private String calculateMD5(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(bytes);
            StringBuilder sb = new StringBuilder();

            for (byte b : digest) {
                // A Byte formatted with %x is treated as unsigned, so -1 prints "ff" and 10 prints
                // "0a".
                sb.append(String.format("%02x", b));
            }

            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();

            return "";
        }
    }

    /**
     * onChat is looked up when the task runs, so a main.py redefinition affects later messages. An
     * exception's toString goes into stderrBaos with no newline and shows on the next tick.
     */
    public void onChat(String message) {
        threadPool.submit(() -> {
            try {
                PyObject onChatFunc = interpreter.get("onChat");
                if (onChatFunc != null && onChatFunc.isCallable()) {
                    onChatFunc.__call__(PyString.fromInterned(message));
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    stderrBaos.write(e.toString().getBytes());
                } catch (IOException ex) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * While field_1724 is null, output keeps building up in the buffers and appears all at once
     * later.
     */
    public void onTick() {
        final class_310 mc = class_310.method_1551();

        if (mc.field_1724 == null) {
            return;
        }

        flushBufferToChat(stdoutBaos, class_124.field_1080);
        flushBufferToChat(stderrBaos, class_124.field_1061);
    }

    /**
     * Copy and reset happen under the buffer's lock, so a write cannot slip between them and be
     * lost. One trailing newline is cut: "hi\n" gives "hi", "a\n\n" gives "a\n". The line carries
     * MESSAGE_SIGNATURE.
     */
    private void flushBufferToChat(ByteArrayOutputStream buffer, class_124 color) {
        if (buffer.size() == 0) {
            return;
        }

        String output;

        synchronized(buffer) {
            output = buffer.toString();
            buffer.reset();
        }

        if (output.endsWith("\n")) {
            output = output.substring(0, output.length() - 1);
        }

        final class_5250 component = class_2561.method_43470(output).method_27692(color);
        final class_329 gui = class_310.method_1551().field_1705;

        if (gui != null && gui.method_1743() != null) {
            gui.method_1743()
                    .method_44811(component, MESSAGE_SIGNATURE, class_7591.method_47391());
        }
    }

    public void execute(String code) {
        threadPool.submit(() -> {
            try {
                interpreter.exec(code);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    stderrBaos.write(e.toString().getBytes());
                } catch (IOException ex) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Compiles in "eval" mode, so code must be a single expression; "1+2" writes "3" to stdout.
     */
    public void eval(String code) {
        threadPool.submit(() -> {
            try {
                // The result's string form is written with no trailing newline; an error's
                // printStackTrace writes its traceback to the interpreter's stderr, so it shows in red.
                stdoutBaos.write(interpreter.eval(interpreter.compile(code, "eval")).toString().getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Executor shutdown stops new tasks but does not interrupt one already running.
     */
    public void shutdown() {
        interpreter.close();
        threadPool.shutdown();
        scheduler.shutdown();
    }

    /**
     * ArrayUtils.add does not check for duplicates, so each call appends consoleKey again;
     * method_1636 is then called on the options. Failures are only logged.
     */
    public void doClientStuff() {
        final class_310 mc = class_310.method_1551();

        if (mc.field_1690 != null) {
            try {
                final OptionsAccessor optionsAccessor = (OptionsAccessor) mc.field_1690;
                optionsAccessor.fastbuilder$setKeyMappings(ArrayUtils.add(optionsAccessor.fastbuilder$getKeyMappings(), consoleKey));
                mc.field_1690.method_1636();
            } catch (Exception e) {
                System.err.println("Failed to register PyCraft key mapping: " + e.getMessage());
            }
        }
    }

    /**
     * When consoleKey.method_1434() is true, the press opens ChatScreenCustom and is not passed to
     * scripts. Otherwise state, comp_4795 and comp_4797 go to the script's onKey as three
     * integers, matching the default onKey(state, key, modifiers).
     */
    public void onKey(long window, int state, class_11908 keyEvent) {
        if (consoleKey.method_1434()) {
            while (consoleKey.method_1436()) {
                // drain pending clicks of the console key
            }

            class_310.method_1551().method_1507(new ChatScreenCustom("", true));
        } else {
            threadPool.submit(() -> {
                try {
                    final PyObject onKeyFunc = interpreter.get("onKey");
                    if (onKeyFunc != null && onKeyFunc.isCallable()) {
                        final PyObject[] pyObjects = {new PyInteger(state), new PyInteger(keyEvent.comp_4795()), new PyInteger(keyEvent.comp_4797())};
                        onKeyFunc.__call__(pyObjects);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        stderrBaos.write(e.toString().getBytes());
                    } catch (IOException ex) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
