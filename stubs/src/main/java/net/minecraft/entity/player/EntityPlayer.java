// Stand-in for Minecraft 1.12.2's EntityPlayer: only what this mod calls.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.CooldownTracker;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public Container field_71069_bz = new ContainerPlayer(this.field_71071_by, false, this);
    /** Status messages sent to this player, oldest first. */
    public final List<ITextComponent> statusMessages = new ArrayList<>();
    private final CooldownTracker cooldownTracker = new CooldownTracker();
    private final String name;

    // The UUID follows the name, as for offline players, so a client and a server copy share it.
    public EntityPlayer(World worldIn, String name) {
        super(worldIn);
        this.name = name;
        this.entityUniqueID = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        this.cooldownTracker.func_185144_a();
    }

    // Players who cannot be hurt (creative) take only out-of-world damage.
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (this.field_71075_bZ.field_75102_a && source != DamageSource.field_76380_i) return false;
        return super.func_70097_a(source, amount);
    }

    @Override
    public String func_70005_c_() { return this.name; }

    public boolean func_175149_v() { return false; }

    public CooldownTracker func_184811_cZ() { return this.cooldownTracker; }

    public void func_146105_b(ITextComponent message, boolean actionBar) { this.statusMessages.add(message); }

    public EnumActionResult func_190775_a(Entity entity, EnumHand hand) {
        if (this.func_175149_v()) return EnumActionResult.PASS;
        return entity.func_184230_a(this, hand) ? EnumActionResult.SUCCESS : EnumActionResult.PASS;
    }

    // The game's right-click with an item: not while it cools down; the result stack goes to the
    // hand (a creative player keeps the count).
    public ActionResult<ItemStack> useItem(EnumHand hand) {
        ItemStack stack = this.func_184586_b(hand);
        if (stack.func_190926_b() || this.cooldownTracker.func_185141_a(stack.func_77973_b())) return new ActionResult<>(EnumActionResult.PASS, stack);
        int count = stack.func_190916_E();
        ActionResult<ItemStack> result = stack.func_77973_b().func_77659_a(this.field_70170_p, this, hand);
        ItemStack after = result.func_188398_b();
        if (after != stack || after.func_190916_E() != count) {
            if (this.field_71075_bZ.field_75098_d) after.func_190920_e(count);
            this.func_184611_a(hand, after.func_190926_b() ? ItemStack.field_190927_a : after);
        }
        return result;
    }

    // The game's right-click on a block face with the held item: Forge's onItemUseFirst first (the
    // block's activation and onItemUse are not stood in for); not while the item cools down.
    public EnumActionResult useItemOnBlock(BlockPos pos, EnumFacing side, EnumHand hand) {
        ItemStack stack = this.func_184586_b(hand);
        if (stack.func_190926_b() || this.cooldownTracker.func_185141_a(stack.func_77973_b())) return EnumActionResult.PASS;
        return stack.func_77973_b().onItemUseFirst(this, this.field_70170_p, pos, side, 0.5F, 0.5F, 0.5F, hand);
    }

    // On the server the mod's GUI handler gives the container that opens.
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        if (world.field_72995_K) return;
        Container container = NetworkRegistry.INSTANCE.getRemoteGuiContainer(mod, this, modGuiId, world, x, y, z);
        if (container != null) this.field_71069_bz = container;
    }

    // The main hand is the selected slot of the main inventory.
    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        if (slot == EntityEquipmentSlot.MAINHAND) return this.field_71071_by.field_70462_a.get(this.field_71071_by.currentItem);
        return super.func_184582_a(slot);
    }

    @Override
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        if (slot == EntityEquipmentSlot.MAINHAND) this.field_71071_by.field_70462_a.set(this.field_71071_by.currentItem, stack);
        else super.func_184201_a(slot, stack);
    }
}
