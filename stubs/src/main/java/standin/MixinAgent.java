// The Java agent that stands in for a mod loader's Mixin bootstrap: it starts the served Mixin
// library with the service below, adds the mixin configs the loader stand-in reads from the
// mod's metadata, moves Mixin to its DEFAULT phase and applies the mixins as classes load.
package standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    private MixinAgent() {}

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (String config : loaderMixinConfigs()) Mixins.addConfiguration(config);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = (IMixinTransformer) MixinService.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || name.startsWith("java/") || name.startsWith("jdk/") || name.startsWith("sun/")
                        || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    return transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable t) {
                    // A class file transformer's exception is dropped by the JVM; say it aloud.
                    t.printStackTrace();
                    throw t;
                }
            }
        });
    }

    /** The configs named by whichever loader's metadata is on the class path. */
    private static List<String> loaderMixinConfigs() throws Exception {
        if (ClassLoader.getSystemResource("fabric.mod.json") != null) {
            return net.fabricmc.loader.impl.FabricLoaderImpl.INSTANCE.mixinConfigs();
        }
        if (ClassLoader.getSystemResource("META-INF/neoforge.mods.toml") != null) {
            return net.neoforged.fml.loading.ModLoader.INSTANCE.mixinConfigs();
        }
        return List.of();
    }
}
