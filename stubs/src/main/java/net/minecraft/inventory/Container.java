// Stand-in for Minecraft 1.12.2's Container: only what this mod calls.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

public abstract class Container {
    public List<Slot> field_75151_b = new ArrayList<>();

    protected Slot func_75146_a(Slot slot) {
        field_75151_b.add(slot);
        return slot;
    }

    /** Syncing to listening clients: nothing to send here. */
    public void func_75142_b() {}

    public abstract boolean func_75145_c(EntityPlayer player);
}
