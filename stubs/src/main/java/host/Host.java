// Stand-in host: loads the mods as Forge does and runs an integrated server world and client world.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.potion.Potion;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.registries.ForgeRegistry;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;

public final class Host {
    /** Ground level of the flat worlds: grass at y = 63, so entities stand at y = 64. */
    public static final int GROUND = 64;
    public static final Map<String, Object> MODS = new LinkedHashMap<>();
    public static final Map<Class<?>, ForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();
    public static MinecraftServer server;
    public static WorldServer serverWorld;
    public static World clientWorld;
    public static EntityPlayerMP serverPlayer;
    public static EntityPlayerSP clientPlayer;
    public static RenderManager renderManager;

    private Host() {
    }

    /** Boots once: mixins first, then the mods, then a flat server and client world with one player. */
    public static synchronized void boot() {
        if (renderManager != null) return;
        HostMixins.boot();
        List<String> modClasses = new ArrayList<>();
        List<String> capabilityHolders = new ArrayList<>();
        scanMods(modClasses, capabilityHolders);
        try {
            for (String name : modClasses) construct(Class.forName(name));
            lifecycle(new FMLPreInitializationEvent());
            for (String holder : capabilityHolders) CapabilityManager.INSTANCE.injectCapabilities(Class.forName(holder));
            // Only these four registry events fire here, in this order; Forge also fires others,
            // such as blocks and biomes, with blocks first.
            fireRegistry(Item.class);
            fireRegistry(Potion.class);
            fireRegistry(SoundEvent.class);
            fireRegistry(IRecipe.class);
            for (Item item : registry(Item.class).getValuesCollection()) Item.field_150901_e.func_82595_a(item.getRegistryName(), item);
            lifecycle(new FMLInitializationEvent());
            lifecycle(new FMLPostInitializationEvent());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("mod loading failed", e);
        }
        renderManager = new RenderManager();
        RenderingRegistry.loadEntityRenderers(renderManager, renderManager.field_78729_o);
        newWorlds();
    }

    /** A fresh flat server world and client world, each with the player (same name and UUID) at 0.5, 64, 0.5. */
    public static void newWorlds() {
        server = new MinecraftServer();
        serverWorld = new WorldServer(server);
        clientWorld = new World(true);
        flat(serverWorld);
        flat(clientWorld);
        serverPlayer = new EntityPlayerMP(serverWorld, "Player");
        clientPlayer = new EntityPlayerSP(clientWorld, "Player");
        for (EntityPlayer player : List.of(serverPlayer, clientPlayer)) {
            player.func_70012_b(0.5, GROUND, 0.5, 0.0F, 0.0F);
            player.field_70170_p.func_72838_d(player);
        }
        Minecraft.func_71410_x().field_71439_g = clientPlayer;
        Minecraft.func_71410_x().integratedServer = server;
    }

    /** The server respawns the player as a new entity: the clone event, then the new player replaces the old one. */
    public static EntityPlayerMP respawn(boolean wasDeath) {
        EntityPlayerMP old = serverPlayer;
        serverPlayer = new EntityPlayerMP(serverWorld, old.func_70005_c_());
        serverPlayer.func_70012_b(old.field_70165_t, old.field_70163_u, old.field_70161_v, 0.0F, 0.0F);
        // Before this event the new player gets only the old position; in Minecraft, copyFrom
        // copies the old player's data and posts this event, and a respawn after death puts the
        // player at a spawn point.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(serverPlayer, old, wasDeath));
        old.func_70106_y();
        server.func_184103_al().getPlayers().remove(old);
        serverWorld.func_72838_d(serverPlayer);
        return serverPlayer;
    }

    @SuppressWarnings("unchecked")
    public static <T> ForgeRegistry<T> registry(Class<T> type) {
        return (ForgeRegistry<T>) REGISTRIES.computeIfAbsent(type, ForgeRegistry::new);
    }

    /** One game tick: the server world, then the client world. */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            serverWorld.tick();
            clientWorld.tick();
        }
    }

    /** Grass on dirt on stone from -32 to 32 around the origin. */
    public static void flat(World world) {
        for (int x = -32; x <= 32; x++) {
            for (int z = -32; z <= 32; z++) {
                world.func_175656_a(new BlockPos(x, GROUND - 3, z), Blocks.field_150348_b.func_176223_P());
                world.func_175656_a(new BlockPos(x, GROUND - 2, z), Blocks.field_150346_d.func_176223_P());
                world.func_175656_a(new BlockPos(x, GROUND - 1, z), Blocks.field_150349_c.func_176223_P());
            }
        }
    }

    private static void construct(Class<?> modClass) throws ReflectiveOperationException {
        Mod mod = modClass.getAnnotation(Mod.class);
        Loader.activeModId = mod.modid();
        Object instance = modClass.getDeclaredConstructor().newInstance();
        MODS.put(mod.modid(), instance);
        for (Field field : modClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) continue;
            // The integrated client runs the client side, so it gets the client proxy.
            if (field.isAnnotationPresent(SidedProxy.class)) field.set(null, Class.forName(field.getAnnotation(SidedProxy.class).clientSide()).getDeclaredConstructor().newInstance());
            if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, instance);
        }
    }

    private static void lifecycle(Object event) throws ReflectiveOperationException {
        for (Map.Entry<String, Object> mod : MODS.entrySet()) {
            Loader.activeModId = mod.getKey();
            for (Method method : mod.getValue().getClass().getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(mod.getValue(), event);
            }
        }
    }

    private static <T> void fireRegistry(Class<T> type) {
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(new ResourceLocation(type.getSimpleName().toLowerCase()), registry(type)));
    }

    /** The loader's annotation scan: @Mod classes and @CapabilityInject holders in each root that has an mcmod.info. */
    private static void scanMods(List<String> modClasses, List<String> capabilityHolders) {
        try {
            for (URL info : Collections.list(Host.class.getClassLoader().getResources("mcmod.info"))) {
                URI uri = info.toURI();
                FileSystem jar = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()) : null;
                Path root = Path.of(uri).getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                        ClassNode node = new ClassNode();
                        try (InputStream in = Files.newInputStream(file)) {
                            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
                        }
                        String name = node.name.replace('/', '.');
                        if (annotated(node.visibleAnnotations, "Lnet/minecraftforge/fml/common/Mod;")) modClasses.add(name);
                        for (FieldNode field : node.fields) {
                            if (annotated(field.visibleAnnotations, "Lnet/minecraftforge/common/capabilities/CapabilityInject;")) capabilityHolders.add(name);
                        }
                    }
                }
                if (jar != null) jar.close();
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean annotated(List<AnnotationNode> annotations, String descriptor) {
        return annotations != null && annotations.stream().anyMatch(annotation -> annotation.desc.equals(descriptor));
    }
}
