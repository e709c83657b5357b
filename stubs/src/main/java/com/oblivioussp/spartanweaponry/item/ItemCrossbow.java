// Stand-in for Spartan Weaponry's ItemCrossbow: only what this mod calls.
package com.oblivioussp.spartanweaponry.item;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ItemCrossbow extends Item {
    private final int aimTicks;
    private final float boltSpeed;

    public ItemCrossbow(int aimTicks, float boltSpeed) {
        this.aimTicks = aimTicks;
        this.boltSpeed = boltSpeed;
    }

    // The "isLoaded" flag in the stack's tag (written by whoever loads it).
    public boolean isLoaded(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        return tag != null && tag.func_74767_n("isLoaded");
    }

    public int getAimTicks(ItemStack stack) {
        return aimTicks;
    }

    public float getBoltSpeed() {
        return boltSpeed;
    }
}
