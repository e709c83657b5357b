// Stand-in for Minecraft 1.12.2's EntityPlayer: only what this mod calls.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.CooldownTracker;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public Container field_71069_bz = new ContainerPlayer(this.field_71071_by, false, this);
    private final CooldownTracker cooldownTracker = new CooldownTracker();
    private final String name;

    // The UUID follows the name, as for offline players, so a client and a server copy share it.
    public EntityPlayer(World worldIn, String name) {
        super(worldIn);
        this.name = name;
        this.entityUniqueID = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String func_70005_c_() { return this.name; }

    public boolean func_175149_v() { return false; }

    public CooldownTracker func_184811_cZ() { return this.cooldownTracker; }

    public void func_146105_b(ITextComponent message, boolean actionBar) {}

    public EnumActionResult func_190775_a(Entity entity, EnumHand hand) {
        if (this.func_175149_v()) return EnumActionResult.PASS;
        return entity.func_184230_a(this, hand) ? EnumActionResult.SUCCESS : EnumActionResult.PASS;
    }

    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {}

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
