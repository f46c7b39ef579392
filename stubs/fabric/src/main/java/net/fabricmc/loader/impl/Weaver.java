// Stand-in for Fabric Loader loading a mod and the Mixin weaving: reads fabric.mod.json and its mixin configs, calls the @Inject handlers from the stand-in's target methods and implements the @Accessor interfaces on the instances it makes.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.dynamic.DynamicType;
import net.bytebuddy.implementation.FieldAccessor;
import net.bytebuddy.matcher.ElementMatchers;
import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class Weaver {
    /**
     * Handlers by "target class.method@point", each with an instance of its mixin class.
     */
    private static final Map<String, List<Object[]>> INJECTS = new HashMap<>();
    /**
     * Per target class, a builder of the subclass that implements its accessors.
     */
    private static final Map<Class<?>, DynamicType.Builder<?>> ACCESSORS = new HashMap<>();

    private Weaver() {
    }

    /**
     * Applies the mixins of fabric.mod.json on the classpath, and makes the mods folder of the game folder.
     */
    public static void load() throws IOException, ReflectiveOperationException {
        Files.createDirectories(FabricLoader.getInstance().getGameDir().resolve("mods"));
        for (final JsonElement config : json("fabric.mod.json").getAsJsonArray("mixins")) {
            final JsonObject mixins = json(config.getAsString());
            for (final String side : new String[] {"mixins", "client"}) {
                if (mixins.has(side)) {
                    for (final JsonElement name : mixins.getAsJsonArray(side)) {
                        weave(mixins.get("package").getAsString() + "." + name.getAsString());
                    }
                }
            }
        }
    }

    private static JsonObject json(final String resource) throws IOException {
        try (InputStream in = Weaver.class.getClassLoader().getResourceAsStream(resource)) {
            return new JsonParser().parse(new InputStreamReader(in)).getAsJsonObject();
        }
    }

    /**
     * The target is read from the class file, as @Mixin is not kept at run time.
     */
    private static void weave(final String name) throws IOException, ReflectiveOperationException {
        final ClassNode node = new ClassNode();
        try (InputStream in = Weaver.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        Class<?> target = null;
        for (final AnnotationNode annotation : node.invisibleAnnotations) {
            if (annotation.desc.equals(Type.getDescriptor(Mixin.class))) {
                target = Class.forName(((List<Type>) annotation.values.get(annotation.values.indexOf("value") + 1)).get(0).getClassName());
            }
        }
        final Class<?> mixin = Class.forName(name);
        if (mixin.isInterface()) {
            // Accessors exist only on instances made through create, as a generated subclass.
            // Mixin adds them to the target class itself.
            DynamicType.Builder<?> accessors = ACCESSORS.computeIfAbsent(target, t -> new ByteBuddy().subclass(t)).implement(mixin);
            for (final Method method : mixin.getDeclaredMethods()) {
                accessors = accessors.method(ElementMatchers.named(method.getName())).intercept(FieldAccessor.ofField(method.getAnnotation(Accessor.class).value()));
            }
            ACCESSORS.put(target, accessors);
        }
        for (final Method handler : mixin.getDeclaredMethods()) {
            final Inject inject = handler.getAnnotation(Inject.class);
            if (inject != null) {
                handler.setAccessible(true);
                final Constructor<?> constructor = mixin.getDeclaredConstructor();
                constructor.setAccessible(true);
                // Only the first method and the first @At of each @Inject are used here. Mixin
                // injects at every one listed.
                INJECTS.computeIfAbsent(target.getName() + "." + inject.method()[0] + "@" + inject.at()[0].value(), k -> new ArrayList<>())
                        .add(new Object[] {handler, constructor.newInstance()});
            }
        }
    }

    /**
     * A new instance of the type, of a subclass that implements the accessors woven onto it.
     */
    public static <T> T create(final Class<T> type) {
        try {
            final DynamicType.Builder<?> builder = ACCESSORS.get(type);
            final Class<?> made = builder == null ? type : builder.make().load(type.getClassLoader()).getLoaded();
            return type.cast(made.getConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Calls the handlers injected at the point of the target's method, with the method's arguments where the handler
     * takes them, and a CallbackInfo.
     */
    public static void inject(final Class<?> target, final String method, final String point, final Object... args) {
        for (final Object[] injected : INJECTS.getOrDefault(target.getName() + "." + method + "@" + point, List.of())) {
            final Method handler = (Method) injected[0];
            final Object[] params = new Object[handler.getParameterCount()];
            System.arraycopy(args, 0, params, 0, params.length - 1);
            params[params.length - 1] = new CallbackInfo(method, false);
            try {
                handler.invoke(injected[1], params);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }
}
