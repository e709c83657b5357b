// Stand-in for Tinkers' Construct's ToolCore: only what this mod calls.
package slimeknights.tconstruct.library.tools;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import slimeknights.tconstruct.library.tinkering.Category;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.TinkerUtil;

public class ToolCore extends Item {
    private final Set<Category> categories = EnumSet.noneOf(Category.class);

    public ToolCore(Category... categories) {
        Collections.addAll(this.categories, categories);
        this.func_77625_d(1);
        // Durability is fixed at 100 here, whereas Tinkers' Construct takes each tool's durability
        // from its material stats.
        this.func_77656_e(100);
    }

    // The tool's update: each trait's, in order.
    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {
        for (ITrait trait : TinkerUtil.getTraitsOrdered(stack)) trait.onUpdate(stack, world, entity, slot, selected);
    }

    public boolean hasCategory(Category category) {
        return categories.contains(category);
    }

    public float damageCutoff() {
        return 15F;
    }

    public float knockback() {
        return 1F;
    }

    // The hit itself, as the attacker's melee damage.
    public boolean dealDamage(ItemStack stack, EntityLivingBase player, Entity entity, float damage) {
        return entity.func_70097_a(DamageSource.func_76358_a(player), damage);
    }
}
