/*
 * Carries one essence item and up to nine stacks copied from a MagicalSquirrelInventory. On the
 * server, each update looks for players whose boxes overlap this entity's box. When it finds any,
 * both inventories are dropped at the entity's block position and the entity is removed. On the
 * client, the same update instead spawns two particles. Spawn data sends only the essence item,
 * while NBT saves both inventories, so a client copy holds nothing in the nine-slot inventory.
 */
package jalmeza.squirrelwitchery.server.entity;

import jalmeza.riftlib.core.IAnimatable;
import jalmeza.riftlib.core.manager.AnimationDataEntityNonLiving;
import jalmeza.riftlib.inventory.RiftLibInventoryHandler;
import jalmeza.squirrelwitchery.server.inventory.MagicalSquirrelInventory;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.jetbrains.annotations.NotNull;

import thaumcraft.client.fx.ParticleEngine;
import thaumcraft.client.fx.particles.FXGeneric;

public class MagicalSquirrelEssenceEntity extends Entity implements IAnimatable<AnimationDataEntityNonLiving>, IEntityAdditionalSpawnData {

    /**
     * Single slot, read and written only through slot 0; it is the only item state sent to
     * clients.
     */
    @NotNull
    private final RiftLibInventoryHandler essenceItemSlot = new RiftLibInventoryHandler(1);
    /**
     * Nine slots, matching the nine source slots that copyInventoryFromSquirrel reads.
     */
    @NotNull
    private final RiftLibInventoryHandler inventory = new RiftLibInventoryHandler(9);
    @NotNull
    private final AnimationDataEntityNonLiving animationData = new AnimationDataEntityNonLiving(this);

    public MagicalSquirrelEssenceEntity(World worldIn) {
        super(worldIn);
        this.func_70105_a(1, 0.5f);
        this.field_70156_m = true;
    }

    /**
     * Registers nothing; item state travels by spawn data and NBT instead.
     */
    protected void func_70088_a() {
    }

    @Override
    public void func_70030_z() {
        super.func_70030_z();
        if (this.field_70128_L) return;
        // The server branch handles pickup, and the else branch is the client one, since
        // spawnEssenceParticles exists only on the client.
        if (!this.field_70170_p.field_72995_K) {
            List<EntityPlayer> touchingPlayers = this.field_70170_p.func_72872_a(EntityPlayer.class, this.func_174813_aQ());
            // An empty list leaves the entity in place to be checked again on the next update;
            // otherwise both handlers drop before func_70106_y, so the items are in the world
            // before the entity goes.
            if (!touchingPlayers.isEmpty()) {
                essenceItemSlot.dropAllItems(field_70170_p, this.func_180425_c());
                inventory.dropAllItems(field_70170_p, this.func_180425_c());
                this.func_70106_y();
            }
        } else {
            this.spawnEssenceParticles();
        }
    }

    /**
     * Client only: a dedicated server has no particle classes, so the method is stripped there.
     */
    @SideOnly(Side.CLIENT)
    private void spawnEssenceParticles() {
        // Magical Squirrel particles
        for(int i = 0; i < 2; i++){
            // The start point is random within the entity's width around its centre horizontally
            // and up to its height above its base; drift is a small Gaussian sideways with an
            // upward part between 0.005 and 0.01.
            FXGeneric particle = new FXGeneric(
                    field_70170_p,
                    this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N,
                    this.field_70163_u + (this.field_70146_Z.nextDouble() * this.field_70131_O),
                    this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N,
                    this.field_70146_Z.nextGaussian() * 0.005D,
                    0.005D +(this.field_70146_Z.nextDouble() * 0.005D),
                    this.field_70146_Z.nextGaussian() * 0.005D);
            // The value passed ranges from 28 to 43, since nextInt(16) yields 0 to 15.
            particle.func_187114_a(28 + this.field_70146_Z.nextInt(16));
            particle.func_70538_b(0.9843f, 0.5569f, 0.6039f);
            particle.setAlphaF(0, 0.35f, 0.35f, 0);
            particle.setGridSize(16);
            // Picks one of four neighbouring cells, 56 to 59, on the 16-wide grid set just above.
            particle.setParticles(56 + this.field_70146_Z.nextInt(4), 1, 1);
            float scale = 3f + (this.field_70146_Z.nextFloat() * 2f);
            // The base scale lies between 3 and 5 and is stretched per axis: a base of 4 gives
            // 2.6, 4 and 5.
            particle.setScale(scale * 0.65f, scale, scale * 1.25f);
            particle.setLayer(0);
            // The first value lies in 0 to 1 and the second in -0.25 to 0.25.
            particle.setRotationSpeed(this.field_70146_Z.nextFloat(), (this.field_70146_Z.nextFloat() - 0.5f) * 0.5f);
            particle.setSlowDown(0.98D);
            particle.setGravity(0);
            ParticleEngine.addEffect(field_70170_p, particle);
        }
    }

    @Override
    public void writeSpawnData(@NotNull ByteBuf buffer) {
        // Only the essence item crosses to the client; the nine-slot inventory stays on the
        // server.
        ByteBufUtils.writeItemStack(buffer, this.getEssenceItem());
    }

    @Override
    public void readSpawnData(@NotNull ByteBuf buffer) {
        // Fills the client copy's slot 0, which getEssenceItem then returns.
        essenceItemSlot.setStackInSlot(0, ByteBufUtils.readItemStack(buffer));
    }

    @NotNull
    public ItemStack getEssenceItem() {
        return this.essenceItemSlot.getStackInSlot(0);
    }

    public void addEssenceItem(@NotNull ItemStack itemStack) {
        this.essenceItemSlot.insertItem(itemStack);
    }

    /**
     * Reads source slots 0 to 8 only. Stacks that func_190926_b flags are skipped, and the rest go
     * through insertItem, so the handler decides where each one lands rather than its source
     * index.
     */
    public void copyInventoryFromSquirrel(@NotNull MagicalSquirrelInventory magicalSquirrelInventory) {
        for(int x = 0; x < 9; x++){
            ItemStack stackAtIndex = magicalSquirrelInventory.getStackInSlot(x);
            if(!stackAtIndex.func_190926_b()) {
                this.inventory.insertItem(stackAtIndex);
            }
        }
    }

    /**
     * The nine-slot inventory and the essence item are saved.
     */
    protected void func_70014_b(NBTTagCompound compound) {
        compound.func_74782_a("Inventory", inventory.serializeNBT());
        compound.func_74782_a("EssenceItem", essenceItemSlot.serializeNBT());
    }

    protected void func_70037_a(NBTTagCompound compound) {
        // Each key is read only when it is present as a compound tag, so a missing or differently
        // typed entry leaves that handler as it was.
        if(compound.func_150297_b("Inventory", Constants.NBT.TAG_COMPOUND)) {
            inventory.deserializeNBT(compound.func_74775_l("Inventory"));
        }
        if(compound.func_150297_b("EssenceItem", Constants.NBT.TAG_COMPOUND)) {
            essenceItemSlot.deserializeNBT(compound.func_74775_l("EssenceItem"));
        }
    }

    @Override
    @NotNull
    public AnimationDataEntityNonLiving getAnimationData() {
        return animationData;
    }

    @Override
    public void initializeAnimationData(@NotNull AnimationDataEntityNonLiving animationData) {
        animationData.addAnimation("animation.magical_squirrel_essence.item_rotate");
    }
}
