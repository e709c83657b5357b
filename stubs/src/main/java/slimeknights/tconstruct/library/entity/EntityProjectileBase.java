// Stand-in for Tinkers' Construct's EntityProjectileBase: only what this mod calls.
package slimeknights.tconstruct.library.entity;

import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import slimeknights.tconstruct.library.capability.projectile.TinkerProjectileHandler;

public abstract class EntityProjectileBase extends EntityArrow {
    public TinkerProjectileHandler tinkerProjectile = new TinkerProjectileHandler();

    public EntityProjectileBase(World world) {
        super(world);
    }

    // What a pickup gives: the projectile's item.
    @Override
    protected ItemStack func_184550_j() {
        return tinkerProjectile.getItemStack().func_77946_l();
    }

    public float getGravity() {
        return 0.05F;
    }
}
