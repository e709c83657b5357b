/*
 * Runs a tameable squirrel that a player tames with a nut; it then holds still for 100 updates and
 * transforms into a larger form that fights with weapons and armor picked from its own inventory.
 * Four synced data parameters (transformed flag, behavior ordinal, weapon type ordinal, bow-use
 * flag) carry its state to clients, where they drive the hitbox size, the animation predicates and
 * the sounds. On the server each living update eats nuts to heal, advances the transform countdown
 * and, when markEquipmentDirty has flagged a change, rescans the inventory in updateEquipment.
 * That rescan sets the held item, the weapon type and a fresh attack behavior, which the
 * ranged-attack and item-use-finish hooks then drive. Right-clicks tame, heal, open the inventory
 * or cycle FOLLOW, SIT and WANDER, and that choice gates the targeting and movement AI tasks; on
 * death a tamed, transformed squirrel leaves an essence entity holding its inventory and saved
 * data.
 */
package jalmeza.squirrelwitchery.server.entity;

import jalmeza.riftlib.core.IAnimatable;
import jalmeza.riftlib.core.controller.AnimationController;
import jalmeza.riftlib.core.controller.AnimationControllerState;
import jalmeza.riftlib.core.manager.AnimationDataEntityLiving;
import jalmeza.riftlib.inventory.RiftLibInventoryHandler;
import jalmeza.squirrelwitchery.MagicalSquirrelCastingUtils;
import jalmeza.squirrelwitchery.SquirrelWitcheryConfig;
import jalmeza.squirrelwitchery.SquirrelWitcheryUtils;
import jalmeza.squirrelwitchery.compat.SpartanWeaponryCompat;
import jalmeza.squirrelwitchery.compat.TinkersConstructCompat;
import jalmeza.squirrelwitchery.server.ServerProxy;
import jalmeza.squirrelwitchery.server.entity.ai.MagicalSquirrelAttackAI;
import jalmeza.squirrelwitchery.server.entity.ai.MagicalSquirrelAttackBehavior;
import jalmeza.squirrelwitchery.server.entity.ai.MagicalSquirrelPathNavigate;
import jalmeza.squirrelwitchery.server.entity.ai.MagicalSquirrelRangedAttackBehavior;
import jalmeza.squirrelwitchery.server.entity.ai.MagicalSquirrelWeaponType;
import jalmeza.squirrelwitchery.server.inventory.MagicalSquirrelInventory;
import jalmeza.squirrelwitchery.server.items.MagicalSquirrelEssenceItem;
import jalmeza.squirrelwitchery.server.items.NutsaberItem;
import jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems;
import jalmeza.squirrelwitchery.server.items.WitchShotgunItem;
import jalmeza.squirrelwitchery.server.message.MessageOpenMagicalSquirrelInventory;
import jalmeza.squirrelwitchery.server.sounds.SquirrelWitcherySounds;

import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAvoidEntity;
import net.minecraft.entity.ai.EntityAIFollowOwner;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIMoveTowardsRestriction;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAIOwnerHurtByTarget;
import net.minecraft.entity.ai.EntityAIOwnerHurtTarget;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.oredict.OreDictionary;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.capabilities.IPlayerKnowledge;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;
import thaumcraft.client.fx.ParticleEngine;
import thaumcraft.client.fx.particles.FXGeneric;
import thaumcraft.common.items.casters.ItemCaster;
import thaumcraft.common.lib.SoundsTC;

public class MagicalSquirrelEntity extends EntityTameable implements IAnimatable<AnimationDataEntityLiving>, IRangedAttackMob {
    /**
     * Synced transformed flag, default false; func_184206_a reacts to every change by switching
     * the hitbox between 0.5 by 0.5 and 0.6 by 1.8 on whichever side receives it.
     */
    private static final DataParameter<Boolean> TRANSFORMED = EntityDataManager.func_187226_a(MagicalSquirrelEntity.class, DataSerializers.field_187198_h);
    /**
     * Behavior ordinal stored as a byte; getBehavior indexes Behavior.values() with it directly,
     * so it must stay in 0 to 2.
     */
    private static final DataParameter<Byte> BEHAVIOR = EntityDataManager.func_187226_a(MagicalSquirrelEntity.class, DataSerializers.field_187191_a);
    /**
     * Ordinal of MagicalSquirrelWeaponType, with -1 meaning no weapon; getHeldWeaponType maps -1
     * back to null.
     */
    private static final DataParameter<Byte> WEAPON_TYPE = EntityDataManager.func_187226_a(MagicalSquirrelEntity.class, DataSerializers.field_187191_a);
    /**
     * Set only through setUsingBow; isUsingBow ORs it with holding a WitchShotgunItem, and the
     * animation values read the result.
     */
    private static final DataParameter<Boolean> USING_BOW = EntityDataManager.func_187226_a(MagicalSquirrelEntity.class, DataSerializers.field_187198_h);
    /**
     * Radius given with the home position whenever a tamed squirrel is put in WANDER, both in
     * setBehavior and when the saved home is restored on load.
     */
    private static final int WANDER_DIST = 16;

    /**
     * Filled with animations and value suppliers by initializeAnimationData.
     */
    private final @NonNull AnimationDataEntityLiving animationData = new AnimationDataEntityLiving(this);
    /**
     * Holds everything the squirrel carries: it is searched for food, weapons and armor, exposed
     * as the item-handler capability, saved under "Inventory" and copied into the essence entity
     * on death.
     */
    private @NotNull final MagicalSquirrelInventory inventoryHandler = new MagicalSquirrelInventory(this);
    /**
     * Built only inside setHeldWeaponType, which runs only from the server-side updateEquipment,
     * so on clients it stays null; it is dropped whenever the held stack object changes.
     */
    private @Nullable MagicalSquirrelAttackBehavior attackBehavior;
    /**
     * True while the panic or avoid task is running; func_184645_a refuses taming while it is set.
     */
    private boolean isScared;
    /**
     * Counts server updates spent tamed but untransformed; at 100 the squirrel transforms and the
     * count resets to 0.
     */
    private int transformTicks;
    /**
     * Set to 40 after every nut eaten, whether hand-fed or taken from the inventory, and
     * decremented once per server update; inventory eating only happens at 0.
     */
    private int eatingCooldown;
    /**
     * Starts true so the first server update equips the squirrel even if nothing has called
     * markEquipmentDirty yet.
     */
    private boolean equipmentDirty = true;

    public MagicalSquirrelEntity(World worldIn) {
        super(worldIn);
        // Matches the untransformed size that func_184206_a restores when TRANSFORMED goes back to
        // false.
        this.func_70105_a(0.5F, 0.5F);
    }

    @Override
    protected @NotNull PathNavigate func_175447_b(@NotNull World world) {
        // The follow-owner task below needs this navigator type, since its teleport check calls
        // isSafeAt on it.
        return new MagicalSquirrelPathNavigate(this, world);
    }

    @Override
    protected void func_70088_a() {
        // Defaults for the four synced parameters; -1 for the weapon type means nothing is held,
        // and behavior 0 is FOLLOW.
        super.func_70088_a();
        this.field_70180_af.func_187214_a(TRANSFORMED, false);
        this.field_70180_af.func_187214_a(BEHAVIOR, (byte)0);
        this.field_70180_af.func_187214_a(WEAPON_TYPE, (byte)-1);
        this.field_70180_af.func_187214_a(USING_BOW, false);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(24.0D);
        // Registers the attribute that func_70652_k reads as base melee damage, 1.0 before any
        // Nutsaber bonus.
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188790_f).func_111128_a(4.0D);
    }

    @Override
    protected void func_184651_r() {
        // Target tasks 1 to 3 share one gate: the squirrel must be transformed, not in SIT, and
        // holding something in its main hand, or the inner check never runs.
        this.field_70715_bh.func_75776_a(1, new EntityAIOwnerHurtByTarget(this) {
            @Override
            public boolean func_75250_a() {
                if (MagicalSquirrelEntity.this.getTransformed() && MagicalSquirrelEntity.this.getBehavior() != Behavior.SIT) {
                    if (MagicalSquirrelEntity.this.func_184586_b(EnumHand.MAIN_HAND).func_190926_b()) return false;
                    return super.func_75250_a();
                }
                return false;
            }
        });

        this.field_70715_bh.func_75776_a(2, new EntityAIOwnerHurtTarget(this) {
            @Override
            public boolean func_75250_a() {
                if (MagicalSquirrelEntity.this.getTransformed() && MagicalSquirrelEntity.this.getBehavior() != Behavior.SIT) {
                    if (MagicalSquirrelEntity.this.func_184586_b(EnumHand.MAIN_HAND).func_190926_b()) return false;
                    return super.func_75250_a();
                }
                return false;
            }
        });

        this.field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, true) {
            @Override
            public boolean func_75250_a() {
                if (MagicalSquirrelEntity.this.getTransformed() && MagicalSquirrelEntity.this.getBehavior() != Behavior.SIT) {
                    if (MagicalSquirrelEntity.this.func_184586_b(EnumHand.MAIN_HAND).func_190926_b()) return false;
                    return super.func_75250_a();
                }
                return false;
            }
        });

        // Automatic hunting of EntityMob targets only happens in WANDER, only while transformed
        // and armed, and never picks a SwarmerSquirrelEntity.
        this.field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget<>(this, EntityMob.class, 10, true, false, entityMob -> {
            if (this.getTransformed() && this.getBehavior() == Behavior.WANDER) {
                if (this.func_184586_b(EnumHand.MAIN_HAND).func_190926_b()) return false;
                return !(entityMob instanceof SwarmerSquirrelEntity);
            }
            return false;
        }));

        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        // Panic applies only to untamed squirrels; isScared stays true from start to reset so a
        // player cannot tame one mid-flight.
        this.field_70714_bg.func_75776_a(1, new EntityAIPanic(this, 1.25D) {
            @Override
            public boolean func_75250_a() {
                if (MagicalSquirrelEntity.this.func_70909_n()) return false;
                return super.func_75250_a();
            }

            @Override
            public void func_75249_e() {
                super.func_75249_e();
                MagicalSquirrelEntity.this.isScared = true;
            }

            @Override
            public void func_75251_c() {
                super.func_75251_c();
                MagicalSquirrelEntity.this.isScared = false;
            }
        });
        // Tamed squirrels flee only the entity returned by func_70638_az and only when unarmed;
        // untamed ones flee any player except one who is sneaking while holding a valid nut, so
        // sneaking with an empty hand still scares them.
        this.field_70714_bg.func_75776_a(2, new EntityAIAvoidEntity<>(this, EntityLivingBase.class, entityLivingBase -> {
            if (this.func_70909_n()) {
                return this.func_184586_b(EnumHand.MAIN_HAND).func_190926_b() && entityLivingBase == this.func_70638_az();
            }
            else {
                if (entityLivingBase instanceof EntityPlayer entityPlayer) {
                    return !entityPlayer.func_70093_af() || !SquirrelWitcheryUtils.isValidNut(entityLivingBase.func_184586_b(EnumHand.MAIN_HAND));
                }
                return false;
            }
        }, 8.0F, 1.0D, 1.33D) {
            @Override
            public void func_75249_e() {
                super.func_75249_e();
                MagicalSquirrelEntity.this.isScared = true;
            }

            @Override
            public void func_75251_c() {
                super.func_75251_c();
                MagicalSquirrelEntity.this.isScared = false;
            }
        });
        // The item set is empty, so which items tempt is decided only by the func_188508_a
        // override below: any valid nut; tamed squirrels are never tempted.
        this.field_70714_bg.func_75776_a(3, new EntityAITempt(this, 1.2D, false, Set.of()) {
            @Override
            public boolean func_75250_a() {
                if (MagicalSquirrelEntity.this.func_70909_n()) return false;
                return super.func_75250_a();
            }

            @Override
            protected boolean func_188508_a(ItemStack stack) {
                return SquirrelWitcheryUtils.isValidNut(stack);
            }
        });
        // Weapon-driven attacking sits below swimming, panic, avoidance and tempting, and above
        // following, so fleeing wins over fighting.
        this.field_70714_bg.func_75776_a(4, new MagicalSquirrelAttackAI(this));
        this.field_70714_bg.func_75776_a(5, new EntityAIFollowOwner(this, 1.0D, 10.0F, 2.0F) {
            @Override
            protected boolean func_192381_a(int x, int z, int y, int xOffset, int zOffset) {
                // A teleport spot near the owner must pass both the parent's check and the custom
                // navigator's isSafeAt test at the block centre, hence the 0.5 offsets.
                return super.func_192381_a(x, z, y, xOffset, zOffset)
                        && MagicalSquirrelEntity.this.func_70661_as() instanceof MagicalSquirrelPathNavigate navigator
                        && navigator.isSafeAt(x + xOffset + 0.5, y, z + zOffset + 0.5);
            }

            @Override
            public boolean func_75250_a() {
                // Only FOLLOW lets the squirrel follow its owner; SIT and WANDER leave it to other
                // tasks.
                if (MagicalSquirrelEntity.this.getBehavior() != Behavior.FOLLOW) return false;
                return super.func_75250_a();
            }
        });
        this.field_70714_bg.func_75776_a(6, new EntityAIMoveTowardsRestriction(this, 1.0D) {
            @Override
            public boolean func_75250_a() {
                // Pulls a tamed WANDER squirrel back toward the home that setBehavior or the load
                // code set with radius WANDER_DIST.
                if (MagicalSquirrelEntity.this.func_70909_n() && MagicalSquirrelEntity.this.getBehavior() == Behavior.WANDER) {
                    return super.func_75250_a();
                }
                return false;
            }
        });
        this.field_70714_bg.func_75776_a(7, new EntityAIWanderAvoidWater(this, 1.0D) {
            @Override
            public boolean func_75250_a() {
                // Untamed squirrels wander freely; tamed ones wander only in WANDER, so SIT and
                // FOLLOW never roam.
                if (MagicalSquirrelEntity.this.func_70909_n() && MagicalSquirrelEntity.this.getBehavior() != Behavior.WANDER) return false;
                return super.func_75250_a();
            }
        });
        this.field_70714_bg.func_75776_a(8, new EntityAIWatchClosest(this, EntityPlayer.class, 6.0F));
        this.field_70714_bg.func_75776_a(9, new EntityAILookIdle(this));
    }

    @Override
    public void func_70636_d() {
        this.func_82168_bl();
        super.func_70636_d();
        // Everything below runs only on the server; clients see the results through the synced
        // parameters and equipment.
        if (!this.field_70170_p.field_72995_K) {
            // Compat hooks run only when the matching mod is loaded, because their classes
            // reference that mod's code.
            if (Loader.isModLoaded("spartanweaponry")) {
                SpartanWeaponryCompat.recoverThrownWeapons(this);
            }
            if (Loader.isModLoaded("tconstruct")) {
                TinkersConstructCompat.recoverProjectiles(this);
            }
            if (eatingCooldown > 0) eatingCooldown--;

            // Auto-healing needs a live, tamed, hurt squirrel with no cooldown; the search goes
            // last slot to first, and only one nut is taken.
            if (this.func_70089_S() && this.func_70909_n() && this.func_110143_aJ() < this.func_110138_aP() && eatingCooldown == 0) {
                RiftLibInventoryHandler.ItemSearchResult food = inventoryHandler.findItem(RiftLibInventoryHandler.ItemSearchDirection.LAST_TO_FIRST, SquirrelWitcheryUtils::isValidNut);
                if (food.successful()) {
                    ItemStack eatenNut = inventoryHandler.extractItem(food.slot(), 1, false);
                    // The extracted stack is checked because extraction can hand back nothing, in
                    // which case no healing or cooldown happens.
                    if (!eatenNut.func_190926_b()) healFromNut(eatenNut);
                }
            }

            //hold still while transforming after being tamed
            if (this.func_70909_n() && !this.getTransformed()) {
                // Clears the path and horizontal motion so the tamed squirrel stays put during the
                // 100-update transformation.
                this.func_70661_as().func_75499_g();
                this.field_70159_w = 0.0D;
                this.field_70179_y = 0.0D;
                double lookYaw = Math.toRadians(this.field_70761_aq);
                // The look target is one block ahead along the body yaw (x minus sin, z plus cos),
                // so the head faces straight forward instead of tracking nearby players.
                this.func_70671_ap().func_75650_a(this.field_70165_t - Math.sin(lookYaw), this.field_70163_u + this.func_70047_e(), this.field_70161_v + Math.cos(lookYaw), 180.0F, 180.0F);
                this.func_70671_ap().func_75649_a();
                this.field_70127_C = this.field_70125_A;
                this.transformTicks++;
                // After 100 updates the squirrel transforms and the func_94061_f(true) set at
                // taming is undone, so the AI tasks can move it again.
                if (this.transformTicks >= 100) {
                    this.setTransformed(true);
                    this.func_94061_f(false);
                    this.transformTicks = 0;
                    this.field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, SoundsTC.wand, SoundCategory.NEUTRAL, 1.0F, 1.15F);
                    this.field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, SquirrelWitcherySounds.MAGICAL_SQUIRREL_GREET, SoundCategory.NEUTRAL, 1.0F, 1.15F);
                }
            }

            // Tool refresh runs before the equipment rescan, so any dirty flag it raises is
            // handled in this same update.
            if (Loader.isModLoaded("tconstruct")) {
                TinkersConstructCompat.updateTools(this);
            }

            // The inventory scan is skipped on most updates; it only runs after something has
            // marked the equipment dirty.
            if (this.equipmentDirty) {
                this.updateEquipment();
            }
        }
    }

    public void markEquipmentDirty() {
        // Client calls are ignored because equipment is chosen only on the server and reaches
        // clients through normal equipment syncing.
        if (!this.field_70170_p.field_72995_K) this.equipmentDirty = true;
    }

    /**
     * Picks the held weapon and armor from the inventory, then rebuilds the attack behavior
     * through setHeldWeaponType; it runs on demand from func_70636_d and always once after load.
     */
    private void updateEquipment() {
        if (this.field_70170_p.field_72995_K) return;
        // Cleared first so a change made while this runs marks the equipment dirty again for the
        // next update.
        this.equipmentDirty = false;

        ItemStack heldItem = ItemStack.field_190927_a;
        // The search predicate is a lambda and cannot assign a local, so it records its weapon
        // type here just before it accepts a stack; it stays null when nothing is accepted.
        AtomicReference<MagicalSquirrelWeaponType> pendingWeaponType = new AtomicReference<>();
        if (this.func_70089_S() && this.func_70909_n() && this.getTransformed()) {
            RiftLibInventoryHandler.ItemSearchResult result = inventoryHandler.findItem(RiftLibInventoryHandler.ItemSearchDirection.LAST_TO_FIRST, itemStack -> {
                if (itemStack.func_190926_b()) return false;

                // A Tinkers melee weapon that cannot currently be used is skipped outright, even
                // if a later rule would match it.
                if (Loader.isModLoaded("tconstruct") && TinkersConstructCompat.isMeleeWeapon(itemStack) && !TinkersConstructCompat.canUseMeleeWeapon(itemStack)) {
                    return false;
                }

                // Within one stack the checks run in a fixed priority: shotgun, caster with a
                // spell, configured melee ids, bow, Spartan ranged, then Tinkers ranged.
                if (SquirrelWitcheryConfig.magicalSquirrelBehavior.canUseWitchsShotgun && itemStack.func_77973_b() instanceof WitchShotgunItem) {
                    pendingWeaponType.set(MagicalSquirrelWeaponType.WITCHS_SHOTGUN);
                    return true;
                }
                if (SquirrelWitcheryConfig.magicalSquirrelBehavior.canUseCastingItems && itemStack.func_77973_b() instanceof ItemCaster) {
                    ItemStack focus = MagicalSquirrelCastingUtils.getOrInstallFocus(itemStack, inventoryHandler);
                    // A caster only counts if the focus returned for it holds a spell; otherwise
                    // the stack falls through to the later rules.
                    if (MagicalSquirrelCastingUtils.hasSpell(focus)) {
                        pendingWeaponType.set(MagicalSquirrelWeaponType.CASTER);
                        return true;
                    }
                }
                for (String entryId: SquirrelWitcheryConfig.magicalSquirrelBehavior.usableMeleeWeapons) {
                    if (SquirrelWitcheryUtils.itemStackMatchesString(itemStack, entryId)) {
                        pendingWeaponType.set(MagicalSquirrelWeaponType.MELEE);
                        return true;
                    }
                }
                if (SquirrelWitcheryConfig.magicalSquirrelBehavior.canUseBows && itemStack.func_77973_b() instanceof ItemBow) {
                    pendingWeaponType.set(MagicalSquirrelWeaponType.BOW);
                    return true;
                }
                if (Loader.isModLoaded("spartanweaponry") && SquirrelWitcheryConfig.magicalSquirrelBehavior.canUseModdedRangedWeapons) {
                    if (SpartanWeaponryCompat.isCrossbow(itemStack)) {
                        pendingWeaponType.set(MagicalSquirrelWeaponType.SPARTAN_CROSSBOW);
                        return true;
                    }
                    else if (SpartanWeaponryCompat.isThrowingWeapon(itemStack)) {
                        pendingWeaponType.set(MagicalSquirrelWeaponType.SPARTAN_THROWING_WEAPON);
                        return true;
                    }
                }
                if (Loader.isModLoaded("tconstruct") && SquirrelWitcheryConfig.magicalSquirrelBehavior.canUseModdedRangedWeapons) {
                    // In the Tinkers block an unusable ranged weapon is rejected at once, and
                    // since this is the last rule the stack is not equipped.
                    if (!TinkersConstructCompat.isUsableRangedWeapon(itemStack)) return false;
                    if (TinkersConstructCompat.isCrossbow(itemStack)) {
                        pendingWeaponType.set(MagicalSquirrelWeaponType.TINKERS_CROSSBOW);
                        return true;
                    }
                    else if (TinkersConstructCompat.isBow(itemStack)) {
                        pendingWeaponType.set(MagicalSquirrelWeaponType.TINKERS_BOW);
                        return true;
                    }
                    else if (TinkersConstructCompat.isShuriken(itemStack)) {
                        pendingWeaponType.set(MagicalSquirrelWeaponType.TINKERS_SHURIKEN);
                        return true;
                    }
                }
                return false;
            });

            // Stays empty when nothing matched or when the squirrel is dead, untamed or
            // untransformed, which disarms it.
            heldItem = result.foundStack();
        }
        // Compares stack objects, not contents, so any new held stack drops the old behavior and
        // setHeldWeaponType builds a fresh one even if the weapon type is unchanged.
        if (this.func_184614_ca() != heldItem) this.attackBehavior = null;
        // An item use still in progress with a stack that is no longer the held one is stopped, so
        // an old bow draw cannot finish with a new weapon.
        if (this.func_184587_cr() && this.func_184607_cu() != heldItem) this.func_184602_cy();
        this.func_184611_a(EnumHand.MAIN_HAND, heldItem);
        this.setHeldWeaponType(pendingWeaponType.get());

        // Each armor slot gets the last matching ItemArmor for that slot, skipping broken
        // Constructs' Armory pieces; an empty result clears the slot.
        if (SquirrelWitcheryConfig.magicalSquirrelBehavior.canWearArmor && this.func_70089_S() && this.func_70909_n() && this.getTransformed()) {
            for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
                if (slot.func_188453_a() == EntityEquipmentSlot.Type.ARMOR) {
                    ItemStack armor = ItemStack.field_190927_a;
                    if (this.func_70089_S() && this.func_70909_n()) {
                        armor = inventoryHandler.findItem(RiftLibInventoryHandler.ItemSearchDirection.LAST_TO_FIRST, stack -> {
                            if (stack.func_190926_b()) return false;
                            return stack.func_77973_b() instanceof ItemArmor item && item.func_185083_B_() == slot && (!Loader.isModLoaded("conarm") || !TinkersConstructCompat.isBrokenConstructsArmoryArmor(stack));
                        }).foundStack();
                    }
                    this.func_184201_a(slot, armor);
                }
            }
        }
        else if (!SquirrelWitcheryConfig.magicalSquirrelBehavior.canWearArmor) {
            for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
                if (slot.func_188453_a() == EntityEquipmentSlot.Type.ARMOR) this.func_184201_a(slot, ItemStack.field_190927_a);
            }
        }
    }

    @Override
    public boolean func_184645_a(@NonNull EntityPlayer player, @NonNull EnumHand hand) {
        ItemStack heldItem = player.func_184586_b(hand);

        // Taming branch: an untamed squirrel offered a valid nut; the return value is true on both
        // sides so the click is consumed everywhere.
        if (!this.func_70909_n() && SquirrelWitcheryUtils.isValidNut(heldItem)) {
            if (!this.field_70170_p.field_72995_K) {
                // The attempt is swallowed without taming while the squirrel is scared or when the
                // Forge tame event is cancelled, and the nut is kept.
                if (this.isScared || ForgeEventFactory.onAnimalTame(this, player)) return true;
                this.func_193101_c(player);

                //unlock research
                if (player instanceof EntityPlayerMP serverPlayer) {
                    IPlayerKnowledge knowledge = ThaumcraftCapabilities.getKnowledge(serverPlayer);
                    if (knowledge != null) {
                        // The |= operators let all three research calls run and gather whether any
                        // changed, so the client is synced once at most.
                        boolean researchChanged = knowledge.addResearch("magical_squirrel_tamed");
                        researchChanged |= ThaumcraftApi.internalMethods.completeResearch(serverPlayer, "!magical_squirrel");
                        researchChanged |= ThaumcraftApi.internalMethods.completeResearch(serverPlayer, "SQUIRREL_WITCHERY_TAMED_MAGICAL_SQUIRREL");
                        //if research changed, sync to client
                        if (researchChanged) knowledge.sync(serverPlayer);
                    }
                }
                // The squirrel stays held in this state until the transformation finishes, when
                // func_70636_d sets it back to false.
                this.func_94061_f(true);
                this.func_70661_as().func_75499_g();
                // One nut is used up unless the player's field_75098_d flag is set.
                if (!player.field_71075_bZ.field_75098_d) heldItem.func_190918_g(1);
                this.field_70170_p.func_72960_a(this, (byte)7);
            }
            return true;
        }
        else if (this.func_70909_n() && this.func_70089_S() && this.func_110143_aJ() < this.func_110138_aP() && SquirrelWitcheryUtils.isValidNut(heldItem)) {
            if (!this.field_70170_p.field_72995_K) {
                healFromNut(heldItem);
                if (!player.field_71075_bZ.field_75098_d) heldItem.func_190918_g(1);
            }
            return true;
        }
        else if (this.func_70909_n() && this.getTransformed() && this.func_152114_e(player) && player.func_70093_af() && heldItem.func_190926_b()) {
            //open gui if needed, else do nothing
            if (this.field_70170_p.field_72995_K && hand == EnumHand.MAIN_HAND) {
                ServerProxy.MESSAGE_WRAPPER.sendToServer(new MessageOpenMagicalSquirrelInventory(this.func_145782_y()));
            }
            return true;
        }
        else if (this.func_70909_n() && this.getTransformed() && this.func_152114_e(player) && heldItem.func_190926_b()) {
            if (!this.field_70170_p.field_72995_K) {
                // Cycles through Behavior in ordinal order and wraps: from WANDER (2) next is 3,
                // which equals the length 3, so it becomes 0, FOLLOW.
                int next = this.getBehavior().ordinal() + 1;
                if (next >= Behavior.values().length) {
                    next = 0;
                }
                Behavior newBehavior = Behavior.values()[next];
                this.setBehavior(newBehavior);
                // The chat message carries a translation key, so each client shows it in its own
                // language.
                player.func_146105_b(new TextComponentTranslation("warning.squirrelwitchery.set_behavior", newBehavior.getTranslatedName()), false);
            }
            return true;
        }
        return super.func_184645_a(player, hand);
    }

    private void healFromNut(@NotNull ItemStack nut) {
        // Every nut heals 2, or 4 when any of its ore dictionary names is "nutBig".
        float healAmount = 2;
        for (int oreId : OreDictionary.getOreIDs(nut)) {
            if ("nutBig".equals(OreDictionary.getOreName(oreId))) {
                healAmount = 4;
                break;
            }
        }
        this.func_70691_i(healAmount);
        this.func_184185_a(SoundEvents.field_187537_bA, 1.0F, 1.0F);
        // Blocks inventory eating for the next 40 updates, even after a hand-fed nut.
        this.eatingCooldown = 40;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // A null source would otherwise fail on the field access below.
        if (source == null) return false;

        // Damage whose type string is "taint" never hurts the squirrel.
        if (source.field_76373_n.equals("taint")) return false;

        //no friendly fire related damage on squirrel
        if (SquirrelWitcheryConfig.magicalSquirrelBehavior.noFriendlyFire && (this.isRelatedToEntity(source.func_76346_g()) || this.isRelatedToEntity(source.func_76364_f()))) {
            return false;
        }

        // Any other damage goes through the normal parent handling.
        return super.func_70097_a(source, amount);
    }

    /**
     * Returns true for multipart hitbox pieces whose parent is related, teammates, tamed creatures
     * with the same owner, and the squirrel's own owner; an untamed squirrel only matches
     * teammates.
     */
    public boolean isRelatedToEntity(@Nullable Entity entity) {
        if (entity instanceof MultiPartEntityPart hitboxPart) {
            // A hitbox part stands in for its parent, so the check recurses on the parent entity.
            Entity hitboxParent = (Entity) hitboxPart.field_70259_a;
            return this.isRelatedToEntity(hitboxParent);
        }

        if (entity != null && this.func_184191_r(entity)) {
            return true;
        }
        if (entity instanceof EntityTameable entityTameable) {
            // Owners are compared with equals, so two tamed creatures match only when both report
            // the same owner entity.
            return entityTameable.func_70909_n() && this.func_70909_n() && entityTameable.func_70902_q() != null && entityTameable.func_70902_q().equals(this.func_70902_q());
        }
        if (entity instanceof EntityPlayer entityPlayer) {
            return this.func_70909_n() && this.func_70902_q() != null && this.func_70902_q().equals(entityPlayer);
        }
        return false;
    }

    public double getMeleeAttackReachSquared(@NotNull EntityLivingBase target) {
        // Base reach is twice the own width, squared, plus the target's width unsquared; a
        // transformed squirrel (0.6 wide) against a 0.6-wide target gets 1.44 plus 0.6, giving
        // 2.04.
        double reachSquared = this.field_70130_N * 2.0D * (this.field_70130_N * 2.0D) + target.field_70130_N;

        if (Loader.isModLoaded("spartanweaponry")) {
            double reach = SpartanWeaponryCompat.getMeleeReach(this.func_184614_ca());
            // A Spartan weapon can only lengthen reach: a reach of 3 gives 9, which replaces 2.04,
            // while a smaller reach leaves the base value.
            reachSquared = Math.max(reachSquared, reach * reach);
        }

        return reachSquared;
    }

    @Override
    public boolean func_70652_k(@NonNull Entity entityIn) {
        ItemStack weapon = this.func_184614_ca();

        // Tinkers melee weapons use their own attack code, and a hit marks the equipment dirty so
        // a changed or broken tool is re-evaluated.
        if (Loader.isModLoaded("tconstruct") && TinkersConstructCompat.isMeleeWeapon(weapon)) {
            boolean hit = TinkersConstructCompat.attackEntity(this, entityIn);
            if (hit) {
                this.func_174815_a(this, entityIn);
                this.markEquipmentDirty();
            }
            return hit;
        }

        float attackDamage = (float)this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        if (weapon.func_77973_b() instanceof NutsaberItem saber) {
            // A Nutsaber adds 15 only while its risunium amount is below 5.
            if (saber.getRisuniumAmount(weapon) < 5) attackDamage += 15.0F;
        }
        // The damage is cut to a whole number before dealing it: base 1.0 plus 15 gives 16, while
        // a base of 1.5 alone would deal 1.
        boolean hit = entityIn.func_70097_a(DamageSource.func_76358_a(this), (int) attackDamage);

        if (hit) {
            this.func_174815_a(this, entityIn);

            // The weapon's hit hook runs only on the server, only with a weapon and only against a
            // living target.
            if (!this.field_70170_p.field_72995_K && !weapon.func_190926_b() && entityIn instanceof EntityLivingBase target) {
                boolean damageable = weapon.func_77984_f();
                int count = weapon.func_190916_E();
                weapon.func_77973_b().func_77644_a(weapon, target, this);
                // Durability or stack-size changes mark the equipment dirty so the next update
                // re-picks the weapon from the inventory.
                if (damageable || weapon.func_190916_E() != count) {
                    this.markEquipmentDirty();
                }
                // A weapon used up by the hit is removed from the hand right away instead of
                // waiting for the rescan.
                if (weapon.func_190926_b()) {
                    this.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
                }
            }
        }

        return hit;
    }

    @Override
    protected void func_70675_k(float damage) {
        // Zero or negative damage never wears armor.
        if (damage <= 0.0F) return;

        // Armor loses a quarter of the damage as durability, but at least 1: 10 damage costs 2
        // points, 3 damage costs 1.
        int durabilityDamage = Math.max(1, (int) (damage / 4.0F));
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            if (slot.func_188453_a() == EntityEquipmentSlot.Type.ARMOR) {
                ItemStack armor = this.func_184582_a(slot);
                if (!armor.func_190926_b() && armor.func_77973_b() instanceof ItemArmor) {
                    // The dirty mark is set before damaging because the stack may break in the
                    // call below.
                    if (armor.func_77984_f()) {
                        this.markEquipmentDirty();
                    }
                    armor.func_77972_a(durabilityDamage, this);
                    if (Loader.isModLoaded("conarm") && TinkersConstructCompat.isConstructsArmoryArmor(armor)) {
                        TinkersConstructCompat.breakArmor(armor, this);
                    }
                    // A piece broken by the damage is cleared from its slot.
                    if (armor.func_190926_b()) {
                        this.func_184201_a(slot, ItemStack.field_190927_a);
                    }
                }
            }
        }
    }

    @Override
    public void func_70645_a(@NonNull DamageSource cause) {
        // On the server a tamed, transformed squirrel leaves an essence entity half a block up,
        // holding a copy of its inventory and an essence item that carries the squirrel's saved
        // data.
        super.func_70645_a(cause);
        if (!this.field_70170_p.field_72995_K) {
            if (this.func_70909_n() && this.getTransformed()) {
                MagicalSquirrelEssenceEntity essenceEntity = new MagicalSquirrelEssenceEntity(this.field_70170_p);
                essenceEntity.func_70107_b(this.field_70165_t, this.field_70163_u + 0.5D, this.field_70161_v);
                essenceEntity.copyInventoryFromSquirrel(this.inventoryHandler);
                ItemStack essenceItem = new ItemStack(SquirrelWitcheryItems.MAGICAL_SQUIRREL_ESSENCE);
                NBTTagCompound squirrelData = MagicalSquirrelEssenceItem.createNBTFromEntity(this);
                essenceItem.func_77983_a("MagicalSquirrel", squirrelData);
                essenceEntity.addEssenceItem(essenceItem);
                this.field_70170_p.func_72838_d(essenceEntity);

                EntityLivingBase owner = this.func_70902_q();
                // The owner gets the death research only when it is a server player, and is synced
                // only if that research was new.
                if (this.func_70909_n() && owner instanceof EntityPlayerMP playerOwner) {
                    IPlayerKnowledge knowledge = ThaumcraftCapabilities.getKnowledge(playerOwner);
                    if (knowledge != null && knowledge.addResearch("magical_squirrel_died")) knowledge.sync(playerOwner);
                }
            }
        }
        else if (!this.func_70909_n() || !this.getTransformed()) {
            // Each client draws the puffs, as the death runs there too.
            this.spawnDeathPuffs();
        }
    }

    /**
     * Client only: a dedicated server has no particle classes, so the method is stripped there.
     */
    @SideOnly(Side.CLIENT)
    private void spawnDeathPuffs() {
        // puffs of particles when dying untransformed
        for (int index = 0; index < 2; ++index) {
            FXGeneric puff = new FXGeneric(this.field_70170_p, this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N, this.field_70163_u + this.field_70146_Z.nextDouble() * this.field_70131_O, this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N, this.field_70146_Z.nextGaussian() * 0.005D, 0.005D + this.field_70146_Z.nextDouble() * 0.005D, this.field_70146_Z.nextGaussian() * 0.005D);
            puff.setGravity(0.0F);
            puff.func_187114_a(28 + this.field_70146_Z.nextInt(16));
            puff.func_70538_b(0.9843F, 0.5569F, 0.6039F);
            puff.setAlphaF(0.0F, 0.35F, 0.35F, 0.0F);
            puff.setGridSize(16);
            puff.setParticles(56 + this.field_70146_Z.nextInt(4), 1, 1);
            float scale = (3 + this.field_70146_Z.nextFloat() * 2);
            puff.setScale(scale * 0.65F, scale, scale * 1.25F);
            puff.setLayer(0);
            puff.setRotationSpeed(this.field_70146_Z.nextFloat(), (this.field_70146_Z.nextFloat() - 0.5F) * 0.5F);
            puff.setSlowDown(0.98D);
            ParticleEngine.addEffect(this.field_70170_p, puff);
        }
    }

    @Override
    protected void func_82160_b(boolean wasRecentlyHit, int lootingModifier) {
        // The main hand and armor slots are emptied before the parent runs, so the parent finds
        // nothing in them.
        this.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            if (slot.func_188453_a() == EntityEquipmentSlot.Type.ARMOR) {
                this.func_184201_a(slot, ItemStack.field_190927_a);
            }
        }
        super.func_82160_b(wasRecentlyHit, lootingModifier);
    }

    public void setTransformed(boolean value) {
        // The size change that follows lives in func_184206_a, which runs for every change of this
        // parameter.
        this.field_70180_af.func_187227_b(TRANSFORMED, value);
    }

    public boolean getTransformed() {
        return this.field_70180_af.func_187225_a(TRANSFORMED);
    }

    public void setBehavior(@NotNull Behavior behavior) {
        // Stores the ordinal for syncing; on the server it also stops the current path and sets a
        // home at the current position with radius 16 for a tamed WANDER squirrel, or clears the
        // home otherwise.
        this.field_70180_af.func_187227_b(BEHAVIOR, (byte) behavior.ordinal());
        if (!this.field_70170_p.field_72995_K) {
            //stop pathfinding
            this.func_70661_as().func_75499_g();

            //set wander home if set to wander, else clear it
            if (this.func_70909_n() && behavior == Behavior.WANDER) this.func_175449_a(this.func_180425_c(), WANDER_DIST);
            else this.func_110177_bN();
        }
    }

    public Behavior getBehavior() {
        // Indexes Behavior.values() with the stored byte, so a value outside 0 to 2 would fail
        // here.
        return Behavior.values()[this.field_70180_af.func_187225_a(BEHAVIOR)];
    }

    private void setHeldWeaponType(@Nullable MagicalSquirrelWeaponType weaponType) {
        // The existing attack behavior is kept only when the type is unchanged and one already
        // exists; updateEquipment nulls it whenever the held stack object changes.
        if (weaponType != null) {
            if (weaponType != this.getHeldWeaponType() || this.attackBehavior == null) {
                this.attackBehavior = weaponType.attackBehavior.apply(this);
            }
            this.field_70180_af.func_187227_b(WEAPON_TYPE, (byte) weaponType.ordinal());
        } else {
            this.attackBehavior = null;
            this.field_70180_af.func_187227_b(WEAPON_TYPE, (byte) -1);
        }
    }

    public @Nullable MagicalSquirrelWeaponType getHeldWeaponType() {
        byte heldWeaponOrdinal = this.field_70180_af.func_187225_a(WEAPON_TYPE);
        // The -1 stored for no weapon comes back as null.
        return heldWeaponOrdinal >= 0 ? MagicalSquirrelWeaponType.values()[heldWeaponOrdinal] : null;
    }

    public @Nullable MagicalSquirrelAttackBehavior getAttackBehavior() {
        return this.attackBehavior;
    }

    @NotNull
    public MagicalSquirrelInventory getInventoryHandler() {
        return this.inventoryHandler;
    }

    @Override
    public boolean hasCapability(@NotNull Capability<?> capability, @Nullable EnumFacing facing) {
        // Exposes the squirrel's inventory as its item handler, on top of whatever the parent
        // offers.
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY || super.hasCapability(capability, facing);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> @Nullable T getCapability(@NotNull Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return (T) CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(this.inventoryHandler);
        }
        return super.getCapability(capability, facing);
    }

    @Override
    public void func_184206_a(@NonNull DataParameter<?> key) {
        super.func_184206_a(key);
        // Runs on whichever side receives the synced change, so server and clients resize the
        // hitbox alike: 0.6 by 1.8 transformed, 0.5 by 0.5 otherwise.
        if (key.equals(TRANSFORMED)) {
            if (this.getTransformed()) {
                this.func_70105_a(0.6F, 1.8F);
            } else {
                this.func_70105_a(0.5F, 0.5F);
            }
            this.func_98054_a(false);
        }
    }

    @Override
    public void func_70014_b(@NonNull NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74757_a("Transformed", this.getTransformed());
        compound.func_74774_a("Behavior", (byte) this.getBehavior().ordinal());
        compound.func_74782_a("Inventory", this.inventoryHandler.serializeNBT());

        // A home is saved only for a tamed WANDER squirrel that currently has one, packed as a
        // long.
        if (this.func_70909_n() && this.getBehavior() == Behavior.WANDER && this.func_110175_bO()) {
            compound.func_74772_a("WanderHome", this.func_180486_cf().func_177986_g());
        }

        MagicalSquirrelWeaponType weaponType = this.getHeldWeaponType();
        compound.func_74774_a("WeaponType", weaponType != null ? (byte) weaponType.ordinal() : (byte) -1);
    }

    @Override
    public void func_70037_a(@NonNull NBTTagCompound compound) {
        super.func_70037_a(compound);
        // The transformed flag is restored before the behavior; setBehavior then sets a home at
        // the load position for a tamed WANDER squirrel, which the saved home below replaces.
        this.setTransformed(compound.func_74767_n("Transformed"));
        this.setBehavior(Behavior.values()[compound.func_74771_c("Behavior")]);

        // The tag type matches how the position is written. Without it, the home set by
        // setBehavior at the load position remains.
        if (this.func_70909_n() && this.getBehavior() == Behavior.WANDER && compound.func_150297_b("WanderHome", Constants.NBT.TAG_LONG)) {
            // Restores the saved home with the same radius setBehavior uses.
            this.func_175449_a(BlockPos.func_177969_a(compound.func_74763_f("WanderHome")), WANDER_DIST);
        }

        if (compound.func_150297_b("Inventory", Constants.NBT.TAG_COMPOUND)) {
            this.inventoryHandler.deserializeNBT(compound.func_74775_l("Inventory"));
        }

        // A tamed squirrel saved mid-transformation is held in place again, as it was at taming.
        this.func_94061_f(this.func_70909_n() && !this.getTransformed());
        // Re-equips right away so the held item, weapon type and attack behavior exist before the
        // first update.
        this.updateEquipment();
    }

    @Override
    public void func_82196_d(@NonNull EntityLivingBase target, float distanceFactor) {
        // Ranged attacks run only on the server, only while both sides are alive and the squirrel
        // is transformed, and never in SIT.
        if (this.field_70170_p.field_72995_K || !this.func_70089_S() || !this.getTransformed() || !target.func_70089_S()) return;

        if (this.getBehavior() == Behavior.SIT) return;

        // Fires only when the current behavior is ranged, already aims at this target and can
        // reach it; the weapon is checked for wear or count change just as in melee.
        if (this.attackBehavior instanceof MagicalSquirrelRangedAttackBehavior behavior && target == behavior.getTarget() && behavior.canRangedAttack(target)) {
            if (behavior.canUse()) {
                ItemStack weapon = this.func_184614_ca();
                boolean damageable = weapon.func_77984_f() || (Loader.isModLoaded("tconstruct") && TinkersConstructCompat.isUsableRangedWeapon(weapon));
                int count = weapon.func_190916_E();
                behavior.attack(target);
                if (damageable || weapon.func_190916_E() != count) {
                    this.markEquipmentDirty();
                }
            }
        }
    }

    @Override
    protected void func_71036_o() {
        // The attack behavior's finishing step runs only when the finished item is the main-hand
        // item, so the squirrel must be alive, transformed, not in SIT and have a behavior.
        if (!this.field_70170_p.field_72995_K && this.func_70089_S() && this.getTransformed() && this.getBehavior() != Behavior.SIT && this.attackBehavior != null && this.func_184607_cu() == this.func_184614_ca()) {
            this.attackBehavior.finishUsing();
        }
        super.func_71036_o();
    }

    public void setUsingBow(boolean usingBow) {
        this.field_70180_af.func_187227_b(USING_BOW, usingBow);
    }

    private boolean isUsingBow() {
        // Holding a WitchShotgunItem counts as bow use for animations even when USING_BOW is
        // false.
        return this.field_70180_af.func_187225_a(USING_BOW) || this.func_184614_ca().func_77973_b() instanceof WitchShotgunItem;
    }

    @Override
    public @NonNull AnimationDataEntityLiving getAnimationData() {
        return this.animationData;
    }

    @Override
    public void initializeAnimationData(@NonNull AnimationDataEntityLiving animationDataEntityLiving) {
        //set scale
        animationDataEntityLiving.setScale(entity -> this.getTransformed() ? 1.0F : 0.5F);
        //updating attack progress value
        animationDataEntityLiving.addOnUpdateAnimationValue("variable.attack_progress", () -> {
            // Clients use the frame's partial tick for smooth values; the server falls back to
            // 1.0. Progress is clamped to 0 to 1.
            float partialTicks = 1.0F;
            if (this.field_70170_p.field_72995_K) partialTicks = Minecraft.func_71410_x().func_184121_ak();
            return (double) Math.clamp(this.func_70678_g(partialTicks), 0.0F, 1.0F);
        });
        //updating attack body yaw value
        animationDataEntityLiving.addOnUpdateAnimationValue("variable.attack_body_yaw", () -> {
            float partialTicks = 1.0F;
            if (this.field_70170_p.field_72995_K) partialTicks = Minecraft.func_71410_x().func_184121_ak();
            double attackProgress = Math.clamp(this.func_70678_g(partialTicks), 0.0F, 1.0F);
            // Maps progress to a body twist in degrees: at progress 0.0625 the root is 0.25, sin
            // of half pi is 1, so 0.2 radians gives about 11.46 degrees; at 0.25 the sine of pi
            // gives 0.
            return Math.toDegrees(Math.sin(Math.sqrt(attackProgress) * Math.PI * 2.0D) * 0.2D);
        });
        //updating using bow value
        animationDataEntityLiving.addOnUpdateAnimationValue("variable.using_bow", () -> {
            boolean aimingCrossbow = Loader.isModLoaded("spartanweaponry") && SpartanWeaponryCompat.isAimingCrossbow(this);
            // Returned as 1.0 or 0.0 because animation values are doubles.
            return (this.isUsingBow() || aimingCrossbow) ? 1.0 : 0.0;
        });
        //updating charge animation value
        animationDataEntityLiving.addOnUpdateAnimationValue("variable.charging_crossbow", () -> {
            boolean chargingCrossbow = Loader.isModLoaded("spartanweaponry") && SpartanWeaponryCompat.isChargingCrossbow(this);
            chargingCrossbow |= Loader.isModLoaded("tconstruct") && TinkersConstructCompat.isChargingCrossbow(this);
            return chargingCrossbow ? 1.0 : 0.0;
        });
        //looking animation
        animationDataEntityLiving.addAnimation("animation.squirrel.look", data -> !this.getTransformed());
        //movement animation
        animationDataEntityLiving.addAnimationController(new AnimationController<>(this, "movementCont", "default", new AnimationControllerState[] {
            new AnimationControllerState("default", 0.1)
                    .addStateTransition("walk", state -> state.isMoving() && !this.getTransformed()),
            new AnimationControllerState("walk", 0.1)
                    .addAnimation("animation.squirrel.walk")
                    .addStateTransition("default", state -> !state.isMoving() || this.getTransformed())
        }));
        //transform animation
        animationDataEntityLiving.addAnimationController(new AnimationController<>(this, "transformationCont", "default", new AnimationControllerState[] {
            new AnimationControllerState("default")
                    .addStateTransition("transform", state -> this.func_70909_n() && !this.getTransformed()),
            new AnimationControllerState("transform")
                    .addAnimation("animation.magical_squirrel.transform")
                    .addStateTransition("default", state -> this.getTransformed())
        }));
        //looking animation
        animationDataEntityLiving.addAnimation("animation.magical_squirrel.look", data -> this.getTransformed());
        //walking animation
        animationDataEntityLiving.addAnimation("animation.magical_squirrel.walk", data -> this.getTransformed());
        //attack animation
        animationDataEntityLiving.addAnimation("animation.magical_squirrel.attack", data -> this.func_70909_n() && this.getTransformed());
        //bow animation
        animationDataEntityLiving.addAnimation("animation.magical_squirrel.bow", data -> this.func_70909_n() && this.getTransformed() && (this.isUsingBow() || (Loader.isModLoaded("spartanweaponry") && SpartanWeaponryCompat.isAimingCrossbow(this))));
        //crossbow charge animation
        animationDataEntityLiving.addAnimation("animation.magical_squirrel.crossbow_charge", data -> this.func_70909_n() && this.getTransformed() && ((Loader.isModLoaded("spartanweaponry") && SpartanWeaponryCompat.isChargingCrossbow(this)) || (Loader.isModLoaded("tconstruct") && TinkersConstructCompat.isChargingCrossbow(this))));
    }

    protected @Nullable SoundEvent func_184639_G() {
        // Ambient and hurt sounds switch with the form; the death sound is the same for both.
        return !this.getTransformed() ? SquirrelWitcherySounds.SQUIRREL_AMBIENT : SquirrelWitcherySounds.MAGICAL_SQUIRREL_AMBIENT;
    }

    protected @Nullable SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
        return !this.getTransformed() ? SquirrelWitcherySounds.SQUIRREL_HURT : SquirrelWitcherySounds.MAGICAL_SQUIRREL_HURT;
    }

    protected @Nullable SoundEvent func_184615_bR() {
        return SquirrelWitcherySounds.MAGICAL_SQUIRREL_DEATH;
    }

    public @Nullable EntityAgeable func_90011_a(EntityAgeable ageable) {
        // Returns null, so no offspring is ever created.
        return null;
    }

    public void func_184724_a(boolean swingingArms) {}

    /**
     * The ordinal order is both the cycle order of func_184645_a and the byte saved and synced, so
     * reordering the constants changes the meaning of stored values.
     */
    public enum Behavior {
        FOLLOW,
        SIT,
        WANDER;

        public @NotNull TextComponentTranslation getTranslatedName() {
            // Translated by the client that shows it, as the server has no translations.
            return new TextComponentTranslation("behavior.squirrelwitchery." + this.name().toLowerCase() + ".name");
        }
    }
}
