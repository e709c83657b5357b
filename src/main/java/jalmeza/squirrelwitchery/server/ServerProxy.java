/*
 * Runs the setup shared by both sides across Forge's load phases and listens on the event bus.
 * preInit subscribes this object and registers the potion effects, the player capability, seven
 * entities, two client-to-server messages, the GUI handler and two focus effects. Forge then calls
 * the registry handlers here to add items, sounds and the staff attachment recipe. init gives the
 * nuts their ore dictionary and aspect tags. During play the handlers attach and copy player
 * properties, record squirrels' ranged hits and raise the looting level of squirrel kills.
 */
package jalmeza.squirrelwitchery.server;

import jalmeza.squirrelwitchery.SquirrelWitchery;
import jalmeza.squirrelwitchery.compat.TinkersConstructCompat;
import jalmeza.squirrelwitchery.server.aspects.SquirrelWitcheryAspects;
import jalmeza.squirrelwitchery.server.effect.SquirrelWitcheryEffects;
import jalmeza.squirrelwitchery.server.entity.ExplosiveNutProjectileEntity;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEssenceEntity;
import jalmeza.squirrelwitchery.server.entity.NutRainEntity;
import jalmeza.squirrelwitchery.server.entity.SquirrelGunEntity;
import jalmeza.squirrelwitchery.server.entity.SwarmerSquirrelEntity;
import jalmeza.squirrelwitchery.server.entity.WitchBroomEntity;
import jalmeza.squirrelwitchery.server.entity.ai.MagicalSquirrelRangedAttackBehavior;
import jalmeza.squirrelwitchery.server.focus.FocusEffectNutRain;
import jalmeza.squirrelwitchery.server.focus.FocusEffectSquirrelSwarm;
import jalmeza.squirrelwitchery.server.gui.SquirrelWitcheryGuiHandler;
import jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems;
import jalmeza.squirrelwitchery.server.message.MessageControlWitchBroom;
import jalmeza.squirrelwitchery.server.message.MessageOpenMagicalSquirrelInventory;
import jalmeza.squirrelwitchery.server.player.SquirrelPlayerProperties;
import jalmeza.squirrelwitchery.server.recipe.WitchStaffAttachmentRecipe;
import jalmeza.squirrelwitchery.server.sounds.SquirrelWitcherySounds;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Biomes;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.oredict.OreDictionary;

import org.jetbrains.annotations.NotNull;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.casters.FocusEngine;

/**
 * Common setup for both sides. Registry handlers are subscribed in preInit, before Forge fires
 * the registry events (recipes come later, at init).
 */
public class ServerProxy {
    /**
     * One network channel, named by the mod id. The message discriminators registered on it must
     * match on client and server, or packets are decoded as the wrong type.
     */
    public static final SimpleNetworkWrapper MESSAGE_WRAPPER = NetworkRegistry.INSTANCE.newSimpleChannel(SquirrelWitchery.MODID);

    /**
     * Key under which the player capability is attached. It must not clash with other capability
     * keys on a player.
     */
    private static final ResourceLocation PLAYER_PROPERTIES = new ResourceLocation(SquirrelWitchery.MODID, "player_properties");

    public void preInit(@NotNull FMLPreInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(this);
        // the potions must exist before the potion registry event that registers them
        SquirrelWitcheryEffects.registerEffects();
        MinecraftForge.EVENT_BUS.register(new SquirrelWitcheryEffects());

        // Registers the capability type with its NBT storage and a default factory. Attaching it
        // to players in onAttachEntityCapabilities depends on this registration.
        CapabilityManager.INSTANCE.register(SquirrelPlayerProperties.class, new SquirrelPlayerProperties.Storage(), SquirrelPlayerProperties::new);

        this.registerEntities();

        // Side.SERVER makes the handler run on the server, so both messages travel from client to
        // server. Each class serves as both the message and its handler, with discriminators 0 and
        // 1.
        MESSAGE_WRAPPER.registerMessage(MessageOpenMagicalSquirrelInventory.class, MessageOpenMagicalSquirrelInventory.class, 0, Side.SERVER);
        MESSAGE_WRAPPER.registerMessage(MessageControlWitchBroom.class, MessageControlWitchBroom.class, 1, Side.SERVER);
        // Passes the mod instance so that GUI ids this mod opens are routed to
        // SquirrelWitcheryGuiHandler.
        NetworkRegistry.INSTANCE.registerGuiHandler(SquirrelWitchery.instance, new SquirrelWitcheryGuiHandler());

        // Adds the two custom focus effects to Thaumcraft's focus system, each with an icon
        // texture and a colour.
        FocusEngine.registerElement(FocusEffectNutRain.class, new ResourceLocation(SquirrelWitchery.MODID, "textures/foci/nut_rain.png"), 0xC0703A);
        FocusEngine.registerElement(FocusEffectSquirrelSwarm.class, new ResourceLocation(SquirrelWitchery.MODID, "textures/foci/squirrel_swarm.png"), 0x8B5A2B);
    }

    public void init(@NotNull FMLInitializationEvent event) {
        // the items are registered by now
        OreDictionary.registerOre("nutBig", new ItemStack(SquirrelWitcheryItems.BIG_NUT));
        // Thaumcraft reads these tags as the items' aspects: a nut carries 2 risunium and a big
        // nut carries 5.
        ThaumcraftApi.registerObjectTag(new ItemStack(SquirrelWitcheryItems.NUT), new AspectList().add(SquirrelWitcheryAspects.RISUNIUM, 2));
        ThaumcraftApi.registerObjectTag(new ItemStack(SquirrelWitcheryItems.BIG_NUT), new AspectList().add(SquirrelWitcheryAspects.RISUNIUM, 5));
    }

    /**
     * Empty, and ClientProxy does not override it, so the post-init phase does nothing on either
     * side.
     */
    public void postInit(@NotNull FMLPostInitializationEvent event) {
    }

    /**
     * Network ids 0 to 6 must be unique within the mod and the same on client and server. Tracking
     * range is in blocks, update frequency is in ticks between position updates, and the true flag
     * sends velocity updates.
     */
    private void registerEntities() {
        // The two squirrels are registered inline because they also pass egg colours, which gives
        // each one a spawn egg. registerEntity takes no egg colours.
        EntityRegistry.registerModEntity(entityName("magical_squirrel"), MagicalSquirrelEntity.class, SquirrelWitchery.MODID + ".magical_squirrel", 0, SquirrelWitchery.instance, 80, 3, true, 0x8B5A2B, 0xE0C090);
        EntityRegistry.registerModEntity(entityName("squirrel_gun"), SquirrelGunEntity.class, SquirrelWitchery.MODID + ".squirrel_gun", 1, SquirrelWitchery.instance, 80, 3, true, 0x8B5A2B, 0x3C3C3C);
        // Swarmers and the broom send updates every 3 ticks, like the squirrels. Essence, nut rain
        // and explosive nuts send them every 10 ticks.
        registerEntity(SwarmerSquirrelEntity.class, "swarmer_squirrel", 2, 64, 3);
        registerEntity(MagicalSquirrelEssenceEntity.class, "magical_squirrel_essence", 3, 64, 10);
        registerEntity(NutRainEntity.class, "nut_rain", 4, 64, 10);
        registerEntity(WitchBroomEntity.class, "witch_broom", 5, 80, 3);
        registerEntity(ExplosiveNutProjectileEntity.class, "explosive_nut", 6, 64, 10);

        // squirrels live in forests; the gun squirrel's own spawn rule also wants grass or dirt
        EntityRegistry.addSpawn(MagicalSquirrelEntity.class, 8, 1, 2, EnumCreatureType.CREATURE, Biomes.field_76767_f, Biomes.field_150583_P);
        // Spawn weight 5 against the squirrel's 8, in groups of exactly one. It is listed as
        // MONSTER, so it follows the hostile mob spawning rules rather than the passive ones.
        EntityRegistry.addSpawn(SquirrelGunEntity.class, 5, 1, 1, EnumCreatureType.MONSTER, Biomes.field_76767_f, Biomes.field_150583_P);
    }

    /**
     * Registered as squirrelwitchery:name, translated as entity.squirrelwitchery.name.name.
     */
    private static void registerEntity(@NotNull Class<? extends Entity> entityClass, @NotNull String name, int id, int trackingRange, int updateFrequency) {
        // Always turns velocity updates on and never creates a spawn egg.
        EntityRegistry.registerModEntity(entityName(name), entityClass, SquirrelWitchery.MODID + "." + name, id, SquirrelWitchery.instance, trackingRange, updateFrequency, true);
    }

    @NotNull
    private static ResourceLocation entityName(@NotNull String name) {
        // Entity names share the mod id namespace, so magical_squirrel becomes
        // squirrelwitchery:magical_squirrel.
        return new ResourceLocation(SquirrelWitchery.MODID, name);
    }

    @SubscribeEvent
    public void onItemRegistry(RegistryEvent.Register<Item> event) {
        // ITEMS is filled when SquirrelWitcheryItems loads, so reading it here creates every item
        // first. add has already given each item its registry name.
        event.getRegistry().registerAll(SquirrelWitcheryItems.ITEMS.toArray(new Item[0]));
    }

    @SubscribeEvent
    public void onSoundRegistry(RegistryEvent.Register<SoundEvent> event) {
        // Registers the whole sound list from SquirrelWitcherySounds in one call, in the same way
        // as the items.
        event.getRegistry().registerAll(SquirrelWitcherySounds.SOUNDS.toArray(new SoundEvent[0]));
    }

    @SubscribeEvent
    public void onRecipeRegistry(RegistryEvent.Register<IRecipe> event) {
        // The registry name squirrelwitchery:witch_staff_attachment is set on the recipe before it
        // is registered.
        event.getRegistry().register(new WitchStaffAttachmentRecipe().setRegistryName(SquirrelWitchery.MODID + ":witch_staff_attachment"));
    }

    @SubscribeEvent
    public void onAttachEntityCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only players receive the properties. Other entities pass through without them.
        if (event.getObject() instanceof EntityPlayer) {
            event.addCapability(PLAYER_PROPERTIES, new SquirrelPlayerProperties.Provider());
        }
    }

    /**
     * Capabilities are not carried over by themselves when a player respawns or returns from the
     * End. GWS restores suppressed warp on the original at a higher priority first.
     */
    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        SquirrelPlayerProperties original = SquirrelPlayerProperties.get(event.getOriginal());
        SquirrelPlayerProperties clone = SquirrelPlayerProperties.get(event.getEntityPlayer());
        // If either player lacks the capability, the copy is skipped instead of throwing.
        if (original != null && clone != null) clone.copyFrom(original);
    }

    /**
     * Whatever a squirrel launched (arrow, bolt, thrown weapon, spell) counts as a landed ranged
     * hit once it hurts something; the behaviour ignores hits on anything but its target.
     */
    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        // Both type checks must pass. A damage source that is not a squirrel, or a squirrel whose
        // behaviour is not the ranged one, records nothing.
        if (event.getSource().func_76346_g() instanceof MagicalSquirrelEntity squirrel && squirrel.getAttackBehavior() instanceof MagicalSquirrelRangedAttackBehavior behavior) {
            behavior.recordRangedHit(event.getEntityLiving());
        }
    }

    /**
     * A Tinkers tool's luck modifier is the looting level of a squirrel's kill.
     */
    @SubscribeEvent
    public void onLootingLevel(LootingLevelEvent event) {
        // The tconstruct check comes first, so TinkersConstructCompat is used only when Tinkers is
        // loaded. Math.max keeps any higher looting level already set; for example, an existing
        // level of 1 and a compat level of 3 give 3.
        if (Loader.isModLoaded("tconstruct") && event.getDamageSource().func_76346_g() instanceof MagicalSquirrelEntity squirrel) {
            event.setLootingLevel(Math.max(event.getLootingLevel(), TinkersConstructCompat.getLootingLevel(squirrel.func_184614_ca())));
        }
    }
}
