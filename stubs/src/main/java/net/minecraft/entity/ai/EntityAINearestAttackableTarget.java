// Stand-in for Minecraft 1.12.2's EntityAINearestAttackableTarget: only what this mod calls.
package net.minecraft.entity.ai;

import java.util.Comparator;
import java.util.function.Predicate;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

public class EntityAINearestAttackableTarget<T extends EntityLivingBase> extends EntityAITarget {
    private final Class<T> targetClass;
    private final int chance;
    private final Predicate<? super T> selector;

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> classTarget, int chance, boolean checkSight, boolean onlyNearby, Predicate<? super T> targetSelector) {
        super(creature, checkSight, onlyNearby);
        targetClass = classTarget;
        this.chance = chance;
        selector = targetSelector;
        func_75248_a(1);
    }

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> classTarget, boolean checkSight) { this(creature, classTarget, 10, checkSight, false, null); }

    public boolean func_75250_a() {
        double range = getTargetDistance();
        // A chance of zero makes nextInt throw here, whereas the game skips the roll when the
        // chance is not positive.
        return taskOwner.func_70681_au().nextInt(chance) == 0 && (target = taskOwner.field_70170_p.func_175647_a(targetClass, taskOwner.func_174813_aQ().func_72314_b(range, 4, range),
                (T t) -> (selector == null || selector.test(t)) && func_75296_a(t, false)).stream().min(Comparator.comparingDouble(taskOwner::func_70068_e)).orElse(null)) != null;
    }

    public void func_75249_e() { taskOwner.func_70624_b(target); }
}
