package jalmeza.squirrelwitchery.server.items;

import jalmeza.squirrelwitchery.server.aspects.SquirrelWitcheryAspects;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.jetbrains.annotations.NotNull;

import thaumcraft.api.aspects.AspectList;
import thaumcraft.common.blocks.essentia.BlockJarItem;
import thaumcraft.common.tiles.essentia.TileJarFillable;

/**
 * An item that stores risunium in its stack's NBT, from 0 to getMaxRisunium(), and refills from
 * Thaumcraft jars.
 */
public interface IRisuniumConsumer {
    String RISUNIUM_TAG = "Risunium";

    int getMaxRisunium();

    default int getRisuniumAmount(@NotNull ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        // a stack without NBT holds nothing
        if (tag == null) return 0;
        return Math.clamp(tag.func_74762_e(RISUNIUM_TAG), 0, this.getMaxRisunium());
    }

    default void setRisuniumAmount(@NotNull ItemStack stack, int amount) {
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null) {
            tag = new NBTTagCompound();
            stack.func_77982_d(tag);
        }
        tag.func_74768_a(RISUNIUM_TAG, Math.clamp(amount, 0, this.getMaxRisunium()));
    }

    @NotNull
    default String stringForDisplayAmount(@NotNull ItemStack stack) {
        return "Risunium: " + this.getRisuniumAmount(stack) + "/" + this.getMaxRisunium();
    }

    /**
     * Fills the held stack from the risunium jar block at pos. On the client nothing moves, but the
     * result still tells whether the server will move some.
     */
    default boolean getRisuniumFromJarBlock(@NotNull EntityPlayer player, @NotNull World world, @NotNull BlockPos pos, @NotNull EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_77973_b() != this) return false;
        TileEntity tile = world.func_175625_s(pos);
        if (!(tile instanceof TileJarFillable jar) || jar.aspect != SquirrelWitcheryAspects.RISUNIUM) return false;

        int moved = Math.min(jar.amount, this.getMaxRisunium() - this.getRisuniumAmount(stack));
        if (moved <= 0) return false;
        if (world.field_72995_K) return true;

        // the jar clears its aspect itself when emptied
        if (!jar.takeFromContainer(SquirrelWitcheryAspects.RISUNIUM, moved)) return false;
        this.setRisuniumAmount(stack, this.getRisuniumAmount(stack) + moved);
        return true;
    }

    /**
     * Fills the held stack from risunium jars in the player's main inventory, first jar first,
     * until it is full or the jars are empty. Server only.
     */
    default boolean getRisuniumFromJarInInventory(@NotNull EntityPlayer player, @NotNull World world, @NotNull EnumHand hand) {
        if (world.field_72995_K) return false;
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_77973_b() != this) return false;

        boolean movedAny = false;
        for (ItemStack jarStack : player.field_71071_by.field_70462_a) {
            int lacking = this.getMaxRisunium() - this.getRisuniumAmount(stack);
            if (lacking <= 0) break;
            if (!(jarStack.func_77973_b() instanceof BlockJarItem jarItem)) continue;
            AspectList aspects = jarItem.getAspects(jarStack);
            if (aspects == null) continue;
            int moved = Math.min(aspects.getAmount(SquirrelWitcheryAspects.RISUNIUM), lacking);
            if (moved <= 0) continue;

            aspects.remove(SquirrelWitcheryAspects.RISUNIUM, moved);
            jarItem.setAspects(jarStack, aspects);
            this.setRisuniumAmount(stack, this.getRisuniumAmount(stack) + moved);
            movedAny = true;
        }
        if (movedAny) player.field_71069_bz.func_75142_b();
        return movedAny;
    }
}
