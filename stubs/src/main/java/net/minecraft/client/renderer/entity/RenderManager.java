// Stand-in for Minecraft 1.12.2's RenderManager: the renderer per entity class.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.entity.Entity;

public class RenderManager {
    public final Map<Class<? extends Entity>, Render<? extends Entity>> field_78729_o = new HashMap<>();

    /** The client's entity pass for one entity, camera at the origin: culls, then draws. True when drawn. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> boolean renderEntity(T entity, ICamera camera, float partialTicks) {
        Render<T> render = (Render<T>) field_78729_o.get(entity.getClass());
        if (!render.func_177071_a(entity, camera, 0, 0, 0)) return false;
        render.func_76986_a(entity, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, entity.field_70177_z, partialTicks);
        return true;
    }
}
