// Stand-in for Forge 1.12.2's EntityRegistry: keeps the registrations and spawns for the host.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

public class EntityRegistry {
    /** eggPrimary/eggSecondary are -1 without a spawn egg. */
    public record Registration(ResourceLocation name, Class<? extends Entity> entityClass, int id, int eggPrimary, int eggSecondary) {}

    public record Spawn(Class<? extends EntityLiving> entityClass, int weight, int min, int max, EnumCreatureType type, Biome[] biomes) {}

    public static final List<Registration> REGISTRATIONS = new ArrayList<>();
    public static final List<Spawn> SPAWNS = new ArrayList<>();

    public static void registerModEntity(ResourceLocation name, Class<? extends Entity> cls, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        registerModEntity(name, cls, entityName, id, mod, trackingRange, updateFrequency, sendsVelocityUpdates, -1, -1);
    }

    public static void registerModEntity(ResourceLocation name, Class<? extends Entity> cls, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates, int eggPrimary, int eggSecondary) {
        // Only name, class, id and egg colors are kept; the other arguments are ignored.
        REGISTRATIONS.add(new Registration(name, cls, id, eggPrimary, eggSecondary));
    }

    public static void addSpawn(Class<? extends EntityLiving> cls, int weightedProb, int min, int max, EnumCreatureType type, Biome... biomes) {
        // Only recorded here; Forge adds it to each biome's spawn list.
        SPAWNS.add(new Spawn(cls, weightedProb, min, max, type, biomes));
    }
}
