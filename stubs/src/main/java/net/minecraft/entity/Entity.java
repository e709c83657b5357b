// Stand-in for Minecraft 1.12.2's Entity: only what this mod calls.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity {
    private static int nextEntityId;

    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    public float field_70138_W;
    public float field_70143_R;
    public boolean field_70128_L;
    public boolean field_70123_F;
    public boolean field_70122_E;
    public boolean field_70133_I;
    public boolean field_70156_m;
    public int field_70172_ad;
    public int field_70173_aa;
    public Random field_70146_Z = new Random();
    protected EntityDataManager field_70180_af;
    protected UUID entityUniqueID = UUID.randomUUID();
    private int entityId = nextEntityId++;
    private AxisAlignedBB boundingBox;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity ridingEntity;
    private String customName = "";
    private boolean customNameVisible, noGravity, sprinting, sneaking, invulnerable;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;

    public Entity(World worldIn) {
        this.field_70170_p = worldIn;
        this.func_70107_b(0.0D, 0.0D, 0.0D);
        this.field_70180_af = new EntityDataManager(this);
        this.func_70088_a();
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = new LinkedHashMap<>(event.getCapabilities());
    }

    protected void func_70088_a() {}

    protected void func_70037_a(NBTTagCompound compound) {}

    protected void func_70014_b(NBTTagCompound compound) {}

    public int func_145782_y() { return this.entityId; }

    public void func_145769_d(int id) { this.entityId = id; }

    public UUID func_110124_au() { return this.entityUniqueID; }

    // Counts the tick, then runs the base update.
    public void func_70071_h_() {
        this.field_70173_aa++;
        this.func_70030_z();
    }

    // The world's tick of one entity: a passenger of a live mount is ticked by that mount instead.
    public void tickInWorld() {
        if (this.ridingEntity != null && !this.ridingEntity.field_70128_L) return;
        this.func_184210_p();
        this.func_70071_h_();
        this.tickPassengers();
    }

    private void tickPassengers() {
        for (Entity passenger : new ArrayList<>(this.passengers)) {
            if (passenger.field_70128_L) {
                passenger.func_184210_p();
            } else {
                passenger.func_70098_U();
                passenger.tickPassengers();
            }
        }
    }

    // updateRidden: the passenger's own update (no fall builds up), then its mount places it.
    public void func_70098_U() {
        this.field_70159_w = this.field_70181_x = this.field_70179_y = 0.0D;
        this.field_70143_R = 0.0F;
        this.func_70071_h_();
        if (this.ridingEntity != null) this.ridingEntity.func_184232_k(this);
    }

    public void func_70030_z() {
        // Minecraft's base update also handles previous position, fire, water, portals and the
        // void; here only last tick's yaw and pitch are kept.
        this.field_70126_B = this.field_70177_z;
        this.field_70127_C = this.field_70125_A;
    }

    public void func_70106_y() { this.field_70128_L = true; }

    public boolean func_70089_S() { return !this.field_70128_L; }

    public void func_184206_a(DataParameter<?> key) {}

    protected void func_70105_a(float width, float height) {
        this.field_70130_N = width;
        this.field_70131_O = height;
        // Minecraft recentres the box like this only when the entity shrinks; when it grows, it
        // keeps the box's lower corner instead.
        this.func_70107_b(this.field_70165_t, this.field_70163_u, this.field_70161_v);
    }

    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
        double half = this.field_70130_N / 2.0D;
        this.boundingBox = new AxisAlignedBB(x - half, y, z - half, x + half, y + this.field_70131_O, z + half);
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        this.func_70101_b(yaw, pitch);
        this.field_70126_B = this.field_70177_z;
        this.field_70127_C = this.field_70125_A;
        this.func_70107_b(x, y, z);
    }

    protected void func_70101_b(float yaw, float pitch) {
        this.field_70177_z = yaw % 360.0F;
        this.field_70125_A = pitch % 360.0F;
    }

    public void func_180426_a(double x, double y, double z, float yaw, float pitch, int posRotationIncrements, boolean teleport) {
        this.func_70107_b(x, y, z);
        this.func_70101_b(yaw, pitch);
    }

    // Moves against the world's collision boxes (y, then x, then z), stepping up to stepHeight.
    public void func_70091_d(MoverType type, double x, double y, double z) {
        // Unlike Minecraft, the move type is ignored, and there is no piston handling, sneaking
        // edge check, cobweb slowdown, block landing effect or walking sound.
        AxisAlignedBB start = this.boundingBox;
        List<AxisAlignedBB> boxes = this.field_70170_p.func_184144_a(this, start.func_72321_a(x, y, z).func_72321_a(0, this.field_70138_W, 0));
        double[] m = slide(boxes, start, x, y, z);
        if (this.field_70138_W > 0 && (m[0] != x || m[2] != z) && (this.field_70122_E || y < 0 && m[1] != y)) {
            AxisAlignedBB raised = start.func_72317_d(0, slide(boxes, start, 0, this.field_70138_W, 0)[1], 0);
            double[] across = slide(boxes, raised, x, 0, z);
            AxisAlignedBB moved = raised.func_72317_d(across[0], 0, across[2]);
            double[] down = slide(boxes, moved, 0, start.field_72338_b - moved.field_72338_b, 0);
            if (across[0] * across[0] + across[2] * across[2] > m[0] * m[0] + m[2] * m[2]) m = new double[] {across[0], moved.field_72338_b + down[1] - start.field_72338_b, across[2]};
        }
        this.boundingBox = start.func_72317_d(m[0], m[1], m[2]);
        this.field_70165_t = (this.boundingBox.field_72340_a + this.boundingBox.field_72336_d) / 2.0D;
        this.field_70163_u = this.boundingBox.field_72338_b;
        this.field_70161_v = (this.boundingBox.field_72339_c + this.boundingBox.field_72334_f) / 2.0D;
        this.field_70123_F = m[0] != x || m[2] != z;
        this.field_70122_E = m[1] != y && y < 0;
        BlockPos below = new BlockPos(this.field_70165_t, this.field_70163_u - 0.2D, this.field_70161_v);
        this.func_184231_a(m[1], this.field_70122_E, this.field_70170_p.func_180495_p(below), below);
        if (m[0] != x) this.field_70159_w = 0.0D;
        if (m[2] != z) this.field_70179_y = 0.0D;
        if (m[1] != y) this.field_70181_x = 0.0D;
    }

    // The offsets left of (x, y, z) after clipping against the boxes, axis by axis.
    private static double[] slide(List<AxisAlignedBB> boxes, AxisAlignedBB box, double x, double y, double z) {
        for (AxisAlignedBB other : boxes) y = other.func_72323_b(box, y);
        box = box.func_72317_d(0, y, 0);
        for (AxisAlignedBB other : boxes) x = other.func_72316_a(box, x);
        box = box.func_72317_d(x, 0, 0);
        for (AxisAlignedBB other : boxes) z = other.func_72322_c(box, z);
        return new double[] {x, y, z};
    }

    public void func_70024_g(double x, double y, double z) {
        // Minecraft also marks the entity airborne here; this stub only adds to the motion.
        this.field_70159_w += x;
        this.field_70181_x += y;
        this.field_70179_y += z;
    }

    public AxisAlignedBB func_174813_aQ() { return this.boundingBox; }

    public BlockPos func_180425_c() { return new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v); }

    public Vec3d func_174791_d() { return new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v); }

    public Vec3d func_174824_e(float partialTicks) {
        return new Vec3d(this.field_70165_t, this.field_70163_u + this.func_70047_e(), this.field_70161_v);
    }

    public float func_70047_e() { return this.field_70131_O * 0.85F; }

    public double func_70092_e(double x, double y, double z) {
        double dx = this.field_70165_t - x, dy = this.field_70163_u - y, dz = this.field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_70068_e(Entity entity) { return this.func_70092_e(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v); }

    public float func_70032_d(Entity entity) { return (float) Math.sqrt(this.func_70068_e(entity)); }

    public boolean func_70097_a(DamageSource source, float amount) { return false; }

    public boolean func_70067_L() { return false; }

    public boolean func_70104_M() { return false; }

    public float func_70111_Y() { return 0.0F; }

    public boolean func_70075_an() { return true; }

    public boolean func_85031_j(Entity entity) { return false; }

    /**
     * Always false here; Minecraft compares the two entities' scoreboard teams.
     */
    public boolean func_184191_r(Entity entity) { return false; }

    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return false; }

    /**
     * Empty here, where Minecraft runs the thorns and arthropod enchantment hooks.
     */
    protected void func_174815_a(EntityLivingBase attacker, Entity target) {}

    public void func_180430_e(float distance, float damageMultiplier) {
        for (Entity passenger : this.passengers) passenger.func_180430_e(distance, damageMultiplier);
    }

    protected void func_184231_a(double y, boolean onGroundIn, IBlockState state, BlockPos pos) {
        if (onGroundIn) {
            // Here fall damage goes straight to the fall handler; Minecraft passes it through the
            // block below, which can change it, as hay and slime do.
            if (this.field_70143_R > 0.0F) this.func_180430_e(this.field_70143_R, 1.0F);
            this.field_70143_R = 0.0F;
        } else if (y < 0.0D) {
            this.field_70143_R -= (float) y;
        }
    }

    public void func_184185_a(SoundEvent sound, float volume, float pitch) {}

    public void func_70015_d(int seconds) {}

    public boolean func_189652_ae() { return this.noGravity; }

    public void func_189654_d(boolean noGravity) { this.noGravity = noGravity; }

    public boolean func_190530_aW() { return this.invulnerable; }

    public void func_184224_h(boolean invulnerable) { this.invulnerable = invulnerable; }

    public boolean func_70051_ag() { return this.sprinting; }

    public void func_70031_b(boolean sprinting) { this.sprinting = sprinting; }

    public boolean func_70093_af() { return this.sneaking; }

    public void func_70095_a(boolean sneaking) { this.sneaking = sneaking; }

    /**
     * Without a custom name, Minecraft gives the translated entity type name; here it is the
     * class's simple name.
     */
    public String func_70005_c_() { return this.func_145818_k_() ? this.customName : this.getClass().getSimpleName(); }

    public boolean func_145818_k_() { return !this.customName.isEmpty(); }

    public ITextComponent func_145748_c_() { return new TextComponentString(this.func_70005_c_()); }

    public String func_95999_t() { return this.customName; }

    public void func_96094_a(String name) { this.customName = name; }

    public boolean func_174833_aM() { return this.customNameVisible; }

    public void func_174805_g(boolean visible) { this.customNameVisible = visible; }

    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        if (stack.func_190926_b()) return null;
        // Minecraft sets the default pickup delay and can capture drops instead of spawning them;
        // here the item spawns at once.
        EntityItem item = new EntityItem(this.field_70170_p, this.field_70165_t, this.field_70163_u + offsetY, this.field_70161_v, stack);
        this.field_70170_p.func_72838_d(item);
        return item;
    }

    // Riding
    public boolean func_184205_a(Entity vehicle, boolean force) {
        // force is ignored, and nothing checks whether the vehicle can take this passenger or
        // rides this entity, as Minecraft does.
        if (vehicle == this.ridingEntity || vehicle == this) return false;
        this.func_184210_p();
        this.ridingEntity = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    // dismountRidingEntity
    public void func_184210_p() {
        if (this.ridingEntity == null) return;
        this.ridingEntity.passengers.remove(this);
        this.ridingEntity = null;
    }

    public Entity func_184187_bx() { return this.ridingEntity; }

    public boolean func_184218_aH() { return this.ridingEntity != null; }

    public List<Entity> func_184188_bt() { return this.passengers; }

    public boolean func_184196_w(Entity entity) { return this.passengers.contains(entity); }

    public boolean func_184207_aI() { return !this.passengers.isEmpty(); }

    /**
     * Minecraft's base entity has no controlling passenger and returns null; here the first
     * passenger is returned.
     */
    public Entity func_184179_bs() { return this.passengers.isEmpty() ? null : this.passengers.get(0); }

    /**
     * Minecraft first asks a controlling player passenger whether it is the local user; here only
     * the world side decides.
     */
    public boolean func_184186_bw() { return !this.field_70170_p.field_72995_K; }

    public Entity func_184208_bv() {
        Entity lowest = this;
        while (lowest.ridingEntity != null) lowest = lowest.ridingEntity;
        return lowest;
    }

    public void func_184232_k(Entity passenger) {
        if (this.func_184196_w(passenger)) passenger.func_70107_b(this.field_70165_t, this.field_70163_u + this.field_70131_O * 0.75D, this.field_70161_v);
    }

    // NBT
    public NBTTagCompound func_189511_e(NBTTagCompound compound) {
        // Keys differ from Minecraft's, which stores position, motion and rotation as Pos, Motion
        // and Rotation lists and also saves fall distance, fire, air and passengers.
        compound.func_74780_a("PosX", this.field_70165_t);
        compound.func_74780_a("PosY", this.field_70163_u);
        compound.func_74780_a("PosZ", this.field_70161_v);
        compound.func_74780_a("MotionX", this.field_70159_w);
        compound.func_74780_a("MotionY", this.field_70181_x);
        compound.func_74780_a("MotionZ", this.field_70179_y);
        compound.func_74776_a("Yaw", this.field_70177_z);
        compound.func_74776_a("Pitch", this.field_70125_A);
        compound.func_186854_a("UUID", this.entityUniqueID);
        if (this.func_145818_k_()) compound.func_74778_a("CustomName", this.customName);
        compound.func_74757_a("CustomNameVisible", this.customNameVisible);
        compound.func_74757_a("NoGravity", this.noGravity);
        NBTTagCompound caps = new NBTTagCompound();
        this.capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> serializable) caps.func_74782_a(key.toString(), serializable.serializeNBT());
        });
        compound.func_74782_a("ForgeCaps", caps);
        this.func_70014_b(compound);
        return compound;
    }

    @SuppressWarnings("unchecked")
    public void func_70020_e(NBTTagCompound compound) {
        this.field_70159_w = compound.func_74769_h("MotionX");
        this.field_70181_x = compound.func_74769_h("MotionY");
        this.field_70179_y = compound.func_74769_h("MotionZ");
        this.func_70012_b(compound.func_74769_h("PosX"), compound.func_74769_h("PosY"), compound.func_74769_h("PosZ"),
                compound.func_74760_g("Yaw"), compound.func_74760_g("Pitch"));
        if (compound.func_186855_b("UUID")) this.entityUniqueID = compound.func_186857_a("UUID");
        this.customName = compound.func_74779_i("CustomName");
        this.customNameVisible = compound.func_74767_n("CustomNameVisible");
        this.noGravity = compound.func_74767_n("NoGravity");
        NBTTagCompound caps = compound.func_74775_l("ForgeCaps");
        this.capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> && caps.func_74764_b(key.toString())) {
                ((INBTSerializable<NBTBase>) provider).deserializeNBT(caps.func_74781_a(key.toString()));
            }
        });
        this.func_70037_a(compound);
    }

    public boolean func_184198_c(NBTTagCompound compound) {
        if (this.field_70128_L) return false;
        // Minecraft also writes the entity's registry id under "id" and refuses entities without
        // one; this stub writes no id.
        this.func_189511_e(compound);
        return true;
    }

    public boolean func_70039_c(NBTTagCompound compound) {
        return !this.func_184218_aH() && this.func_184198_c(compound);
    }

    // Forge additions
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return this.capabilities.values().stream().anyMatch(provider -> provider.hasCapability(capability, facing));
    }

    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        for (ICapabilityProvider provider : this.capabilities.values()) {
            if (provider.hasCapability(capability, facing)) return provider.getCapability(capability, facing);
        }
        return null;
    }

    public boolean canRiderInteract() { return false; }

    public boolean shouldRiderSit() { return true; }
}
