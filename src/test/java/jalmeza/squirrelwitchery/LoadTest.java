/*
 * Checks, after the test host has booted the mod, that loading left each expected registration in
 * place. This covers the mod instance and proxy, items, potions, a recipe, entities, network and
 * GUI handlers, focus elements, ore names, aspect tags, the player capability and a renderer. It
 * then loads every mixin target class. It checks that exactly the three expected mixins applied
 * and that none failed.
 */
package jalmeza.squirrelwitchery;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import host.HostMixins;
import jalmeza.squirrelwitchery.client.ClientProxy;
import jalmeza.squirrelwitchery.mixin.NodeSettingAccessor;
import jalmeza.squirrelwitchery.server.ServerProxy;
import jalmeza.squirrelwitchery.server.aspects.SquirrelWitcheryAspects;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;
import jalmeza.squirrelwitchery.server.gui.SquirrelWitcheryGuiHandler;
import jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems;
import jalmeza.squirrelwitchery.server.message.MessageControlWitchBroom;
import jalmeza.squirrelwitchery.server.message.MessageOpenMagicalSquirrelInventory;
import jalmeza.squirrelwitchery.server.player.SquirrelPlayerProperties;

import java.util.Arrays;
import java.util.Set;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.jupiter.api.Test;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.casters.FocusEngine;
import thaumcraft.api.casters.NodeSetting;

class LoadTest {
    @Test
    void bootRegistersTheModAndAppliesItsMixins() throws ClassNotFoundException {
        assertSame(SquirrelWitchery.instance, Host.MODS.get(SquirrelWitchery.MODID));
        assertInstanceOf(ClientProxy.class, SquirrelWitchery.proxy);
        // The item looked up by registry name must be the very object held in the static field,
        // not just an equal one.
        assertSame(SquirrelWitcheryItems.NUT, Item.field_150901_e.func_82594_a(new ResourceLocation("squirrelwitchery:nut")));
        assertTrue(Host.registry(Item.class).getValuesCollection().containsAll(SquirrelWitcheryItems.ITEMS));
        assertNotNull(Host.registry(Potion.class).getValue(new ResourceLocation("squirrelwitchery:gws")));
        assertNotNull(Host.registry(Potion.class).getValue(new ResourceLocation("squirrelwitchery:squirrel_swarm")));
        assertNotNull(Host.registry(IRecipe.class).getValue(new ResourceLocation("squirrelwitchery:witch_staff_attachment")));
        // Seven entity types are registered, and exactly two of them have an eggPrimary of 0 or
        // more.
        assertEquals(7, EntityRegistry.REGISTRATIONS.size());
        assertEquals(2, EntityRegistry.REGISTRATIONS.stream().filter(registration -> registration.eggPrimary() >= 0).count());
        assertEquals(2, EntityRegistry.SPAWNS.size());
        // Exactly these two message classes have server handlers, so adding a message means
        // updating this set.
        assertEquals(Set.of(MessageOpenMagicalSquirrelInventory.class, MessageControlWitchBroom.class), ServerProxy.MESSAGE_WRAPPER.serverHandlers.keySet());
        assertInstanceOf(SquirrelWitcheryGuiHandler.class, NetworkRegistry.INSTANCE.guiHandlers.get(SquirrelWitchery.instance));
        assertTrue(FocusEngine.ELEMENTS.keySet().containsAll(Set.of("squirrelwitchery.NUT_RAIN", "squirrelwitchery.SQUIRREL_SWARM")));
        assertTrue(Arrays.stream(OreDictionary.getOreIDs(new ItemStack(SquirrelWitcheryItems.BIG_NUT))).mapToObj(OreDictionary::getOreName).anyMatch("nutBig"::equals));
        assertTrue(ThaumcraftApi.getObjectTags(new ItemStack(SquirrelWitcheryItems.NUT)).getAmount(SquirrelWitcheryAspects.RISUNIUM) > 0);
        // A non-null result also proves CAPABILITY was injected, since get returns null while it
        // is null.
        assertNotNull(SquirrelPlayerProperties.get(Host.serverPlayer));
        assertNotNull(Host.renderManager.field_78729_o.get(MagicalSquirrelEntity.class));

        // Loading each target forces its mixin to either apply or fail before APPLIED and FAILED
        // are read.
        for (String target : HostMixins.targets()) Class.forName(target);
        assertEquals(Set.of("FocusPackageMixin", "NodeSettingAccessor", "TileCrucibleMixin"), HostMixins.APPLIED.keySet());
        assertEquals(Set.of(), HostMixins.FAILED.keySet());
        // A freshly built NodeSetting can only be a NodeSettingAccessor if the mixin reached that
        // class.
        assertInstanceOf(NodeSettingAccessor.class, new NodeSetting("power", "", new NodeSetting.NodeSettingIntRange(1, 5)));
    }
}
