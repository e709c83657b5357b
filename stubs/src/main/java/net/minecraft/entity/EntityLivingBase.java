// Stand-in for Minecraft 1.12.2's EntityLivingBase: only what this mod calls.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

public abstract class EntityLivingBase extends Entity {
    private static final int SWING_DURATION = 6;

    public float field_70761_aq;
    public float field_191988_bg, field_70702_br;
    public int field_70725_aQ;
    protected boolean field_70703_bu;
    private int jumpTicks;
    private float aiMoveSpeed;
    private final AbstractAttributeMap attributeMap = new AbstractAttributeMap();
    private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);
    private final Map<EntityEquipmentSlot, Item> equippedItems = new EnumMap<>(EntityEquipmentSlot.class);
    private final Map<Potion, PotionEffect> activePotions = new HashMap<>();
    private float health, lastDamage;
    private boolean dead;
    private int recentlyHit;
    private EntityLivingBase revengeTarget, lastAttackedEntity;
    private int revengeTimer, lastAttackedEntityTime;
    private ItemStack activeItemStack = ItemStack.field_190927_a;
    private int activeItemStackUseCount;
    private EnumHand activeHand = EnumHand.MAIN_HAND;
    private boolean handActive;
    private boolean swinging;
    private int swingTicks;
    private float swingProgress, prevSwingProgress;

    public EntityLivingBase(World worldIn) {
        super(worldIn);
        // Registers only max health and movement speed; Minecraft's version also registers
        // knockback resistance, armour and armour toughness.
        this.func_110147_ax();
        this.func_70606_j(this.func_110138_aP());
        this.field_70138_W = 0.6F;
        this.field_70156_m = true;
    }

    protected void func_110147_ax() {
        this.attributeMap.func_111150_b(SharedMonsterAttributes.field_111267_a);
        this.attributeMap.func_111150_b(SharedMonsterAttributes.field_111263_d);
    }

    public AbstractAttributeMap func_110140_aT() { return this.attributeMap; }

    public IAttributeInstance func_110148_a(IAttribute attribute) { return this.attributeMap.func_111151_a(attribute); }

    // Forge's LivingUpdateEvent, the base update, the hand in use, then the living update.
    @Override
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        super.func_70071_h_();
        this.updateActiveHand();
        if (!this.field_70170_p.field_72995_K) this.updateEquipmentModifiers();
        this.func_70636_d();
        this.field_70761_aq = this.field_70177_z;
    }

    // An equipment change swaps the old item's attribute modifiers for the new one's.
    private void updateEquipmentModifiers() {
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            Item before = this.equippedItems.getOrDefault(slot, Items.field_190931_a), now = this.func_184582_a(slot).func_77973_b();
            if (before == now) continue;
            this.attributeMap.func_111148_a(before.func_111205_h(slot));
            this.attributeMap.func_111147_b(now.func_111205_h(slot));
            this.equippedItems.put(slot, now);
        }
    }

    // Timers, death, revenge expiry and potion effects.
    @Override
    public void func_70030_z() {
        super.func_70030_z();
        if (this.field_70172_ad > 0) this.field_70172_ad--;
        if (this.health <= 0.0F) this.func_70609_aI();
        if (this.recentlyHit > 0) this.recentlyHit--;
        if (this.lastAttackedEntity != null && !this.lastAttackedEntity.func_70089_S()) this.lastAttackedEntity = null;
        if (this.revengeTarget != null && (!this.revengeTarget.func_70089_S() || this.field_70173_aa - this.revengeTimer > 100)) this.revengeTarget = null;
        for (PotionEffect effect : new ArrayList<>(this.activePotions.values())) {
            if (!effect.onUpdate(this) && !this.field_70170_p.field_72995_K) {
                MinecraftForge.EVENT_BUS.post(new PotionEvent.PotionExpiryEvent(this, effect));
                this.activePotions.remove(effect.func_188419_a(), effect);
            }
        }
    }

    // AI (server side, when alive), jumping, then travel by motion with gravity and friction.
    public void func_70636_d() {
        if (this.jumpTicks > 0) this.jumpTicks--;
        if (this.health <= 0.0F) {
            this.field_70703_bu = false;
            this.field_191988_bg = this.field_70702_br = 0.0F;
        } else if (this.isServerWorld()) {
            this.updateEntityActionState();
        }
        if (this.field_70703_bu && this.field_70122_E && this.jumpTicks == 0) {
            // A fixed 0.42 upward push, with no Jump Boost, sprint push or Forge LivingJumpEvent
            // as in Minecraft's jump.
            this.field_70181_x = 0.42D;
            this.jumpTicks = 10;
        }
        this.field_70702_br *= 0.98F;
        this.field_191988_bg *= 0.98F;
        if (!this.isServerWorld()) return;
        // Ground slip is fixed at 0.546, Minecraft's figure for ordinary blocks, without the
        // block's own slipperiness.
        float slip = this.field_70122_E ? 0.546F : 0.91F;
        float accel = this.field_70122_E ? this.aiMoveSpeed * 0.16277136F / (slip * slip * slip) : 0.02F;
        float input = Math.max(1.0F, (float) Math.sqrt(this.field_70702_br * this.field_70702_br + this.field_191988_bg * this.field_191988_bg));
        float strafe = this.field_70702_br * accel / input, forward = this.field_191988_bg * accel / input;
        double yaw = Math.toRadians(this.field_70177_z);
        this.field_70159_w += strafe * Math.cos(yaw) - forward * Math.sin(yaw);
        this.field_70179_y += forward * Math.cos(yaw) + strafe * Math.sin(yaw);
        this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
        slip = this.field_70122_E ? 0.546F : 0.91F;
        if (!this.func_189652_ae()) this.field_70181_x -= 0.08D;
        this.field_70181_x *= 0.98D;
        this.field_70159_w *= slip;
        this.field_70179_y *= slip;
    }

    protected boolean isServerWorld() { return !this.field_70170_p.field_72995_K; }

    protected void updateEntityActionState() {}

    public void func_70637_d(boolean jumping) { this.field_70703_bu = jumping; }

    public void func_70659_e(float speed) { this.aiMoveSpeed = speed; }

    // Death timer: removed after 20 ticks.
    protected void func_70609_aI() {
        // Only removal happens at tick 20; Minecraft's version also drops experience and shows
        // death particles then.
        if (++this.field_70725_aQ == 20) this.func_70106_y();
    }

    public void func_70645_a(DamageSource cause) {
        // No Forge LivingDeathEvent, loot table drop or LivingDropsEvent happens here, unlike
        // Forge's onDeath.
        if (this.dead) return;
        this.dead = true;
        if (this.field_70170_p.field_72995_K) return;
        // Forge's looting level: the killer's looting enchantment, then LootingLevelEvent.
        int looting = cause.func_76346_g() instanceof EntityLivingBase killer ? EnchantmentHelper.func_77506_a(Enchantments.field_185304_p, killer.func_184614_ca()) : 0;
        LootingLevelEvent event = new LootingLevelEvent(this, cause, looting);
        MinecraftForge.EVENT_BUS.post(event);
        this.func_82160_b(this.recentlyHit > 0, event.getLootingLevel());
    }

    protected void func_82160_b(boolean wasRecentlyHit, int lootingModifier) {}

    protected void func_70675_k(float damage) {}

    // Invulnerability, the half-way hurt-resistance rule, armour, health, revenge, knockback, death.
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (this.func_190530_aW() && source != DamageSource.field_76380_i || this.field_70170_p.field_72995_K || this.health <= 0.0F) return false;
        boolean fresh = this.field_70172_ad <= 10;
        if (!fresh && amount <= this.lastDamage) return false;
        if (fresh) this.field_70172_ad = 20;
        float damage = fresh ? amount : amount - this.lastDamage;
        this.lastDamage = amount;
        // Its amount is not used and a cancel is ignored; Forge's damage step takes the event's
        // amount and skips cancelled hits.
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this, source));
        if (!source.isUnblockable()) {
            this.func_70675_k(damage);
            float armor = 0.0F, toughness = 0.0F;
            for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
                if (this.func_184582_a(slot).func_77973_b() instanceof ItemArmor item && item.field_77881_a == slot) {
                    armor += item.field_77879_b;
                    toughness += item.field_189415_e;
                }
            }
            // No Resistance effect, protection enchantments or absorption hearts lower the damage
            // here, though the armour formula follows Minecraft's.
            damage *= 1.0F - Math.clamp(armor - damage / (2.0F + toughness / 4.0F), armor * 0.2F, 20.0F) / 25.0F;
        }
        this.func_70606_j(this.health - damage);
        Entity attacker = source.func_76346_g();
        if (attacker instanceof EntityLivingBase living) this.func_70604_c(living);
        if (attacker instanceof EntityPlayer || attacker instanceof EntityTameable tameable && tameable.func_70909_n()) this.recentlyHit = 100;
        if (fresh && attacker != null) this.func_70653_a(attacker, 0.4F, attacker.field_70165_t - this.field_70165_t, attacker.field_70161_v - this.field_70161_v);
        if (this.health <= 0.0F) this.func_70645_a(source);
        return true;
    }

    public void func_70653_a(Entity attacker, float strength, double xRatio, double zRatio) {
        // No Forge LivingKnockBackEvent is posted and knockback resistance is not rolled, unlike
        // Forge's knockBack.
        double length = Math.sqrt(xRatio * xRatio + zRatio * zRatio);
        if (length < 1.0E-4D) return;
        this.field_70159_w = this.field_70159_w / 2.0D - xRatio / length * strength;
        this.field_70179_y = this.field_70179_y / 2.0D - zRatio / length * strength;
        if (this.field_70122_E) this.field_70181_x = Math.min(0.4D, this.field_70181_x / 2.0D + strength);
    }

    // Fall damage beyond 3 blocks.
    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
        super.func_180430_e(distance, damageMultiplier);
        // No LivingFallEvent is posted and Jump Boost does not shorten the fall, unlike Forge's
        // fall handling.
        int damage = (int) Math.ceil((distance - 3.0F) * damageMultiplier);
        if (damage > 0) this.func_70097_a(DamageSource.field_76379_h, damage);
    }

    public boolean func_70652_k(Entity entity) {
        this.func_130011_c(entity);
        return false;
    }

    public EntityLivingBase func_70643_av() { return this.revengeTarget; }

    public int func_142015_aE() { return this.revengeTimer; }

    public void func_70604_c(EntityLivingBase target) {
        this.revengeTarget = target;
        this.revengeTimer = this.field_70173_aa;
    }

    public EntityLivingBase func_110144_aD() { return this.lastAttackedEntity; }

    public int func_142013_aG() { return this.lastAttackedEntityTime; }

    public void func_130011_c(Entity entity) {
        this.lastAttackedEntity = entity instanceof EntityLivingBase living ? living : null;
        this.lastAttackedEntityTime = this.field_70173_aa;
    }

    @Override
    public boolean func_70089_S() { return !this.field_70128_L && this.health > 0.0F; }

    @Override
    public boolean func_70067_L() { return !this.field_70128_L; }

    @Override
    public boolean func_70104_M() { return !this.field_70128_L; }

    /**
     * Fixed false here, while Minecraft derives it from the creature attribute being undead.
     */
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
        // Forge's LivingHealEvent is not posted, so no handler can change or cancel the amount.
        if (this.health > 0.0F) this.func_70606_j(this.health + amount);
    }

    // Potions: Forge's applicable event may deny; an existing effect of the same potion is combined.
    public void func_70690_d(PotionEffect effect) {
        if (!this.func_70687_e(effect)) return;
        PotionEffect existing = this.activePotions.get(effect.func_188419_a());
        if (existing == null) this.activePotions.put(effect.func_188419_a(), effect);
        else existing.combine(effect);
    }

    public boolean func_70687_e(PotionEffect effect) {
        // Only the Forge event decides here; Minecraft also refuses Regeneration and Poison to
        // undead creatures.
        PotionEvent.PotionApplicableEvent event = new PotionEvent.PotionApplicableEvent(this, effect);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult() != Event.Result.DENY;
    }

    public void func_184589_d(Potion potion) {
        if (!MinecraftForge.EVENT_BUS.post(new PotionEvent.PotionRemoveEvent(this, potion))) this.activePotions.remove(potion);
    }

    public boolean func_70644_a(Potion potion) { return this.activePotions.containsKey(potion); }

    public PotionEffect func_70660_b(Potion potion) { return this.activePotions.get(potion); }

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
        // No LivingEntityUseItemEvent is posted here or at tick, stop or finish, so Forge handlers
        // cannot change the duration or cancel the use.
        if (stack.func_190926_b() || this.handActive || stack.func_77988_m() <= 0) return;
        this.activeItemStack = stack;
        this.activeItemStackUseCount = stack.func_77988_m();
        this.activeHand = hand;
        this.handActive = true;
    }

    // Counts the use down while the same stack is held; server side, finishes when it runs out.
    private void updateActiveHand() {
        if (!this.handActive) return;
        if (this.func_184586_b(this.activeHand) != this.activeItemStack) this.func_184602_cy();
        else if (--this.activeItemStackUseCount <= 0 && !this.field_70170_p.field_72995_K) this.func_71036_o();
    }

    // Releasing the use: the item's onPlayerStoppedUsing with the time left, then the reset.
    public void stopActiveHand() {
        if (!this.activeItemStack.func_190926_b()) this.activeItemStack.func_77974_b(this.field_70170_p, this, this.activeItemStackUseCount);
        this.func_184602_cy();
    }

    public void func_184602_cy() {
        this.activeItemStack = ItemStack.field_190927_a;
        this.activeItemStackUseCount = 0;
        this.handActive = false;
    }

    protected void func_71036_o() {
        if (this.activeItemStack.func_190926_b() || !this.handActive) return;
        this.func_184611_a(this.activeHand, this.activeItemStack.func_77950_b(this.field_70170_p, this));
        this.func_184602_cy();
    }

    public boolean func_184587_cr() { return this.handActive; }

    public EnumHand func_184600_cs() { return this.activeHand; }

    public ItemStack func_184607_cu() { return this.activeItemStack; }

    public int func_184605_cv() { return this.activeItemStackUseCount; }

    public int func_184612_cw() {
        return this.handActive ? this.activeItemStack.func_77988_m() - this.activeItemStackUseCount : 0;
    }

    // A raised shield counts as blocking.
    public boolean func_184585_cz() {
        return this.handActive && !this.activeItemStack.func_190926_b() && this.activeItemStack.func_77973_b().isShield(this.activeItemStack, this);
    }

    // Arm swing
    public void func_184609_a(EnumHand hand) {
        // The hand is ignored and a swing restarts every call, unlike Minecraft's swingArm.
        this.swinging = true;
        this.swingTicks = -1;
    }

    public void func_82168_bl() {
        this.prevSwingProgress = this.swingProgress;
        // Swing length is fixed at 6 ticks, with no Haste or Mining Fatigue change as in
        // Minecraft.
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
        // Only health is saved; Minecraft also stores timers, effects and attributes.
        compound.func_74776_a("Health", this.health);
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        if (compound.func_74764_b("Health")) this.func_70606_j(compound.func_74760_g("Health"));
    }
}
