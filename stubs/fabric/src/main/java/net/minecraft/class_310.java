// Stand-in for the current Minecraft client (intermediary names): the player, the HUD, the options, the screen and the client thread's tasks.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.loader.impl.Weaver;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public final class_329 field_1705 = new class_329();
    public final class_315 field_1690;
    public class_408 field_1755;
    public final class_309 field_1774 = new class_309();
    public volatile boolean running = true;
    protected int rightClickDelay;

    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    /**
     * Make it through Weaver.create, so that the mixins' accessors are on it.
     */
    public class_310() {
        instance = this;
        field_1690 = Weaver.create(class_315.class);
        Weaver.inject(class_310.class, "<init>", "RETURN");
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void join() {
        field_1724 = new class_746();
    }

    public void method_1507(final class_408 screen) {
        field_1755 = screen;
        System.out.println(screen == null ? "[screen closed]" : "[screen open: " + screen.getClass().getSimpleName() + " \"" + screen.text + "\"]");
    }

    /**
     * The task runs on the client thread at its next tick.
     */
    public void execute(final Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        Weaver.inject(class_310.class, "tick", "HEAD");
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    public void close() {
        Weaver.inject(class_310.class, "close", "HEAD");
        running = false;
    }
}
