// Stand-in for Minecraft 1.12.2's EntityLivingBase: only what this mod calls.
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    private static final int SWING_DURATION = 6;

    public float field_70761_aq;
    private final AbstractAttributeMap attributeMap = new AbstractAttributeMap();
    private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);
    private final Map<Potion, PotionEffect> activePotions = new HashMap<>();
    private float health;
    private Entity lastAttackedEntity;
    private ItemStack activeItemStack = ItemStack.field_190927_a;
    private int activeItemStackUseCount;
    private EnumHand activeHand = EnumHand.MAIN_HAND;
    private boolean handActive;
    private boolean swinging;
    private int swingTicks;
    private float swingProgress, prevSwingProgress;

    public EntityLivingBase(World worldIn) {
        super(worldIn);
        this.func_110147_ax();
        this.func_70606_j(this.func_110138_aP());
    }

    protected void func_110147_ax() {
        this.attributeMap.func_111150_b(SharedMonsterAttributes.field_111267_a);
        this.attributeMap.func_111150_b(SharedMonsterAttributes.field_111263_d);
    }

    public AbstractAttributeMap func_110140_aT() { return this.attributeMap; }

    public IAttributeInstance func_110148_a(IAttribute attribute) { return this.attributeMap.func_111151_a(attribute); }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        this.func_70636_d();
    }

    public void func_70636_d() {}

    protected void func_70609_aI() {}

    public void func_70645_a(DamageSource cause) {}

    protected void func_82160_b(boolean wasRecentlyHit, int lootingModifier) {}

    protected void func_70675_k(float damage) {}

    public boolean func_70652_k(Entity entity) {
        this.func_130011_c(entity);
        return false;
    }

    public void func_130011_c(Entity entity) { this.lastAttackedEntity = entity; }

    @Override
    public boolean func_70089_S() { return !this.field_70128_L && this.health > 0.0F; }

    @Override
    public boolean func_70067_L() { return !this.field_70128_L; }

    @Override
    public boolean func_70104_M() { return !this.field_70128_L; }

    public boolean func_70662_br() { return false; }

    public Random func_70681_au() { return this.field_70146_Z; }

    protected SoundEvent func_184601_bQ(DamageSource source) { return null; }

    protected SoundEvent func_184615_bR() { return null; }

    public void func_70669_a(ItemStack stack) {}

    public void func_71001_a(Entity entity, int quantity) {}

    // Health
    public float func_110143_aJ() { return this.health; }

    public void func_70606_j(float health) { this.health = Math.clamp(health, 0.0F, this.func_110138_aP()); }

    public float func_110138_aP() { return (float) this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }

    public void func_70691_i(float amount) {
        if (this.health > 0.0F) this.func_70606_j(this.health + amount);
    }

    // Potions
    public void func_70690_d(PotionEffect effect) { this.activePotions.put(effect.func_188419_a(), effect); }

    public boolean func_70644_a(Potion potion) { return this.activePotions.containsKey(potion); }

    // Equipment and hands
    public ItemStack func_184582_a(EntityEquipmentSlot slot) { return this.equipment.getOrDefault(slot, ItemStack.field_190927_a); }

    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) { this.equipment.put(slot, stack); }

    public ItemStack func_184586_b(EnumHand hand) {
        return this.func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND);
    }

    public void func_184611_a(EnumHand hand, ItemStack stack) {
        this.func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack);
    }

    public ItemStack func_184614_ca() { return this.func_184586_b(EnumHand.MAIN_HAND); }

    public ItemStack func_184592_cb() { return this.func_184586_b(EnumHand.OFF_HAND); }

    public void func_184598_c(EnumHand hand) {
        ItemStack stack = this.func_184586_b(hand);
        if (stack.func_190926_b() || this.handActive) return;
        this.activeItemStack = stack;
        this.activeItemStackUseCount = stack.func_77973_b().func_77626_a(stack);
        this.activeHand = hand;
        this.handActive = true;
    }

    public void func_184602_cy() {
        this.activeItemStack = ItemStack.field_190927_a;
        this.activeItemStackUseCount = 0;
        this.handActive = false;
    }

    protected void func_71036_o() { this.func_184602_cy(); }

    public boolean func_184587_cr() { return this.handActive; }

    public EnumHand func_184600_cs() { return this.activeHand; }

    public ItemStack func_184607_cu() { return this.activeItemStack; }

    public int func_184605_cv() { return this.activeItemStackUseCount; }

    public int func_184612_cw() {
        return this.handActive ? this.activeItemStack.func_77973_b().func_77626_a(this.activeItemStack) - this.activeItemStackUseCount : 0;
    }

    // A raised shield counts as blocking.
    public boolean func_184585_cz() {
        return this.handActive && !this.activeItemStack.func_190926_b() && this.activeItemStack.func_77973_b().isShield(this.activeItemStack, this);
    }

    // Arm swing
    public void func_184609_a(EnumHand hand) {
        this.swinging = true;
        this.swingTicks = -1;
    }

    public void func_82168_bl() {
        this.prevSwingProgress = this.swingProgress;
        if (this.swinging && ++this.swingTicks >= SWING_DURATION) this.swinging = false;
        if (!this.swinging) this.swingTicks = 0;
        this.swingProgress = (float) this.swingTicks / SWING_DURATION;
    }

    public float func_70678_g(float partialTicks) {
        float delta = this.swingProgress - this.prevSwingProgress;
        if (delta < 0.0F) delta += 1.0F;
        return this.prevSwingProgress + delta * partialTicks;
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        compound.func_74776_a("Health", this.health);
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        if (compound.func_74764_b("Health")) this.func_70606_j(compound.func_74760_g("Health"));
    }
}
