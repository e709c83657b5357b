// Stand-in for Spartan Weaponry's ItemCrossbow: only what this mod calls.
package com.oblivioussp.spartanweaponry.item;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ItemCrossbow extends Item {
    private final int loadTicks;
    private final int aimTicks;
    private final float boltSpeed;

    public ItemCrossbow(int loadTicks, int aimTicks, float boltSpeed) {
        this.loadTicks = loadTicks;
        this.aimTicks = aimTicks;
        this.boltSpeed = boltSpeed;
        this.func_77625_d(1);
    }

    // The "isLoaded" flag in the stack's tag (written by whoever loads it).
    public boolean isLoaded(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        return tag != null && tag.func_74767_n("isLoaded");
    }

    // Unloaded, a use lasts the load time and the crossbow is loaded when it runs out; loaded, it aims until released.
    @Override
    public int func_77626_a(ItemStack stack) {
        return isLoaded(stack) ? 72000 : loadTicks;
    }

    public int getAimTicks(ItemStack stack) {
        return aimTicks;
    }

    public float getBoltSpeed() {
        return boltSpeed;
    }
}
