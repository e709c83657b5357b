// Stand-in for Minecraft 1.12.2's EntityDamageSourceIndirect: a projectile's source and its shooter.
package net.minecraft.util;

import net.minecraft.entity.Entity;

/**
 * Not an EntityDamageSource here, unlike in Minecraft.
 */
public class EntityDamageSourceIndirect extends DamageSource {
    private final Entity source;
    private final Entity indirect;

    public EntityDamageSourceIndirect(String damageType, Entity source, Entity indirect) {
        super(damageType);
        this.source = source;
        this.indirect = indirect;
    }

    @Override
    public Entity func_76364_f() { return this.source; }

    @Override
    public Entity func_76346_g() { return this.indirect; }
}
