// Stand-in host's mixin boot: applies the mods' mixin configs with the real Mixin and MixinExtras.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import net.bytebuddy.agent.ByteBuddyAgent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.Config;

public final class HostMixins {
    /** Mixin name -> target class, for each mixin applied so far. */
    public static final Map<String, String> APPLIED = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Target class -> error, for each class a mixin failed on. */
    public static final Map<String, Throwable> FAILED = Collections.synchronizedMap(new LinkedHashMap<>());
    private static boolean booted;

    private HostMixins() {
    }

    /** Boots Mixin once, before any target class loads, with every MixinConfigs manifest entry on the class path. */
    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        MixinBootstrap.init();
        for (String config : manifestConfigs()) Mixins.addConfiguration(config);
        HostMixinService.phaseSetter.accept(MixinEnvironment.Phase.INIT);
        HostMixinService.phaseSetter.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = HostMixinService.createTransformer();
        MixinExtrasBootstrap.init();
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (className == null || redefined != null) return null;
                String name = className.replace('/', '.');
                try {
                    byte[] result = transformer.transformClassBytes(name, name, bytes);
                    for (IMixinInfo mixin : Mixins.getMixinsForClass(name)) APPLIED.put(mixin.getName(), name);
                    return result;
                } catch (Throwable error) {
                    // The JVM would swallow this and load the class unwoven: record it and make the class fail loudly.
                    FAILED.put(name, error);
                    error.printStackTrace();
                    return failingClass(bytes, "mixin failed on " + name + ": " + error);
                }
            }
        });
    }

    /** The mixin targets of every config, so a host can load them all. */
    public static List<String> targets() {
        List<String> targets = new ArrayList<>();
        for (Config config : Mixins.getConfigs()) targets.addAll(config.getConfig().getTargets());
        return targets;
    }

    private static List<String> manifestConfigs() {
        List<String> configs = new ArrayList<>();
        try {
            Enumeration<URL> manifests = HostMixins.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
            while (manifests.hasMoreElements()) {
                try (InputStream in = manifests.nextElement().openStream()) {
                    String value = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                    if (value == null) continue;
                    for (String config : value.split(",")) if (!config.isBlank()) configs.add(config.trim());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return configs;
    }

    /** The same class with a static initializer that throws, so its first use fails. */
    private static byte[] failingClass(byte[] bytes, String message) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        node.methods.removeIf(method -> method.name.equals("<clinit>"));
        MethodNode init = new MethodNode(Opcodes.ACC_STATIC, "<clinit>", "()V", null, null);
        init.instructions.add(new TypeInsnNode(Opcodes.NEW, "java/lang/IllegalStateException"));
        init.instructions.add(new InsnNode(Opcodes.DUP));
        init.instructions.add(new LdcInsnNode(message));
        init.instructions.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, "java/lang/IllegalStateException", "<init>", "(Ljava/lang/String;)V", false));
        init.instructions.add(new InsnNode(Opcodes.ATHROW));
        node.methods.add(init);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        return writer.toByteArray();
    }
}
