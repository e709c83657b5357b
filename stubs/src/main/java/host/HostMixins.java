// Stand-in host's mixin boot: applies the mods' mixin configs with the real Mixin and MixinExtras.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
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

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import net.bytebuddy.agent.ByteBuddyAgent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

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
        // Both phases are entered here at once, before any target class loads, whereas under
        // LaunchWrapper Mixin reaches INIT and DEFAULT at separate stages of the launch.
        HostMixinService.phaseSetter.accept(MixinEnvironment.Phase.INIT);
        HostMixinService.phaseSetter.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = HostMixinService.createTransformer();
        MixinExtrasBootstrap.init();
        // A Java agent transformer sees classes from every class loader in the JVM, unlike
        // LaunchWrapper, whose transformers run only on classes its own class loader defines.
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (className == null || redefined != null) return null;
                String name = className.replace('/', '.');
                try {
                    byte[] result = transformer.transformClassBytes(name, name, bytes);
                    if (result != null && result != bytes) recordApplied(name, result);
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

    /** Mixin marks each member it merges into a target with the mixin's name. */
    private static void recordApplied(String target, byte[] woven) {
        ClassNode node = new ClassNode();
        new ClassReader(woven).accept(node, ClassReader.SKIP_CODE);
        for (MethodNode method : node.methods) {
            if (method.visibleAnnotations == null) continue;
            for (AnnotationNode annotation : method.visibleAnnotations) {
                if (!annotation.desc.equals("Lorg/spongepowered/asm/mixin/transformer/meta/MixinMerged;")) continue;
                String mixin = (String) annotation.values.get(annotation.values.indexOf("mixin") + 1);
                APPLIED.put(mixin.substring(mixin.lastIndexOf('.') + 1), target);
            }
        }
    }

    /** The target classes named by the @Mixin annotations of every mixin in the configs, so a host can load them all. */
    public static List<String> targets() {
        List<String> targets = new ArrayList<>();
        for (String config : manifestConfigs()) {
            try (InputStream in = HostMixins.class.getClassLoader().getResourceAsStream(config)) {
                JsonObject json = new JsonParser().parse(new InputStreamReader(in)).getAsJsonObject();
                for (JsonElement mixin : json.getAsJsonArray("mixins")) {
                    String resource = (json.get("package").getAsString() + "." + mixin.getAsString()).replace('.', '/') + ".class";
                    ClassNode node = new ClassNode();
                    try (InputStream mixinIn = HostMixins.class.getClassLoader().getResourceAsStream(resource)) {
                        new ClassReader(mixinIn).accept(node, ClassReader.SKIP_CODE);
                    }
                    for (AnnotationNode annotation : node.invisibleAnnotations) {
                        if (!annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) continue;
                        for (Object type : (List<?>) annotation.values.get(annotation.values.indexOf("value") + 1)) targets.add(((Type) type).getClassName());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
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
