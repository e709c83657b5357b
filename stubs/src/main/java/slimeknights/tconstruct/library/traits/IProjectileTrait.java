// Stand-in for Tinkers' Construct's IProjectileTrait: only what this mod calls.
package slimeknights.tconstruct.library.traits;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

import slimeknights.tconstruct.library.entity.EntityProjectileBase;

public interface IProjectileTrait extends ITrait {
    default void onLaunch(EntityProjectileBase projectileBase, World world, EntityLivingBase shooter) {
    }
}
