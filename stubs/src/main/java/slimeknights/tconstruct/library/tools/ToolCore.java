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

import slimeknights.tconstruct.library.tinkering.Category;

public class ToolCore extends Item {
    private final Set<Category> categories = EnumSet.noneOf(Category.class);

    public ToolCore(Category... categories) {
        Collections.addAll(this.categories, categories);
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
