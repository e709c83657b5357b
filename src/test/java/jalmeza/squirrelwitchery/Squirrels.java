package jalmeza.squirrelwitchery;

import host.Host;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;

import net.minecraft.item.ItemStack;

/**
 * Test fixture: a squirrel tamed by the server player, as taming and transforming leave it.
 */
public final class Squirrels {
    private Squirrels() {
    }

    /** A tamed, transformed squirrel in FOLLOW at x, 64, z in a fresh server world, holding the items in its first slots. */
    public static MagicalSquirrelEntity tamed(double x, double z, ItemStack... items) {
        MagicalSquirrelEntity squirrel = new MagicalSquirrelEntity(Host.serverWorld);
        squirrel.func_70012_b(x, Host.GROUND, z, 0.0F, 0.0F);
        squirrel.func_193101_c(Host.serverPlayer);
        squirrel.setTransformed(true);
        for (int slot = 0; slot < items.length; slot++) squirrel.getInventoryHandler().setStackInSlot(slot, items[slot]);
        Host.serverWorld.func_72838_d(squirrel);
        return squirrel;
    }
}
