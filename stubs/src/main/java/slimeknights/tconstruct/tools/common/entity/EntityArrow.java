// Stand-in for Tinkers' Construct's EntityArrow: only what this mod calls.
package slimeknights.tconstruct.tools.common.entity;

import net.minecraft.world.World;

import slimeknights.tconstruct.library.entity.EntityProjectileBase;

public class EntityArrow extends EntityProjectileBase {
    public EntityArrow(World world) {
        super(world);
    }
}
