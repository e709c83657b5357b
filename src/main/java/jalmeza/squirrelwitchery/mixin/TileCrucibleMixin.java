/*
 * Catches the crucible's smelting of a thrown stack at its start so magical squirrel essence is
 * handled here instead. On the server, with a hot, filled crucible holding enough risunium, it
 * rebuilds the squirrel from the essence's stored compound, finds a spawn spot beside the crucible
 * and spawns it. Only after that spawn succeeds are the crucible's contents cleared, one essence
 * used and research granted. Every earlier exit hands the stack back unchanged.
 */
package jalmeza.squirrelwitchery.mixin;

import jalmeza.squirrelwitchery.server.aspects.SquirrelWitcheryAspects;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;
import jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.util.Constants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.blocks.BlocksTC;
import thaumcraft.api.capabilities.IPlayerKnowledge;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;
import thaumcraft.common.lib.SoundsTC;
import thaumcraft.common.tiles.crafting.TileCrucible;

@Mixin(value = {TileCrucible.class}, remap = false)
public abstract class TileCrucibleMixin {
    // the crucible never dissolves squirrel essence; instead it revives the stored squirrel when conditions are met
    @Inject(method = "attemptSmelt(Lnet/minecraft/item/ItemStack;Ljava/lang/String;)Lnet/minecraft/item/ItemStack;", at = {@At(value = "HEAD")}, cancellable = true, require = 1)
    private void reviveMagicalSquirrel(@NotNull ItemStack item, @Nullable String username, @NotNull CallbackInfoReturnable<ItemStack> callback) {
        // Any other item returns without touching the callback, so normal smelting runs.
        if (item.func_77973_b() != SquirrelWitcheryItems.MAGICAL_SQUIRREL_ESSENCE) return;
        // Setting a return value cancels the original method; from here, any early return leaves
        // the stack unconsumed.
        callback.setReturnValue(item);
        NBTTagCompound tag = item.func_77978_p();
        if (tag == null || !tag.func_150297_b("MagicalSquirrel", Constants.NBT.TAG_COMPOUND)) return;

        TileCrucible crucible = (TileCrucible) (Object) this;
        World world = crucible.func_145831_w();
        // All checks are strict or minimum bounds: heat of exactly 150 fails, as does 74 risunium
        // or an empty tank.
        if (world.field_72995_K || crucible.heat <= 150
                || crucible.tank.getFluidAmount() <= 0
                || crucible.aspects.getAmount(SquirrelWitcheryAspects.RISUNIUM) < 75) return;

        BlockPos pos = crucible.func_174877_v();
        MagicalSquirrelEntity squirrel = new MagicalSquirrelEntity(world);
        NBTTagCompound squirrelData = tag.func_74775_l("MagicalSquirrel");
        // Ownership and tameness are restored only when an owner id was stored.
        if (squirrelData.func_186855_b("Owner")) {
            squirrel.func_184754_b(squirrelData.func_186857_a("Owner"));
            squirrel.func_70903_f(true);
        }

        squirrel.setTransformed(squirrelData.func_74767_n("Transformed"));
        MagicalSquirrelEntity.Behavior[] behaviors = MagicalSquirrelEntity.Behavior.values();
        // clamping keeps a bad stored byte from indexing out of range, e.g. 9 with three behaviors
        // gives index 2
        squirrel.setBehavior(behaviors[Math.clamp(squirrelData.func_74771_c("Behavior"), 0, behaviors.length - 1)]);

        squirrel.func_96094_a(squirrelData.func_74779_i("CustomName"));
        squirrel.func_174805_g(squirrelData.func_74767_n("CustomNameVisible"));
        // The revived squirrel starts at full health.
        squirrel.func_70606_j(squirrel.func_110138_aP());

        // looks for a free spot with solid ground around the crucible
        boolean foundSpace = false;
        // Scans 24 candidates, three layers of the eight blocks around the crucible's column,
        // lowest layer first; the first fit wins.
        for (int yOffset = -1; yOffset <= 1; yOffset++) {
            for (int xOffset = -1; xOffset <= 1; xOffset++) {
                for (int zOffset = -1; zOffset <= 1; zOffset++) {
                    if (xOffset == 0 && zOffset == 0) continue;
                    BlockPos spawnPos = pos.func_177982_a(xOffset, yOffset, zOffset);
                    // The block underneath must be solid on top so the squirrel has ground to
                    // stand on.
                    if (!world.func_180495_p(spawnPos.func_177977_b()).func_185896_q()) continue;
                    // Centred on the block with a random facing, so the collision checks below
                    // test the real bounding box.
                    squirrel.func_70012_b(spawnPos.func_177958_n() + 0.5, spawnPos.func_177956_o(), spawnPos.func_177952_p() + 0.5, world.field_73012_v.nextFloat() * 360.0F, 0.0F);
                    // Rejects spots where the box hits blocks or entities or overlaps liquid.
                    if (!world.func_184144_a(squirrel, squirrel.func_174813_aQ()).isEmpty() || world.func_72953_d(squirrel.func_174813_aQ())) continue;
                    foundSpace = true;
                    break;
                }
                // Each flag check carries the inner break out through the outer loops.
                if (foundSpace) break;
            }
            if (foundSpace) break;
        }
        // No spot or a refused spawn leaves the crucible and essence untouched.
        if (!foundSpace) return;
        if (!world.func_72838_d(squirrel)) return;

        // The whole aspect list and all fluid are wiped, not just the 75 risunium checked above.
        crucible.aspects = new AspectList();
        crucible.tank.setFluid(null);
        item.func_190918_g(1);
        // Marking dirty and syncing pushes the emptied crucible to saves and clients.
        crucible.func_70296_d();
        crucible.syncTile(false);
        world.func_184148_a(null, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), SoundsTC.wand, SoundCategory.NEUTRAL, 1.0F, 1.15F);
        world.func_175641_c(pos, BlocksTC.crucible, 99, 0);
        // A set keeps an owner who is also the thrower from being credited twice.
        Set<EntityPlayerMP> researchers = new HashSet<>();
        if (squirrel.func_184753_b() != null && world.func_73046_m() != null) {
            // The owner is credited only while online on this server.
            EntityPlayerMP owner = world.func_73046_m().func_184103_al().func_177451_a(squirrel.func_184753_b());
            if (owner != null) researchers.add(owner);
        }
        if (username != null && world.func_72924_a(username) instanceof EntityPlayerMP player) {
            researchers.add(player);
        }

        // actual research credit
        for (EntityPlayerMP researcher : researchers) {
            IPlayerKnowledge knowledge = ThaumcraftCapabilities.getKnowledge(researcher);
            // Knowledge is synced to the client only when adding the research succeeds.
            if (knowledge != null && knowledge.addResearch("magical_squirrel_revived")) {
                knowledge.sync(researcher);
            }
        }
        // An emptied stack is returned as null instead of an empty stack.
        if (item.func_190926_b()) callback.setReturnValue(null);
    }

}
