/*
 * Potion effect that slowly drains a server player's Thaumcraft warp while it lasts. Each time the
 * readiness check passes, the effect removes one point from each warp type the player still has.
 * Permanent points removed this way are counted in SquirrelPlayerProperties so
 * SquirrelWitcheryEffects can add them back when the effect ends. The two render methods draw the
 * same icon in the inventory and on the HUD.
 */
package jalmeza.squirrelwitchery.server.effect;

import jalmeza.squirrelwitchery.server.player.SquirrelPlayerProperties;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import thaumcraft.api.capabilities.IPlayerWarp;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;

public class GWSEffect extends Potion {
    private static final ResourceLocation ICON_TEXTURE = new ResourceLocation("squirrelwitchery", "textures/items/gws_pill.png");

    public GWSEffect() {
        // First argument false marks the effect as not harmful, and the int is its colour.
        super(false, 0xB37D4F);
    }

    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        // True once every 60 remaining-duration ticks, when the remainder is 1; with 125 ticks
        // left it fires at 121, 61 and 1.
        return duration % 60 == 1;
    }

    @Override
    public void func_76394_a(EntityLivingBase entityLivingBase, int amplifier) {
        // Only server-side players are affected; other living entities and client copies are
        // ignored.
        if (!(entityLivingBase instanceof EntityPlayerMP player)) return;

        IPlayerWarp warp = ThaumcraftCapabilities.getWarp(player);
        SquirrelPlayerProperties properties = SquirrelPlayerProperties.get(player);
        if (warp == null || properties == null) return;
        // Set by any of the three reductions so the capability is synced only once per call, and
        // not at all when every pool is already zero.
        boolean warpChanged = false;

        //suppressed permanent warp is tracked so it can be restored later
        if (warp.get(IPlayerWarp.EnumWarpType.PERMANENT) > 0) {
            // For example, 3 permanent, 0 normal and 5 temporary become 2, 0 and 4, and the
            // suppressed counter rises by one.
            warp.reduce(IPlayerWarp.EnumWarpType.PERMANENT, 1);
            properties.setGWSSuppressedWarp(properties.getGWSSuppressedWarp() + 1);
            warpChanged = true;
        }
        if (warp.get(IPlayerWarp.EnumWarpType.NORMAL) > 0) {
            warp.reduce(IPlayerWarp.EnumWarpType.NORMAL, 1);
            warpChanged = true;
        }
        if (warp.get(IPlayerWarp.EnumWarpType.TEMPORARY) > 0) {
            warp.reduce(IPlayerWarp.EnumWarpType.TEMPORARY, 1);
            warpChanged = true;
        }

        //this change needs to be synced
        if (warpChanged) warp.sync(player);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void renderInventoryEffect(PotionEffect effect, Gui gui, int x, int y, float z) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(ICON_TEXTURE);
        // Full opacity in the inventory; the HUD version passes its alpha instead so the icon
        // fades with the HUD.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        Gui.func_152125_a(x + 6, y + 7, 0.0F, 0, 16, 16, 18, 18, 16f, 16f);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void renderHUDEffect(PotionEffect effect, Gui gui, int x, int y, float z, float alpha) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(ICON_TEXTURE);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, alpha);
        Gui.func_152125_a(x + 3, y + 3, 0.0F, 0, 16, 16, 18, 18, 16f, 16f);
    }
}
