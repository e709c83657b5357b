/*
 * Harmful potion effect that keeps surrounding its bearer with SwarmerSquirrelEntity mobs. Every
 * 10 ticks on the server it counts the living swarmers aimed at the target and tops them up by two
 * to four, never past twelve. Each new squirrel gets up to 12 random spots in a ring around the
 * target. It is spawned at the first spot that has solid ground and room, and its spawn is marked
 * with a particle burst and a sound.
 */
package jalmeza.squirrelwitchery.server.effect;

import jalmeza.riftlib.particle.RiftLibParticleHelper;
import jalmeza.squirrelwitchery.server.entity.SwarmerSquirrelEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.jetbrains.annotations.NotNull;

import thaumcraft.common.lib.SoundsTC;

public class SquirrelSwarmEffect extends Potion {
    private static final ResourceLocation ICON_TEXTURE = new ResourceLocation("squirrelwitchery", "textures/misc/squirrel_swarm.png");

    public SquirrelSwarmEffect() {
        super(true, 0xAE3E3E);
    }

    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        // Fires when the remaining duration is a multiple of 10, so on every tenth tick.
        return duration % 10 == 0;
    }

    @Override
    public void func_76394_a(@NotNull EntityLivingBase target, int amplifier) {
        World world = target.field_70170_p;
        // Work is done only in the server world and for a living target that also passes the
        // func_190530_aW check.
        if (world.field_72995_K || !target.func_70089_S() || target.func_190530_aW()) {
            return;
        }

        // Only swarmers that are alive and whose func_70638_az returns this target count toward
        // the cap of 12.
        int activeSwarmers = world.func_175644_a(SwarmerSquirrelEntity.class,
                        squirrel -> squirrel.func_70089_S() && squirrel.func_70638_az() == target)
                .size();
        if (activeSwarmers >= 12) {
            return;
        }

        // nextInt(2, 5) yields 2 to 4, and the minimum keeps the total at 12 or below; with 10
        // active, at most 2 are added.
        int spawnCount = Math.min(world.field_73012_v.nextInt(2, 5), 12 - activeSwarmers);
        for (int i = 0; i < spawnCount; i++) {
            SwarmerSquirrelEntity squirrel = new SwarmerSquirrelEntity(world, target, amplifier + 1.0);
            for (int attempt = 0; attempt < 12; attempt++) {
                double angle = world.field_73012_v.nextDouble() * Math.PI * 2.0D;
                // The distance is half the target's width plus 1 to 2.5 blocks; a 0.6-wide target
                // gives 1.3 to 2.8 blocks from its centre.
                double distance = target.field_70130_N * 0.5D + 1.0D + world.field_73012_v.nextDouble() * 1.5D;
                BlockPos base = new BlockPos(target.field_70165_t + Math.cos(angle) * distance,
                        target.func_174813_aQ().field_72338_b,
                        target.field_70161_v + Math.sin(angle) * distance);

                boolean spawned = false;
                // Scans from two blocks above the target's feet level down to two below, and takes
                // the first height whose block underneath is loaded and solid on top.
                for (int vertical = 2; vertical >= -2; vertical--) {
                    BlockPos feet = base.func_177981_b(vertical);
                    BlockPos below = feet.func_177977_b();
                    if (!world.func_175667_e(below) || !world.func_180495_p(below).isSideSolid(world, below, EnumFacing.UP)) {
                        continue;
                    }

                    // The entity is centred on the block with a random yaw, so its bounding box is
                    // in place for the collision checks that follow.
                    squirrel.func_70012_b(feet.func_177958_n() + 0.5D, feet.func_177956_o(), feet.func_177952_p() + 0.5D, world.field_73012_v.nextFloat() * 360.0F, 0.0F);
                    // The particle and sound run only when both space checks pass and the world
                    // accepts the entity.
                    if (world.func_184144_a(squirrel, squirrel.func_174813_aQ()).isEmpty() && world.func_72855_b(squirrel.func_174813_aQ()) && world.func_72838_d(squirrel)) {
                        RiftLibParticleHelper.createParticle("squirrelwitchery:risunium_heart_burst",
                                squirrel.field_70165_t,
                                squirrel.field_70163_u + squirrel.field_70131_O * 0.5D,
                                squirrel.field_70161_v);
                        world.func_184148_a(null,
                                squirrel.field_70165_t, squirrel.field_70163_u, squirrel.field_70161_v,
                                SoundsTC.wand, SoundCategory.NEUTRAL, 1.0F, 1.15F);
                        spawned = true;
                        break;
                    }
                }
                // A successful spawn ends the attempt loop for this squirrel; otherwise another
                // random angle and distance are tried.
                if (spawned) {
                    break;
                }
            }
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void renderInventoryEffect(@NotNull PotionEffect effect, @NotNull Gui gui, int x, int y, float z) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(ICON_TEXTURE);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        Gui.func_152125_a(x + 6, y + 7, 0.0F, 0, 16, 16, 18, 18, 16F, 16F);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void renderHUDEffect(@NotNull PotionEffect effect, @NotNull Gui gui, int x, int y, float z, float alpha) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(ICON_TEXTURE);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, alpha);
        Gui.func_152125_a(x + 3, y + 3, 0.0F, 0, 16, 16, 18, 18, 16F, 16F);
    }
}
