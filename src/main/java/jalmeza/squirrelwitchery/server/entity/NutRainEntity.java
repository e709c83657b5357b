/*
 * Runs a timed damage column below itself: the entity sits rainHeight above the point it was aimed
 * at, and its rain area spans from that point up to the entity, RADIUS out on each horizontal
 * axis. Each tick counts down remainingTicks. Once the count is spent, the entity stops the
 * looping sound, plays an end sound and removes itself, on either side. Otherwise, every tenth
 * tick on the server, each living entity whose box comes within RADIUS of the centre column and
 * reaches below the local ceiling is passed to func_70097_a with 1F. If that call returns true,
 * its armour and shield take equipmentDamage. getRainHeight measures the free height, up to
 * MAX_HEIGHT, both at creation and for each target.
 */
package jalmeza.squirrelwitchery.server.entity;

import jalmeza.riftlib.core.IAnimatable;
import jalmeza.riftlib.core.manager.AnimationDataEntityNonLiving;
import jalmeza.riftlib.sounds.RiftLibSoundHelper;
import jalmeza.squirrelwitchery.compat.TinkersConstructCompat;
import jalmeza.squirrelwitchery.server.sounds.SquirrelWitcherySounds;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NutRainEntity extends Entity implements IAnimatable<AnimationDataEntityNonLiving>, IEntityAdditionalSpawnData {
    public static final float RADIUS = 2F;
    public static final float MAX_HEIGHT = 5F;

    @NotNull
    private final AnimationDataEntityNonLiving animationData = new AnimationDataEntityNonLiving(this);
    @Nullable
    private UUID casterId;
    /**
     * These defaults cover entities made by the world-only constructor, and values loaded from NBT
     * replace them.
     */
    private int remainingTicks = 60;
    private float rainHeight = MAX_HEIGHT;
    private int equipmentDamage = 8;

    public NutRainEntity(@NotNull World world) {
        super(world);
        this.func_70105_a(0.5f, 0.5f);
        this.func_189654_d(true);
    }

    public NutRainEntity(
            @NotNull World world,
            @NotNull Vec3d origin,
            @Nullable UUID casterId,
            int duration,
            int equipmentDamage
    ) {
        this(world);
        // Height is measured up from origin, and the entity is then placed that far above it, so
        // getRainArea's floor lands back on origin. For example, origin y 64 with nothing overhead
        // gives a height of 5, the entity at y 69 and a rain span of 64 to 69.
        this.rainHeight = (float) getRainHeight(world, origin.field_72450_a, origin.field_72448_b, origin.field_72449_c);
        this.func_70107_b(origin.field_72450_a, origin.field_72448_b + this.rainHeight, origin.field_72449_c);
        this.casterId = casterId;
        this.remainingTicks = duration;
        this.equipmentDamage = equipmentDamage;
    }

    @Override
    protected void func_70088_a() {}

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // The post-decrement compares the old value, so a duration of 60 passes this check on 60
        // ticks and expires on the 61st. This runs before the side check below, so client and
        // server copies each stop the sound and remove themselves.
        if (this.remainingTicks-- <= 0) {
            RiftLibSoundHelper.stopLoopingSound(this, SquirrelWitcherySounds.NUT_RAIN_SOUNDS, SoundCategory.PLAYERS);
            field_70170_p.func_184133_a(null, func_180425_c(), SquirrelWitcherySounds.NUT_RAIN_END, SoundCategory.PLAYERS, 1F, 1F);
            func_70106_y();
            return;
        }

        // The damage pass is server-only and runs only when field_70173_aa is a multiple of 10,
        // that is one tick in ten.
        if (field_70170_p.field_72995_K || field_70173_aa % 10 != 0) return;

        // The caster is looked up by UUID on the server world. With no stored id, or no match, it
        // stays null, and null is what func_76354_b receives.
        Entity caster = null;
        if (casterId != null && field_70170_p instanceof WorldServer serverWorld) {
            caster = serverWorld.func_175733_a(casterId);
        }

        DamageSource source = DamageSource.func_76354_b(this, caster);
        AxisAlignedBB rainArea = getRainArea();

        // The query box is square; the circular cut is made below.
        for (EntityLivingBase target : field_70170_p.func_72872_a(EntityLivingBase.class, rainArea)) {
            if (target.field_70128_L) continue;

            AxisAlignedBB bounds = target.func_174813_aQ();
            // Clamping the rain's x and z into the target's box, inset by 0.001, gives the box
            // point nearest the centre column. With the rain at 0,0 and a box spanning x 1.9 to
            // 2.5 and z 1.0 to 1.6, the point is 1.901,1.001 and the squared distance is about
            // 4.62. That exceeds RADIUS squared, 4, so the target is skipped. A box spanning x 1.5
            // to 2.1 and z -0.3 to 0.3 gives about 2.25 and is hit.
            double x = Math.clamp(field_70165_t, bounds.field_72340_a + 0.001D, bounds.field_72336_d - 0.001D);
            double z = Math.clamp(field_70161_v, bounds.field_72339_c + 0.001D, bounds.field_72334_f - 0.001D);
            double dx = x - field_70165_t;
            double dz = z - field_70161_v;
            if (dx * dx + dz * dz > RADIUS * RADIUS) continue;

            // Height is measured again from the rain floor at that nearest point and capped by
            // rainHeight, so a ceiling over part of the area shortens the rain there. The target
            // is skipped if that column is 0.1 or less, or if the bottom of its box is at or above
            // the column top.
            double height = Math.min(rainHeight, getRainHeight(field_70170_p, x, rainArea.field_72338_b, z));
            double top = rainArea.field_72338_b + height;
            if (height <= 0.1D || bounds.field_72338_b >= top) continue;

            // Armour and shield wear follow only when func_70097_a returns true, so a refused hit
            // costs no durability.
            if (target.func_70097_a(source, 1F)) {
                for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
                    if (slot.func_188453_a() == EntityEquipmentSlot.Type.ARMOR) {
                        ItemStack armor = target.func_184582_a(slot);
                        armor.func_77972_a(equipmentDamage, target);
                        // isModLoaded is tested first, so the compat methods run only when that
                        // mod is present.
                        if (Loader.isModLoaded("conarm") && TinkersConstructCompat.isConstructsArmoryArmor(armor)) {
                            TinkersConstructCompat.breakArmor(armor, target);
                        }
                    }
                }

                ItemStack shield = target.func_184607_cu();
                // The shield takes double wear, 16 with the default equipmentDamage of 8.
                if (target.func_184585_cz() && shield.func_77973_b().isShield(shield, target)) {
                    EnumHand hand = target.func_184600_cs();
                    // The stack is copied before damage so that onPlayerDestroyItem receives it as
                    // it was, not the damaged stack. The hand is emptied and func_184602_cy is
                    // called only when func_190926_b flags the stack afterwards.
                    ItemStack beforeDamage = shield.func_77946_l();
                    shield.func_77972_a(equipmentDamage * 2, target);
                    if (shield.func_190926_b()) {
                        if (target instanceof EntityPlayer player) {
                            ForgeEventFactory.onPlayerDestroyItem(player, beforeDamage, hand);
                        }
                        target.func_184611_a(hand, ItemStack.field_190927_a);
                        target.func_184602_cy();
                        target.func_184185_a(
                                SoundEvents.field_187769_eM,
                                0.8F,
                                0.8F + this.field_70146_Z.nextFloat() * 0.4F
                        );
                    }
                }
            }
        }
    }

    @NotNull
    public AxisAlignedBB getRainArea() {
        // Spans from field_70163_u minus rainHeight up to field_70163_u, and 4 by 4 horizontally
        // around the entity.
        return new AxisAlignedBB(
                field_70165_t - RADIUS,
                field_70163_u - rainHeight,
                field_70161_v - RADIUS,
                field_70165_t + RADIUS,
                field_70163_u,
                field_70161_v + RADIUS
        );
    }

    @Override
    protected void func_70037_a(@NotNull NBTTagCompound compound) {
        // Stored values are clamped on load: ticks to 0 to 1200, height to 0 to MAX_HEIGHT and
        // damage to 1 to 100, so a stored damage of 0 becomes 1.
        this.remainingTicks = Math.clamp(compound.func_74762_e("RemainingTicks"), 0, 1200);
        this.rainHeight = Math.clamp(compound.func_74760_g("RainHeight"), 0F, MAX_HEIGHT);
        this.equipmentDamage = Math.clamp(compound.func_74762_e("EquipmentDamage"), 1, 100);
        // The caster stays null when no UUID was stored, which matches the write side skipping the
        // key for a null caster.
        this.casterId = compound.func_186855_b("Caster") ? compound.func_186857_a("Caster") : null;
    }

    @Override
    protected void func_70014_b(@NotNull NBTTagCompound compound) {
        compound.func_74768_a("RemainingTicks", this.remainingTicks);
        compound.func_74776_a("RainHeight", this.rainHeight);
        compound.func_74768_a("EquipmentDamage", this.equipmentDamage);
        if (this.casterId != null) compound.func_186854_a("Caster", this.casterId);
    }

    @Override
    public void writeSpawnData(@NotNull ByteBuf buffer) {
        // Only ticks and height go to the client, because equipmentDamage and casterId are read
        // only in the server-side damage pass.
        buffer.writeInt(this.remainingTicks);
        buffer.writeFloat(this.rainHeight);
    }

    @Override
    public void readSpawnData(@NotNull ByteBuf buffer) {
        this.remainingTicks = buffer.readInt();
        // Height is clamped here as on NBT load, while ticks are taken as sent.
        this.rainHeight = Math.clamp(buffer.readFloat(), 0F, MAX_HEIGHT);
    }

    @Override
    @NotNull
    public AnimationDataEntityNonLiving getAnimationData() {
        return animationData;
    }

    @Override
    public void initializeAnimationData(@NotNull AnimationDataEntityNonLiving animationData) {
        animationData.addParticleEffect("squirrelwitchery:nut_rain", "base");
    }

    public static double getRainHeight(@NotNull World world, double x, double y, double z) {
        // Returns 0 when the world reports any box that meets a cube 0.002 wide around the point.
        if (!world.func_184144_a(
                null,
                new AxisAlignedBB(x - 0.001D, y - 0.001D, z - 0.001D, x + 0.001D, y + 0.001D, z + 0.001D)
        ).isEmpty()) {
            return 0D;
        }

        // Top is capped at MAX_HEIGHT above y and at 0.05 below func_72800_K(); if that leaves
        // nothing above y, the height is 0.
        double top = Math.min(y + MAX_HEIGHT, world.func_72800_K() - 0.05D);
        if (top <= y) return 0D;

        // A hit on the way up lowers top to 0.05 under the hit point. From y 64, a hit at 67 gives
        // 2.95, and no hit gives the full 5 when func_72800_K is well above.
        RayTraceResult ceiling = world.func_147447_a(new Vec3d(x, y, z), new Vec3d(x, top, z), false, true, false);
        if (ceiling != null) top = ceiling.field_72307_f.field_72448_b - 0.05D;
        return Math.max(0D, top - y);
    }
}
