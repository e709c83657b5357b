// Stand-in for Minecraft 1.12.2's Render: base entity renderer; drawing is a no-op.
package net.minecraft.client.renderer.entity;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
    protected final RenderManager field_76990_c;
    protected float field_76989_e;

    protected Render(RenderManager renderManager) {
        this.field_76990_c = renderManager;
    }

    public boolean func_177071_a(T livingEntity, ICamera camera, double camX, double camY, double camZ) {
        // Frustum test only; Minecraft also checks render range and ignoreFrustumCheck.
        return camera.func_78546_a(livingEntity.func_174813_aQ());
    }

    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
    }

    @Nullable
    protected ResourceLocation func_110775_a(T entity) {
        return null;
    }
}
