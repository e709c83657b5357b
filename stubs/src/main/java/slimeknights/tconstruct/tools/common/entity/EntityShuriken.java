// Stand-in for Tinkers' Construct's EntityShuriken: only what this mod calls.
package slimeknights.tconstruct.tools.common.entity;

import net.minecraft.world.World;

import slimeknights.tconstruct.library.entity.EntityProjectileBase;

public class EntityShuriken extends EntityProjectileBase {
    public EntityShuriken(World world) {
        super(world);
    }
}
