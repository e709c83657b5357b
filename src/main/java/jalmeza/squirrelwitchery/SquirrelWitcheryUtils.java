package jalmeza.squirrelwitchery;

import jalmeza.squirrelwitchery.compat.PamsHarvestcraftCompat;
import jalmeza.squirrelwitchery.server.aspects.SquirrelWitcheryAspects;
import jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import thaumcraft.api.aspects.AspectList;
import thaumcraft.common.items.resources.ItemCrystalEssence;

/**
 * small shared helpers for items, nuts and entity lookup
 */
public class SquirrelWitcheryUtils
{
    //tells if an item is a crystal containing risunium aspects
    public static boolean isRisuniumCrystal(@NotNull ItemStack crystalItemStack) {
        // empty stacks never count as risunium crystals
        if (crystalItemStack.func_190926_b()) return false;
        if (!(crystalItemStack.func_77973_b() instanceof ItemCrystalEssence crystalItem)) return false;
        //get aspects
        AspectList crystalItemStackAspects = crystalItem.getAspects(crystalItemStack);
        //if null, then this isn't a valid item
        if (crystalItemStackAspects == null) return false;
        //this is valid if it contains risunium
        return crystalItemStackAspects.getAmount(SquirrelWitcheryAspects.RISUNIUM) > 0;
    }

    //tells you if an item is a valid nut
    public static boolean isValidNut(@NotNull ItemStack nutStack) {
        // the harvestcraft check only runs when that mod is loaded
        return (nutStack.func_77973_b() == SquirrelWitcheryItems.NUT) || (nutStack.func_77973_b() == SquirrelWitcheryItems.BIG_NUT) || (Loader.isModLoaded("harvestcraft") && PamsHarvestcraftCompat.isPamsHarvestcraftNut(nutStack));
    }

    //tries get an entity in world with a particular uuid. returns null if entity with that uuid isn't found
    @Nullable
    public static Entity getEntityWithUUID(@Nullable World world, @NotNull UUID uuid) {
        if (world == null) return null;
        // linear scan of loaded entities; the first uuid match is returned
        for (Entity entity : world.field_72996_f) {
            if (entity != null && entity.func_110124_au().equals(uuid)) return entity;
        }
        return null;
    }

    //returns whether an item stack is the one represent by the string given. stack names can use meta after a second ":"
    public static boolean itemStackMatchesString(@NotNull ItemStack itemStack, @NotNull String string) {
        ResourceLocation itemStackName = Item.field_150901_e.func_177774_c(itemStack.func_77973_b());
        if (itemStackName == null) return false;
        ImmutablePair<String, Integer> registryNameAndMeta = SquirrelWitcheryUtils.getRegistryNameAndMeta(string);
        String resourceName = itemStackName.toString();

        //if meta is negative, only check registryname
        if (registryNameAndMeta.getRight() < 0) return resourceName.equals(registryNameAndMeta.getLeft());

        //compare regular registryname and meta value
        return resourceName.equals(registryNameAndMeta.getLeft()) && itemStack.func_77960_j() == registryNameAndMeta.getRight();
    }

    //returns formatted registryname and metadata
    @NotNull
    private static ImmutablePair<String, Integer> getRegistryNameAndMeta(@NotNull String string) {
        // "minecraft:wool:3" gives ("minecraft:wool", 3) and "minecraft:wool" gives
        // ("minecraft:wool", 0)
        int firstColon = string.indexOf(":");
        int secondColon = string.indexOf(":", firstColon + 1);
        //if there is no second colon, just return this without meta formatting
        if (secondColon < 0) {
            return new ImmutablePair<>(string, 0);
        }
        else {
            String registryName = string.substring(0, secondColon);
            //yes this assumes the part after the last colon is a number
            int metadata = Integer.parseInt(string.substring(secondColon + 1));
            return new ImmutablePair<>(registryName, metadata);
        }
    }
}
