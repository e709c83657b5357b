// Stand-in for Minecraft 1.12.2's DamageSource (with the entity sources folded in): only what this mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.Explosion;

public class DamageSource {
    public final String field_76373_n;
    private Entity immediateSource;
    private Entity trueSource;
    private boolean projectile;

    public DamageSource(String damageType) {
        this.field_76373_n = damageType;
    }

    public static DamageSource func_76358_a(EntityLivingBase mob) {
        return new DamageSource("mob").withSources(mob, mob);
    }

    public static DamageSource func_76354_b(Entity source, Entity indirectEntity) {
        return new DamageSource("indirectMagic").withSources(source, indirectEntity);
    }

    public static DamageSource func_94539_a(Explosion explosion) {
        EntityLivingBase placer = explosion == null ? null : explosion.func_94613_c();
        return placer != null ? new DamageSource("explosion.player").withSources(placer, placer) : new DamageSource("explosion");
    }

    private DamageSource withSources(Entity immediate, Entity cause) {
        this.immediateSource = immediate;
        this.trueSource = cause;
        return this;
    }

    public Entity func_76364_f() { return this.immediateSource; }

    public Entity func_76346_g() { return this.trueSource; }

    public DamageSource func_76349_b() {
        this.projectile = true;
        return this;
    }
}
