// Stand-in for Minecraft 1.12.2's EntityAIAvoidEntity: only what this mod calls.
package net.minecraft.entity.ai;

import java.util.Comparator;
import java.util.function.Predicate;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.pathfinding.Path;
import net.minecraft.util.math.BlockPos;

public class EntityAIAvoidEntity<T extends Entity> extends EntityAIBase {
    private final EntityCreature entity;
    private final Class<T> avoidClass;
    private final Predicate<? super T> selector;
    private final float distance;
    private final double farSpeed, nearSpeed;
    private T avoided;
    private Path path;

    public EntityAIAvoidEntity(EntityCreature entity, Class<T> classToAvoid, Predicate<? super T> avoidTargetSelector, float avoidDistance, double farSpeed, double nearSpeed) {
        this.entity = entity;
        avoidClass = classToAvoid;
        selector = avoidTargetSelector;
        distance = avoidDistance;
        this.farSpeed = farSpeed;
        this.nearSpeed = nearSpeed;
        func_75248_a(1);
    }

    public boolean func_75250_a() {
        avoided = entity.field_70170_p.func_175647_a(avoidClass, entity.func_174813_aQ().func_72314_b(distance, 3, distance),
                (T e) -> e != entity && entity.func_70635_at().func_75522_a(e) && selector.test(e))
            .stream().min(Comparator.comparingDouble(entity::func_70068_e)).orElse(null);
        // Minecraft also refuses a spot closer to the avoided entity than the creature is, and
        // skips creative or spectator players; neither check is made here.
        BlockPos spot = avoided == null ? null : randomTarget(entity, 16, 7, entity.func_174791_d().func_178788_d(avoided.func_174791_d()));
        return spot != null && (path = entity.func_70661_as().func_179680_a(spot)) != null;
    }

    public void func_75249_e() { entity.func_70661_as().func_75484_a(path, farSpeed); }

    public boolean func_75253_b() { return !entity.func_70661_as().func_75500_f(); }

    public void func_75246_d() { entity.func_70661_as().setSpeed(entity.func_70068_e(avoided) < 49 ? nearSpeed : farSpeed); }
}
