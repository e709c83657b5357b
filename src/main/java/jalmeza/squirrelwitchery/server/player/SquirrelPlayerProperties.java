/*
 * Holds two values per player: a count of warp held back by the GWS effect, which is never
 * negative, and a used-heart flag. It moves both between memory, NBT and the capability system.
 * get finds the instance attached to a player. Provider owns one instance per player and saves and
 * loads it through writeNBT and readNBT. Storage adapts the same two methods to
 * Capability.IStorage. copyFrom copies both values from another instance.
 */
package jalmeza.squirrelwitchery.server.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Per-player data, attached to every player as a capability and saved with the player.
 */
public class SquirrelPlayerProperties {
    /**
     * Filled in by Forge when the capability is registered; it stays null otherwise, which get
     * checks before any lookup.
     */
    @CapabilityInject(SquirrelPlayerProperties.class)
    public static Capability<SquirrelPlayerProperties> CAPABILITY = null;

    // permanent warp taken away by the GWS effect, given back when it ends
    private int gwsSuppressedWarp;
    private boolean usedHeart;

    /**
     * Null when the capability is not registered or not attached to this player.
     */
    @Nullable
    public static SquirrelPlayerProperties get(@Nullable EntityPlayer player) {
        if (player == null || CAPABILITY == null || !player.hasCapability(CAPABILITY, null)) return null;
        return player.getCapability(CAPABILITY, null);
    }

    public int getGWSSuppressedWarp() {
        return this.gwsSuppressedWarp;
    }

    public void setGWSSuppressedWarp(int value) {
        // Negative input is clamped, so setGWSSuppressedWarp(-3) stores 0. Because readNBT also
        // goes through here, the field never holds a negative count.
        this.gwsSuppressedWarp = Math.max(0, value);
    }

    public boolean getUsedHeart() {
        return this.usedHeart;
    }

    public void setUsedHeart(boolean value) {
        this.usedHeart = value;
    }

    /**
     * Takes every field. A new field must be added here as well as to writeNBT and readNBT, or it
     * is lost when values are carried across.
     */
    public void copyFrom(@NotNull SquirrelPlayerProperties other) {
        this.gwsSuppressedWarp = other.gwsSuppressedWarp;
        this.usedHeart = other.usedHeart;
    }

    @NotNull
    public NBTTagCompound writeNBT() {
        NBTTagCompound compound = new NBTTagCompound();
        // These key names must match the ones readNBT reads; renaming one side drops saved values.
        compound.func_74768_a("GWSSuppressedWarp", this.gwsSuppressedWarp);
        compound.func_74757_a("UsedHeart", this.usedHeart);
        return compound;
    }

    public void readNBT(@NotNull NBTTagCompound compound) {
        // Going through the setter clamps a negative count found in saved data to 0.
        this.setGWSSuppressedWarp(compound.func_74762_e("GWSSuppressedWarp"));
        this.usedHeart = compound.func_74767_n("UsedHeart");
    }

    public static class Storage implements Capability.IStorage<SquirrelPlayerProperties> {
        @Override
        public NBTBase writeNBT(Capability<SquirrelPlayerProperties> capability, SquirrelPlayerProperties instance, EnumFacing side) {
            return instance.writeNBT();
        }

        @Override
        public void readNBT(Capability<SquirrelPlayerProperties> capability, SquirrelPlayerProperties instance, EnumFacing side, NBTBase nbt) {
            // Data that is not a compound is ignored, and the instance keeps its current values.
            if (nbt instanceof NBTTagCompound compound) instance.readNBT(compound);
        }
    }

    /**
     * What ServerProxy attaches to each player: one instance, saved under the capability's key.
     */
    public static class Provider implements ICapabilitySerializable<NBTTagCompound> {
        @NotNull
        private final SquirrelPlayerProperties instance = new SquirrelPlayerProperties();

        @Override
        public boolean hasCapability(@NotNull Capability<?> capability, @Nullable EnumFacing facing) {
            // The facing is not consulted: the capability is either present from every side or
            // from none.
            return capability == CAPABILITY;
        }

        @Override
        @Nullable
        @SuppressWarnings("unchecked")
        public <T> T getCapability(@NotNull Capability<T> capability, @Nullable EnumFacing facing) {
            // T is SquirrelPlayerProperties whenever the capability matches
            return capability == CAPABILITY ? (T) this.instance : null;
        }

        @Override
        public NBTTagCompound serializeNBT() {
            // The player's data is saved and loaded through these two methods, in the same format
            // that Storage uses.
            return this.instance.writeNBT();
        }

        @Override
        public void deserializeNBT(NBTTagCompound nbt) {
            this.instance.readNBT(nbt);
        }
    }
}
