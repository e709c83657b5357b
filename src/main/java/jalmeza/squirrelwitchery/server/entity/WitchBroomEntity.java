/*
 * Defines a rideable broom that flies along its player rider's facing, rises or sinks by two
 * synced flags, and burns a synced fuel count called risunium. Where physics run, a ridden broom
 * moves 0.5 per tick horizontally and 0.15 vertically from the flags, while an unridden one falls
 * and slows. Physics run on the server, or on a client where func_184186_bw is true. Other clients
 * ease toward positions given to func_180426_a. The rider's own client reads two key bindings each
 * tick and sends UP, DOWN or NONE to the server. The server drains risunium during riding and
 * turns the broom back into an item when it reaches 0 or field_70123_F is set.
 */
package jalmeza.squirrelwitchery.server.entity;

import jalmeza.riftlib.core.IAnimatable;
import jalmeza.riftlib.core.manager.AnimationDataEntityNonLiving;
import jalmeza.squirrelwitchery.client.SquirrelWitcheryControls;
import jalmeza.squirrelwitchery.server.ServerProxy;
import jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems;
import jalmeza.squirrelwitchery.server.message.MessageControlWitchBroom;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

public class WitchBroomEntity extends Entity implements IAnimatable<AnimationDataEntityNonLiving> {
    /**
     * Vertical input sent from the rider's client every tick; NONE covers both keys held as well
     * as neither.
     */
    public static enum FlightState {
        NONE,
        UP,
        DOWN;
    }

    @NotNull
    private final AnimationDataEntityNonLiving animData = new AnimationDataEntityNonLiving(this);

    /**
     * Synced values with defaults registered in func_70088_a: two booleans for vertical input and
     * an int fuel count that setRisuniumAmount keeps within 0..MAX_RISUNIUM.
     */
    private static final DataParameter<Boolean> GOING_UP = EntityDataManager.func_187226_a(WitchBroomEntity.class, DataSerializers.field_187198_h);
    private static final DataParameter<Boolean> GOING_DOWN = EntityDataManager.func_187226_a(WitchBroomEntity.class, DataSerializers.field_187198_h);
    private static final DataParameter<Integer> RISUNIUM = EntityDataManager.func_187226_a(WitchBroomEntity.class, DataSerializers.field_187192_b);
    /**
     * At one unit per 20 ridden ticks, a full broom lasts 250 * 20 = 5000 ticks of riding.
     */
    public static final int MAX_RISUNIUM = 250;

    /**
     * Smoothing state filled by func_180426_a: interpolationSteps is how many ticks remain to
     * reach the target pose, and a controlled tick sets it to 0 so stale targets are dropped.
     */
    private int interpolationSteps;
    private double targetX;
    private double targetY;
    private double targetZ;
    private float targetYaw;
    private float targetPitch;

    public WitchBroomEntity(@NotNull World worldIn) {
        super(worldIn);
        this.func_70105_a(1.0F, 1.0F);
        this.field_70138_W = 0.6F;
    }

    @Override
    protected void func_70088_a() {
        this.field_70180_af.func_187214_a(GOING_UP, false);
        this.field_70180_af.func_187214_a(GOING_DOWN, false);
        this.field_70180_af.func_187214_a(RISUNIUM, 0);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Physics run on the server and on a client only when func_184186_bw is true; other
        // clients only interpolate.
        if (!this.field_70170_p.field_72995_K || this.func_184186_bw()) {
            // func_184179_bs is overridden below to return the first player passenger, so only
            // players steer.
            if (this.func_184179_bs() instanceof EntityPlayer controller) {
                this.interpolationSteps = 0;

                // Yaw follows the rider and pitch is halved, so a rider at 40 degrees gives 20.
                this.func_70101_b(controller.field_70177_z, controller.field_70125_A * 0.5F);

                double yaw = Math.toRadians(this.field_70177_z);
                // Moves with the previous tick's motion before new values are set, so input takes
                // effect one tick later.
                this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);

                // fly forward along the rider's facing
                this.field_70159_w = -Math.sin(yaw) * 0.5;
                // 0.15 up or down; if both flags were true, up wins.
                this.field_70181_x = this.isGoingUp() ? 0.15 : (this.isGoingDown() ? -0.15 : 0.0);
                // At yaw 0 this gives z 0.5 and x 0; at yaw 90 it gives x -0.5 and z about 0.
                this.field_70179_y = Math.cos(yaw) * 0.5;

                // field_70143_R is cleared every ridden tick, so it never builds up while flying.
                this.field_70143_R = 0.0f;
            }
            else {
                this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
                // After moving, 0.08 is subtracted unless func_189652_ae is true; drag then keeps
                // 91% of horizontal and 98% of vertical speed, so an x of 0.5 becomes 0.455.
                if (!this.func_189652_ae()) this.field_70181_x -= 0.08;
                this.field_70159_w *= 0.91;
                this.field_70181_x *= 0.98;
                this.field_70179_y *= 0.91;
            }
        }
        else if (this.interpolationSteps > 0) {
            // smooth towards the last position received from the server
            this.func_70107_b(
                this.field_70165_t + (this.targetX - this.field_70165_t) / this.interpolationSteps,
                this.field_70163_u + (this.targetY - this.field_70163_u) / this.interpolationSteps,
                this.field_70161_v + (this.targetZ - this.field_70161_v) / this.interpolationSteps
            );
            // Each step closes 1/interpolationSteps of the remaining gap, so 3 steps reach the
            // target in 3 ticks; the yaw difference goes through func_76142_g before the division.
            this.func_70101_b(
                this.field_70177_z + MathHelper.func_76142_g(this.targetYaw - this.field_70177_z) / this.interpolationSteps,
                this.field_70125_A + (this.targetPitch - this.field_70125_A) / this.interpolationSteps
            );
            --this.interpolationSteps;
        }

        if (this.field_70170_p.field_72995_K) {
            // only the local rider sends the vertical input
            if (!(
                    this.func_184179_bs() instanceof EntityPlayer controller
                    && Minecraft.func_71410_x().field_71439_g != null
                    && Minecraft.func_71410_x().field_71439_g.equals(controller)
            )) return;
            // Both keys or neither gives NONE; a message goes out every client tick even when the
            // input is unchanged.
            boolean goingUp = SquirrelWitcheryControls.broomUp.func_151470_d() && !SquirrelWitcheryControls.broomDown.func_151470_d();
            boolean goingDown = !SquirrelWitcheryControls.broomUp.func_151470_d() && SquirrelWitcheryControls.broomDown.func_151470_d();
            if (goingUp) {
                ServerProxy.MESSAGE_WRAPPER.sendToServer(new MessageControlWitchBroom(this, FlightState.UP));
            }
            else if (goingDown) {
                ServerProxy.MESSAGE_WRAPPER.sendToServer(new MessageControlWitchBroom(this, FlightState.DOWN));
            }
            else {
                ServerProxy.MESSAGE_WRAPPER.sendToServer(new MessageControlWitchBroom(this, FlightState.NONE));
            }
        }
        else {
            // ridden brooms use up one risunium per second
            if (this.field_70173_aa % 20 == 0 && this.field_70173_aa > 0 && this.func_184207_aI()) {
                this.setRisuniumAmount(this.getRisuniumAmount() - 1);
            }

            // Both checks test field_70128_L, so convertToItem runs at most once per tick; this
            // applies to a broom at 0 whether or not it is ridden.
            if (this.getRisuniumAmount() == 0 && !this.field_70128_L) this.convertToItem();
            if (this.field_70123_F && !this.field_70128_L) this.convertToItem();
        }
    }

    @Override
    public void func_70014_b(@NotNull NBTTagCompound compound) {
        compound.func_74768_a("Risunium", this.getRisuniumAmount());
    }

    @Override
    public void func_70037_a(@NotNull NBTTagCompound compound) {
        // Goes through setRisuniumAmount, so a stored 300 loads as 250 and a missing tag loads as
        // 0.
        this.setRisuniumAmount(compound.func_74762_e("Risunium"));
    }

    @Override
    public boolean func_70097_a(@NotNull DamageSource source, float amount) {
        // Reports every hit as handled without changing any state.
        return true;
    }

    @Override
    public boolean func_70067_L() {
        // Collidable and pushable only while field_70128_L is false.
        return !this.field_70128_L;
    }

    @Override
    public boolean func_70104_M() {
        return !this.field_70128_L;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_180426_a(double x, double y, double z, float yaw, float pitch, int posRotationIncrements, boolean teleport) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.targetYaw = yaw;
        this.targetPitch = pitch;
        // At least one step, so the tick never divides by zero and an increment of 0 snaps to the
        // target in one tick.
        this.interpolationSteps = Math.max(1, posRotationIncrements);
    }

    public void convertToItem() {
        // Server only and once: builds a WITCH_BROOM stack carrying the current risunium, drops it
        // at the broom's position, then calls func_70106_y.
        if (!this.field_70170_p.field_72995_K && !this.field_70128_L) {
            ItemStack stack = new ItemStack(SquirrelWitcheryItems.WITCH_BROOM);
            SquirrelWitcheryItems.WITCH_BROOM.setRisuniumAmount(stack, this.getRisuniumAmount());
            EntityItem entityItem = new EntityItem(this.field_70170_p, this.field_70165_t, this.field_70163_u, this.field_70161_v, stack);
            this.field_70170_p.func_72838_d(entityItem);
            this.func_70106_y();
        }
    }

    @Override
    public void func_184232_k(@NotNull Entity passenger) {
        // Only entities that func_184196_w accepts are moved; the broom takes the passenger's yaw
        // and half its pitch, and the passenger is placed at the broom's x and z, 0.175 lower.
        if (!this.func_184196_w(passenger)) return;
        this.field_70177_z = passenger.field_70177_z;
        this.field_70126_B = this.field_70177_z;
        this.field_70125_A = passenger.field_70125_A * 0.5f;
        this.func_70101_b(this.field_70177_z, this.field_70125_A);
        passenger.func_70107_b(this.field_70165_t, this.field_70163_u - 0.175, this.field_70161_v);
    }

    @Nullable
    @Override
    public Entity func_184179_bs() {
        // Returns the first player among the passengers, or null, so a non-player passenger never
        // controls the broom.
        for (Entity passenger : this.func_184188_bt()) {
            if (passenger instanceof EntityPlayer) return passenger;
        }
        return null;
    }

    /**
     * Empty overrides: this hook and the one below have no effect.
     */
    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
    }

    @Override
    protected void func_184231_a(double y, boolean onGroundIn, @NotNull IBlockState state, @NotNull BlockPos pos) {
    }

    public boolean isGoingUp() {
        return this.field_70180_af.func_187225_a(GOING_UP);
    }

    public void setGoingUp(boolean value) {
        this.field_70180_af.func_187227_b(GOING_UP, value);
    }

    public boolean isGoingDown() {
        return this.field_70180_af.func_187225_a(GOING_DOWN);
    }

    public void setGoingDown(boolean value) {
        this.field_70180_af.func_187227_b(GOING_DOWN, value);
    }

    public int getRisuniumAmount() {
        return this.field_70180_af.func_187225_a(RISUNIUM);
    }

    public void setRisuniumAmount(int value) {
        // Out-of-range values are clamped, so -1 becomes 0 and 300 becomes 250; draining at 0
        // leaves it at 0.
        this.field_70180_af.func_187227_b(RISUNIUM, Math.clamp(value, 0, MAX_RISUNIUM));
    }

    @Override
    public @NonNull AnimationDataEntityNonLiving getAnimationData() {
        return this.animData;
    }

    @Override
    public void initializeAnimationData(@NonNull AnimationDataEntityNonLiving animationData) {
        animationData.setScale(1.25f);
    }
}
