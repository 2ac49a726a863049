// Stand-in for the NeoForge mod loader (FML): reads every META-INF/neoforge.mods.toml on the class
// path, hands their mixin configs to the Mixin agent, and on start builds each @Mod class for
// this side with the mod bus, registers @EventBusSubscriber classes, fires the registry events
// that fill the DeferredRegisters, then the client setup event. The side is the neoforge.dist
// property (CLIENT unless DEDICATED_SERVER). main() starts it and prints what the mods registered.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    /** A key = "value" line of a TOML table, with the table header it stands under. */
    private static final Pattern ENTRY = Pattern.compile("^\\s*(\\w+)\\s*=\\s*\"([^\"]*)\"");
    public static final ModLoader INSTANCE = new ModLoader();

    private final List<String> modIds = new ArrayList<>();
    private final List<String> mixinConfigs = new ArrayList<>();
    /** The mods' classes with the FML annotation each carries (Mod or EventBusSubscriber). */
    private final Map<String, AnnotationNode> annotated = new LinkedHashMap<>();
    private final Map<String, ModContainer> containers = new LinkedHashMap<>();
    private boolean started;

    private ModLoader() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                String toml;
                try (InputStream in = url.openStream()) {
                    toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                String table = "";
                // Only key = "value" lines under the [[mods]] and [[mixins]] headers are read,
                // where FML parses the whole file with a TOML parser, so other value forms it
                // accepts are missed here.
                for (String line : toml.split("\\R")) {
                    if (line.trim().startsWith("[")) table = line.trim();
                    Matcher entry = ENTRY.matcher(line);
                    if (!entry.find()) continue;
                    if (table.equals("[[mods]]") && entry.group(1).equals("modId")) modIds.add(entry.group(2));
                    if (table.equals("[[mixins]]") && entry.group(1).equals("config")) mixinConfigs.add(entry.group(2));
                }
                scan(url.toURI());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the annotations of every class beside the mods.toml without loading the classes. */
    private void scan(URI toml) throws IOException {
        if (toml.getScheme().equals("jar")) {
            try (FileSystem jar = FileSystems.newFileSystem(toml, Map.of())) {
                scanTree(jar.getPath("/"));
            }
        } else {
            scanTree(Path.of(toml).getParent().getParent());
        }
    }

    private void scanTree(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations == null) continue;
                for (AnnotationNode annotation : node.visibleAnnotations) {
                    if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod;") || annotation.desc.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
                        annotated.put(node.name.replace('/', '.'), annotation);
                    }
                }
            }
        }
    }

    public List<String> mixinConfigs() { return mixinConfigs; }

    public List<String> modIds() { return modIds; }

    public Dist dist() { return Dist.valueOf(System.getProperty("neoforge.dist", "CLIENT")); }

    public ModContainer getContainer(String modId) { return containers.get(modId); }

    public synchronized void start() throws ReflectiveOperationException {
        if (started) return;
        started = true;
        IEventBus gameBus = NeoForge.EVENT_BUS;
        for (String modId : modIds) containers.put(modId, new ModContainer(modId, BusBuilder.builder().build()));
        for (Map.Entry<String, AnnotationNode> entry : annotated.entrySet()) {
            Map<String, Object> values = values(entry.getValue());
            if (!forThisSide(values, entry.getValue().desc.contains("Mod;") ? "dist" : "value")) continue;
            Class<?> type = Class.forName(entry.getKey());
            if (entry.getValue().desc.contains("Mod;")) {
                construct(type, containers.get((String) values.get("value")));
            } else {
                containers.get((String) values.get("modid")).getEventBus().register(type);
            }
        }
        List<Registry<?>> registries = new ArrayList<>(BuiltInRegistries.ALL);
        registries.add(NeoForgeRegistries.ATTACHMENT_TYPES);
        for (ModContainer container : containers.values()) {
            for (Registry<?> registry : registries) container.getEventBus().post(new RegisterEvent(registry));
        }
        // Only client setup is posted, while NeoForge also posts common setup before it and
        // dedicated server setup on a server.
        if (dist() == Dist.CLIENT) {
            for (ModContainer container : containers.values()) container.getEventBus().post(new FMLClientSetupEvent());
        }
        gameBus.start();
    }

    private static Map<String, Object> values(AnnotationNode annotation) {
        Map<String, Object> values = new LinkedHashMap<>();
        if (annotation.values != null) {
            for (int i = 0; i < annotation.values.size(); i += 2) values.put((String) annotation.values.get(i), annotation.values.get(i + 1));
        }
        return values;
    }

    /** A dist list not given means both sides; enum values come from ASM as {descriptor, name}. */
    private boolean forThisSide(Map<String, Object> values, String key) {
        if (!values.containsKey(key)) return true;
        for (Object dist : (List<?>) values.get(key)) {
            if (((String[]) dist)[1].equals(dist().name())) return true;
        }
        return false;
    }

    private void construct(Class<?> type, ModContainer container) throws ReflectiveOperationException {
        Constructor<?> constructor = type.getConstructors()[0];
        Object[] args = new Object[constructor.getParameterCount()];
        Class<?>[] parameters = constructor.getParameterTypes();
        for (int i = 0; i < args.length; i++) {
            if (parameters[i] == IEventBus.class) args[i] = container.getEventBus();
            else if (parameters[i] == ModContainer.class) args[i] = container;
            else if (parameters[i] == Dist.class) args[i] = dist();
            else throw new IllegalStateException("Cannot hand " + parameters[i] + " to " + type);
        }
        constructor.newInstance(args);
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        INSTANCE.start();
        for (String modId : INSTANCE.modIds) {
            System.out.println("Loaded " + modId);
            for (Registry<?> registry : BuiltInRegistries.ALL) {
                for (Identifier id : registry.keySet()) {
                    if (id.getNamespace().equals(modId)) System.out.println("  " + registry.key().identifier().getPath() + " " + id);
                }
            }
        }
        System.out.println("Config directory: " + FMLPaths.CONFIGDIR.get());
    }
}
