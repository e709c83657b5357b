// Stand-in for Minecraft 1.12.2's EntityAIAvoidEntity: only what this mod calls.
package net.minecraft.entity.ai;

import java.util.function.Predicate;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;

public class EntityAIAvoidEntity<T extends Entity> extends EntityAIBase {
    public EntityAIAvoidEntity(EntityCreature entity, Class<T> classToAvoid, Predicate<? super T> avoidTargetSelector, float avoidDistance, double farSpeed, double nearSpeed) {
        this.func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() { return false; }
}
