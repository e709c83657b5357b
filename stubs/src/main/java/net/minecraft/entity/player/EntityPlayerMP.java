// Stand-in for Minecraft 1.12.2's EntityPlayerMP: only what this mod calls.
package net.minecraft.entity.player;

import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    public EntityPlayerMP(World worldIn, String name) {
        super(worldIn, name);
    }
}
