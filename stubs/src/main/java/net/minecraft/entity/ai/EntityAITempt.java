// Stand-in for Minecraft 1.12.2's EntityAITempt: only what this mod calls.
package net.minecraft.entity.ai;

import java.util.Set;
import net.minecraft.entity.EntityCreature;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class EntityAITempt extends EntityAIBase {
    private final Set<Item> temptItem;

    public EntityAITempt(EntityCreature temptedEntity, double speed, boolean scaredByPlayerMovement, Set<Item> temptItem) {
        this.temptItem = temptItem;
        this.func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() { return false; }

    protected boolean func_188508_a(ItemStack stack) { return this.temptItem.contains(stack.func_77973_b()); }
}
