// Stand-in for Minecraft 1.12.2's Potion: only what this mod calls.
package net.minecraft.potion;

import net.minecraft.client.gui.Gui;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
    private String name = "";

    /**
     * Both arguments are ignored here; Minecraft's Potion keeps the bad-effect flag and colour.
     */
    protected Potion(boolean isBadEffect, int liquidColor) {}

    public Potion func_76390_b(String name) {
        this.name = name;
        return this;
    }

    public boolean func_76397_a(int duration, int amplifier) { return false; }

    public void func_76394_a(EntityLivingBase entity, int amplifier) {}

    // Forge additions, client drawing only.
    public void renderInventoryEffect(PotionEffect effect, Gui gui, int x, int y, float z) {}

    public void renderHUDEffect(PotionEffect effect, Gui gui, int x, int y, float z, float alpha) {}
}
