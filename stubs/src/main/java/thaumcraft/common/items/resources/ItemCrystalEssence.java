// Stand-in for Thaumcraft 6's ItemCrystalEssence (vis crystals): only what this mod calls.
package thaumcraft.common.items.resources;

import net.minecraft.item.Item;

import thaumcraft.api.aspects.IEssentiaContainerItem;

public class ItemCrystalEssence extends Item implements IEssentiaContainerItem {
}
