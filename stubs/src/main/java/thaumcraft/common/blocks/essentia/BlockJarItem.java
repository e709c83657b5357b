// Stand-in for Thaumcraft 6's BlockJarItem (a jar as an item): only what this mod calls.
package thaumcraft.common.blocks.essentia;

import net.minecraft.item.Item;

import thaumcraft.api.aspects.IEssentiaContainerItem;

public class BlockJarItem extends Item implements IEssentiaContainerItem {
}
