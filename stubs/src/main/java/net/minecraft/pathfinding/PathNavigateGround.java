// Stand-in for Minecraft 1.12.2's PathNavigateGround: ground navigation over a WalkNodeProcessor.
package net.minecraft.pathfinding;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class PathNavigateGround extends PathNavigate {
    public PathNavigateGround(EntityLiving entity, World world) { super(entity, world); }

    protected PathFinder func_179679_a() {
        field_179695_a = new WalkNodeProcessor();
        field_179695_a.func_186317_a(true);
        return new PathFinder(field_179695_a);
    }

    /**
     * This stub ignores sizeX, sizeY and sizeZ and takes the sampled box from the entity's width;
     * Minecraft's walk check sizes its box from those arguments.
     */
    protected boolean func_75493_a(Vec3d from, Vec3d to, int sizeX, int sizeY, int sizeZ) {
        int y = (int) Math.floor(from.field_72448_b), samples = (int) Math.ceil(from.func_72438_d(to) * 4);
        double w = field_75515_a.field_70130_N;
        // The box's corners at every quarter block of the line.
        for (int i = 0; i < samples * 4 + 4; i++) {
            Vec3d at = from.func_178787_e(to.func_178788_d(from).func_186678_a(i / 4 / Math.max(1.0, samples)));
            if (!((WalkNodeProcessor) field_179695_a).canStandAt((int) Math.floor(at.field_72450_a + (i % 2 - 0.5) * w), y, (int) Math.floor(at.field_72449_c + (i / 2 % 2 - 0.5) * w))) return false;
        }
        return (int) Math.floor(to.field_72448_b) == y;
    }
}
