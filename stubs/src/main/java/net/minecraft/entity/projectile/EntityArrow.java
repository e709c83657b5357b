// Stand-in for Minecraft 1.12.2's EntityArrow: only what this mod calls.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class EntityArrow extends Entity {
    public Entity field_70250_c;
    public PickupStatus field_70251_a = PickupStatus.DISALLOWED;
    public int field_70249_b;
    public boolean field_70254_i;
    private double damage = 2.0D;
    private int knockbackStrength;
    private boolean critical;
    private boolean flame;

    public EntityArrow(World worldIn) {
        super(worldIn);
        this.func_70105_a(0.5F, 0.5F);
    }

    public EntityArrow(World worldIn, double x, double y, double z) {
        this(worldIn);
        this.func_70107_b(x, y, z);
    }

    public EntityArrow(World worldIn, EntityLivingBase shooter) {
        this(worldIn, shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e() - 0.1D, shooter.field_70161_v);
        this.field_70250_c = shooter;
        if (shooter instanceof EntityPlayer) this.field_70251_a = PickupStatus.ALLOWED;
    }

    // Sets the motion along (x, y, z) at the given speed, spread by inaccuracy, and faces it.
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        x = (x / length + this.field_70146_Z.nextGaussian() * 0.0075D * inaccuracy) * velocity;
        y = (y / length + this.field_70146_Z.nextGaussian() * 0.0075D * inaccuracy) * velocity;
        z = (z / length + this.field_70146_Z.nextGaussian() * 0.0075D * inaccuracy) * velocity;
        this.field_70159_w = x;
        this.field_70181_x = y;
        this.field_70179_y = z;
        this.field_70177_z = (float) Math.toDegrees(Math.atan2(x, z));
        this.field_70125_A = (float) Math.toDegrees(Math.atan2(y, Math.sqrt(x * x + z * z)));
        this.field_70126_B = this.field_70177_z;
        this.field_70127_C = this.field_70125_A;
    }

    // Aims along the shooter's pitch and yaw (degrees) and adds the shooter's horizontal motion.
    public void func_184547_a(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        double x = -Math.sin(yawRad) * Math.cos(pitchRad);
        double y = -Math.sin(Math.toRadians(pitch + pitchOffset));
        double z = Math.cos(yawRad) * Math.cos(pitchRad);
        this.func_70186_c(x, y, z, velocity, inaccuracy);
        // Only the shooter's horizontal motion is added; Minecraft also adds its vertical motion
        // when the shooter is off the ground.
        this.field_70159_w += shooter.field_70159_w;
        this.field_70179_y += shooter.field_70179_y;
    }

    // Flies by motion with drag and gravity; hits the nearest block or entity on the way (the
    // shooter only after 5 ticks); sticks once in the ground.
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (this.field_70249_b > 0) this.field_70249_b--;
        // A stuck arrow stays for good here, whereas Minecraft frees it once the block it sits in
        // changes and removes it after 1200 ticks in the ground.
        if (this.field_70254_i) return;
        Vec3d from = this.func_174791_d();
        Vec3d to = from.func_72441_c(this.field_70159_w, this.field_70181_x, this.field_70179_y);
        RayTraceResult hit = this.field_70170_p.func_147447_a(from, to, false, true, false);
        if (hit != null) to = hit.field_72307_f;
        for (Entity entity : this.field_70170_p.func_72839_b(this, this.func_174813_aQ().func_72321_a(this.field_70159_w, this.field_70181_x, this.field_70179_y).func_186662_g(1))) {
            if (!entity.func_70067_L() || entity == this.field_70250_c && this.field_70173_aa < 5) continue;
            RayTraceResult entityHit = entity.func_174813_aQ().func_186662_g(0.3).func_72327_a(from, to);
            if (entityHit != null) {
                hit = new RayTraceResult(entity, entityHit.field_72307_f);
                to = entityHit.field_72307_f;
            }
        }
        if (hit != null) {
            this.func_184549_a(hit);
            return;
        }
        this.func_70107_b(to.field_72450_a, to.field_72448_b, to.field_72449_c);
        this.func_70101_b((float) Math.toDegrees(Math.atan2(this.field_70159_w, this.field_70179_y)),
                (float) Math.toDegrees(Math.atan2(this.field_70181_x, Math.sqrt(this.field_70159_w * this.field_70159_w + this.field_70179_y * this.field_70179_y))));
        // Drag is 0.99 even in water, where Minecraft slows arrows by 0.6 per tick instead.
        this.field_70159_w *= 0.99;
        this.field_70181_x = this.field_70181_x * 0.99 - (this.func_189652_ae() ? 0 : 0.05);
        this.field_70179_y *= 0.99;
    }

    // onHit: an entity takes ceil(speed x damage) and the arrow is gone (it bounces back when the
    // hit is refused); a block holds the arrow.
    protected void func_184549_a(RayTraceResult result) {
        Entity entity = result.field_72308_g;
        if (entity == null) {
            Vec3d back = new Vec3d(this.field_70159_w, this.field_70181_x, this.field_70179_y).func_72432_b().func_186678_a(0.05);
            Vec3d at = result.field_72307_f.func_178788_d(back);
            this.func_70107_b(at.field_72450_a, at.field_72448_b, at.field_72449_c);
            this.field_70254_i = true;
            this.field_70249_b = 7;
            this.critical = false;
            return;
        }
        double speed = Math.sqrt(this.field_70159_w * this.field_70159_w + this.field_70181_x * this.field_70181_x + this.field_70179_y * this.field_70179_y);
        int damage = (int) Math.ceil(speed * this.damage);
        if (this.critical) damage += this.field_70146_Z.nextInt(damage / 2 + 2);
        // The flame flag lasts once func_70015_d has set it, whereas Minecraft sets the target
        // alight only while the arrow itself is burning.
        if (this.flame) entity.func_70015_d(5);
        if (entity.func_70097_a(new EntityDamageSourceIndirect("arrow", this, this.field_70250_c == null ? this : this.field_70250_c).func_76349_b(), damage)) {
            double horizontal = Math.sqrt(this.field_70159_w * this.field_70159_w + this.field_70179_y * this.field_70179_y);
            if (entity instanceof EntityLivingBase && this.knockbackStrength > 0 && horizontal > 0) {
                double push = this.knockbackStrength * 0.6 / horizontal;
                entity.func_70024_g(this.field_70159_w * push, 0.1, this.field_70179_y * push);
            }
            this.func_70106_y();
        } else {
            this.field_70159_w *= -0.1;
            this.field_70181_x *= -0.1;
            this.field_70179_y *= -0.1;
            if (!this.field_70170_p.field_72995_K && speed * 0.1 < 0.03) {
                if (this.field_70251_a == PickupStatus.ALLOWED) this.func_70099_a(this.func_184550_j(), 0.1F);
                this.func_70106_y();
            }
        }
    }

    // getArrowStack: what a picked-up or dropped arrow gives.
    protected ItemStack func_184550_j() { return new ItemStack(Items.field_151032_g); }

    @Override
    public void func_70015_d(int seconds) {
        super.func_70015_d(seconds);
        this.flame = true;
    }

    public double func_70242_d() { return this.damage; }

    public void func_70239_b(double damage) { this.damage = damage; }

    public void func_70240_a(int knockbackStrength) { this.knockbackStrength = knockbackStrength; }

    public void func_70243_d(boolean critical) { this.critical = critical; }

    public enum PickupStatus {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY
    }
}
