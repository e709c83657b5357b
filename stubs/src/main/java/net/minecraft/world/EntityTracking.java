// Stand-in host helper for Minecraft 1.12.2's entity tracker: spawns a client copy of a server entity.
package net.minecraft.world;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

public final class EntityTracking {
    private EntityTracking() {
    }

    /**
     * Spawns in the client world a copy of the server entity with the same id, as the tracker's
     * spawn packet would: the same class built in the client world, the entity's NBT, its
     * additional spawn data through a buffer.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T spawnClientCopy(T entity, World clientWorld) {
        try {
            T copy = (T) entity.getClass().getConstructor(World.class).newInstance(clientWorld);
            copy.func_70020_e(entity.func_189511_e(new NBTTagCompound()));
            // NBT is only the transport: the copy lives while the server entity does (a swarmer removes itself on load).
            copy.field_70128_L = entity.field_70128_L;
            copy.func_145769_d(entity.func_145782_y());
            if (entity instanceof IEntityAdditionalSpawnData data) {
                ByteBuf buffer = Unpooled.buffer();
                data.writeSpawnData(buffer);
                ((IEntityAdditionalSpawnData) copy).readSpawnData(buffer);
            }
            clientWorld.func_72838_d(copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
