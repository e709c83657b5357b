// Stand-in for Minecraft 1.12.2's EntityAITempt: only what this mod calls.
package net.minecraft.entity.ai;

import java.util.Comparator;
import java.util.Set;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class EntityAITempt extends EntityAIBase {
    private final EntityCreature tempted;
    private final double speed;
    private final Set<Item> temptItem;
    private EntityPlayer player;

    /**
     * scaredByPlayerMovement is ignored; the game quits when the player moves sharply.
     */
    public EntityAITempt(EntityCreature temptedEntity, double speed, boolean scaredByPlayerMovement, Set<Item> temptItem) {
        tempted = temptedEntity;
        this.speed = speed;
        this.temptItem = temptItem;
        func_75248_a(3);
    }

    public boolean func_75250_a() {
        player = tempted.field_70170_p.field_73010_i.stream().filter(p -> tempted.func_70068_e(p) < 100).min(Comparator.comparingDouble(tempted::func_70068_e)).orElse(null);
        return player != null && (func_188508_a(player.func_184614_ca()) || func_188508_a(player.func_184592_cb()));
    }

    protected boolean func_188508_a(ItemStack stack) { return temptItem.contains(stack.func_77973_b()); }

    /**
     * No 100-tick wait follows a stop, unlike the game.
     */
    public void func_75251_c() { tempted.func_70661_as().func_75499_g(); }

    public void func_75246_d() {
        if (tempted.func_70068_e(player) < 6.25) tempted.func_70661_as().func_75499_g();
        else tempted.func_70661_as().func_75497_a(player, speed);
    }
}
