// Stand-in for Tinkers' Construct's EntityBolt: only what this mod calls.
package slimeknights.tconstruct.tools.common.entity;

import net.minecraft.world.World;

import slimeknights.tconstruct.library.entity.EntityProjectileBase;

public class EntityBolt extends EntityProjectileBase {
    public EntityBolt(World world) {
        super(world);
    }
}
