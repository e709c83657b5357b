// Stand-in for Minecraft 1.12.2's DamageSource (with the entity sources folded in): only what this mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.Explosion;

public class DamageSource {
    public static final DamageSource field_76379_h = new DamageSource("fall").bypassArmor();
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").bypassArmor();
    public final String field_76373_n;
    private boolean unblockable;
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
        // A plain source here, not an EntityDamageSourceIndirect, and never marked as magic,
        // unlike Minecraft's.
        return new DamageSource("indirectMagic").bypassArmor().withSources(source, indirectEntity);
    }

    public static DamageSource func_76365_a(EntityPlayer player) {
        return new DamageSource("player").withSources(player, player);
    }

    public static DamageSource func_94539_a(Explosion explosion) {
        EntityLivingBase placer = explosion == null ? null : explosion.func_94613_c();
        // Neither the explosion flag nor difficulty scaling is set here; Minecraft sets both.
        return placer != null ? new DamageSource("explosion.player").withSources(placer, placer) : new DamageSource("explosion");
    }

    private DamageSource withSources(Entity immediate, Entity cause) {
        this.immediateSource = immediate;
        this.trueSource = cause;
        return this;
    }

    private DamageSource bypassArmor() {
        this.unblockable = true;
        return this;
    }

    public boolean isUnblockable() { return this.unblockable; }

    public Entity func_76364_f() { return this.immediateSource; }

    public Entity func_76346_g() { return this.trueSource; }

    public DamageSource func_76349_b() {
        this.projectile = true;
        return this;
    }
}
