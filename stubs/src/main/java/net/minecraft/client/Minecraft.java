// Stand-in for Minecraft 1.12.2's Minecraft: the integrated client, its player and its server, set by the host.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable public EntityPlayerSP field_71439_g;
    /** The integrated server (real type IntegratedServer); null until the host starts one. */
    @Nullable public MinecraftServer integratedServer;
    public float renderPartialTicks;
    private final TextureManager renderEngine = new TextureManager();

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public TextureManager func_110434_K() {
        return renderEngine;
    }

    public float func_184121_ak() {
        return renderPartialTicks;
    }

    @Nullable
    public MinecraftServer func_71401_C() {
        return integratedServer;
    }
}
