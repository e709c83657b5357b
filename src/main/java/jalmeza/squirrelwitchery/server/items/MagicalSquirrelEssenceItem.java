/*
 * Packs a magical squirrel's data into an NBT compound and shows part of it in the item tooltip.
 * createNBTFromEntity writes fixed keys and stamps DeathTime with the current epoch milliseconds.
 * The tooltip reads the same keys from the stack tag under MagicalSquirrel. The owner line appears
 * only if an entity with the stored UUID is found in the given world, and the death line only if
 * DeathTime is present.
 */
package jalmeza.squirrelwitchery.server.items;

import jalmeza.squirrelwitchery.SquirrelWitcheryUtils;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.jetbrains.annotations.NotNull;

public class MagicalSquirrelEssenceItem extends Item {
    public MagicalSquirrelEssenceItem() {
        this.func_77625_d(1);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        // A stack with no tag adds no tooltip lines.
        if (stack.func_77978_p() == null) return;
        NBTTagCompound stackNBT = stack.func_77978_p().func_74775_l("MagicalSquirrel");
        // Both OwnerLeast and OwnerMost must be present before the Owner value is read and looked
        // up.
        if (stackNBT.func_74764_b("OwnerLeast") && stackNBT.func_74764_b("OwnerMost")) {
            Entity ownerEntity = SquirrelWitcheryUtils.getEntityWithUUID(
                    worldIn,
                    stackNBT.func_186857_a("Owner")
            );
            // If no entity with that UUID is found, the owner line is left out.
            if (ownerEntity != null) {
                tooltip.add(I18n.func_135052_a(
                        "item.magical_squirrel_essence.owner",
                        ownerEntity.func_70005_c_()
                ));
            }
        }
        if (stackNBT.func_74764_b("DeathTime")) {
            long deathTime = stackNBT.func_74763_f("DeathTime");
            // SimpleDateFormat uses the JVM default time zone and locale, so the same DeathTime
            // can show differently on different machines.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy HH:mm:ss");
            String formattedDeathTime = sdf.format(Date.from(Instant.ofEpochMilli(deathTime)));
            tooltip.add(I18n.func_135052_a(
                    "item.magical_squirrel_essence.death_time",
                    formattedDeathTime
            ));
        }
    }

    @NotNull
    public static NBTTagCompound createNBTFromEntity(@NotNull MagicalSquirrelEntity magicalSquirrelEntity) {
        NBTTagCompound squirrelData = new NBTTagCompound();
        // Owner is written only when the squirrel has one, so a compound from an unowned squirrel
        // never gets an owner line.
        if (magicalSquirrelEntity.func_184753_b() != null) {
            squirrelData.func_186854_a("Owner", magicalSquirrelEntity.func_184753_b());
        }
        squirrelData.func_74757_a("Transformed", magicalSquirrelEntity.getTransformed());
        // Behavior is stored as the enum ordinal in a byte, so reordering the enum constants
        // changes which behavior a stored byte stands for.
        squirrelData.func_74774_a("Behavior", (byte)magicalSquirrelEntity.getBehavior().ordinal());
        squirrelData.func_74778_a("CustomName", magicalSquirrelEntity.func_95999_t());
        squirrelData.func_74757_a("CustomNameVisible", magicalSquirrelEntity.func_174833_aM());
        // DeathTime is the moment the compound is built, not a value read from the entity.
        squirrelData.func_74772_a("DeathTime", Instant.now().toEpochMilli());
        return squirrelData;
    }
}
