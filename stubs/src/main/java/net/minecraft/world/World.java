// Stand-in for Minecraft 1.12.2's World: a plain working store of blocks, tile entities and entities.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public class World implements IBlockAccess {
    // Ids handed out when a spawned entity's own id is already taken in this world.
    private static final AtomicInteger NEXT_ENTITY_ID = new AtomicInteger(1_000_000);

    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    private final Map<Integer, Entity> entitiesById = new HashMap<>();
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public EnumDifficulty difficulty = EnumDifficulty.NORMAL;
    public long totalWorldTime;

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    // Ticks every living entity, drops the dead ones, then advances the world time; Forge's world
    // tick events come before and after.
    public void tick() {
        Side side = this.field_72995_K ? Side.CLIENT : Side.SERVER;
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(side, TickEvent.Phase.START, this));
        for (Entity entity : new ArrayList<>(this.field_72996_f)) {
            if (!entity.field_70128_L) entity.tickInWorld();
        }
        this.field_72996_f.removeIf(entity -> {
            if (!entity.field_70128_L) return false;
            this.entitiesById.remove(entity.func_145782_y(), entity);
            this.field_73010_i.remove(entity);
            return true;
        });
        this.totalWorldTime++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(side, TickEvent.Phase.END, this));
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        return this.blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P());
    }

    /**
     * Always true, with no neighbour or light updates; Minecraft returns false above or below the
     * build height.
     */
    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        if (state.func_177230_c() == Blocks.field_150350_a) this.blocks.remove(pos);
        else this.blocks.put(pos, state);
        return true;
    }

    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        return this.tileEntities.get(pos);
    }

    public void func_175690_a(BlockPos pos, TileEntity tileEntity) {
        tileEntity.func_145834_a(this);
        tileEntity.func_174878_a(pos);
        this.tileEntities.put(pos, tileEntity);
    }

    /**
     * Only height is checked, so every column counts as loaded, unlike Minecraft, which also needs
     * the chunk loaded.
     */
    public boolean func_175667_e(BlockPos pos) {
        return pos.func_177956_o() >= 0 && pos.func_177956_o() < this.func_72800_K();
    }

    public int func_72800_K() {
        return 256;
    }

    /**
     * Block events are dropped; Minecraft queues them for the block to receive.
     */
    public void func_175641_c(BlockPos pos, Block block, int eventId, int eventParam) {
    }

    private Iterable<BlockPos> blocksIn(AxisAlignedBB box) {
        return BlockPos.func_177980_a(
            new BlockPos(box.field_72340_a, box.field_72338_b, box.field_72339_c),
            new BlockPos(Math.ceil(box.field_72336_d) - 1, Math.ceil(box.field_72337_e) - 1, Math.ceil(box.field_72334_f) - 1));
    }

    // Solid blocks are full cubes; nothing else collides.
    public List<AxisAlignedBB> func_184144_a(Entity entity, AxisAlignedBB box) {
        // Unlike Minecraft, other entities' collision boxes and the world border add no boxes
        // here.
        List<AxisAlignedBB> boxes = new ArrayList<>();
        for (BlockPos pos : this.blocksIn(box)) {
            AxisAlignedBB blockBox = new AxisAlignedBB(pos);
            if (this.func_180495_p(pos).func_185896_q() && blockBox.func_72326_a(box)) boxes.add(blockBox);
        }
        return boxes;
    }

    public boolean func_72953_d(AxisAlignedBB box) {
        for (BlockPos pos : this.blocksIn(box)) {
            if (this.func_180495_p(pos).func_185904_a().func_76224_d()) return true;
        }
        return false;
    }

    public RayTraceResult func_72933_a(Vec3d from, Vec3d to) {
        return this.func_147447_a(from, to, false, false, false);
    }

    // Nearest block entered by the segment among solid blocks, liquids when stopOnLiquid, and other
    // non-air blocks (as full cubes) unless ignoreBlockWithoutBoundingBox. Null when nothing is hit.
    public RayTraceResult func_147447_a(Vec3d from, Vec3d to, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        AxisAlignedBB span = new AxisAlignedBB(from.field_72450_a, from.field_72448_b, from.field_72449_c, to.field_72450_a, to.field_72448_b, to.field_72449_c).func_186662_g(1);
        RayTraceResult nearest = null;
        for (Map.Entry<BlockPos, IBlockState> entry : this.blocks.entrySet()) {
            AxisAlignedBB blockBox = new AxisAlignedBB(entry.getKey());
            IBlockState state = entry.getValue();
            boolean liquid = state.func_185904_a().func_76224_d();
            if (!blockBox.func_72326_a(span) || !(state.func_185896_q() || (liquid ? stopOnLiquid : !ignoreBlockWithoutBoundingBox))) continue;
            RayTraceResult hit = blockBox.func_72327_a(from, to);
            // A face the ray leaves through only counts when the ray starts inside the block.
            if (hit != null && !blockBox.func_72318_a(from) && new Vec3d(hit.field_178784_b.func_176730_m()).func_72430_b(to.func_178788_d(from)) >= 0) continue;
            if (hit != null && (nearest == null || from.func_72436_e(hit.field_72307_f) < from.func_72436_e(nearest.field_72307_f))) {
                nearest = new RayTraceResult(hit.field_72307_f, hit.field_178784_b, entry.getKey());
            }
        }
        return nearest;
    }

    /**
     * Forge's EntityJoinWorldEvent is not posted here, so no handler can refuse or see the spawn.
     */
    public boolean func_72838_d(Entity entity) {
        if (entity.field_70128_L || this.entitiesById.get(entity.func_145782_y()) == entity) return false;
        while (this.entitiesById.containsKey(entity.func_145782_y())) entity.func_145769_d(NEXT_ENTITY_ID.getAndIncrement());
        this.entitiesById.put(entity.func_145782_y(), entity);
        this.field_72996_f.add(entity);
        if (entity instanceof EntityPlayer player) this.field_73010_i.add(player);
        return true;
    }

    public Entity func_73045_a(int id) {
        return this.entitiesById.get(id);
    }

    public <T extends Entity> List<T> func_175644_a(Class<? extends T> entityType, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : this.field_72996_f) {
            if (entityType.isInstance(entity) && filter.test(entityType.cast(entity))) found.add(entityType.cast(entity));
        }
        return found;
    }

    public <T extends Entity> List<T> func_175647_a(Class<? extends T> entityType, AxisAlignedBB box, Predicate<? super T> filter) {
        return this.func_175644_a(entityType, entity -> entity.func_174813_aQ().func_72326_a(box) && (filter == null || filter.test(entity)));
    }

    // Spectating players are left out, as the host does.
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> entityType, AxisAlignedBB box) {
        return this.func_175647_a(entityType, box, entity -> !(entity instanceof EntityPlayer player && player.func_175149_v()));
    }

    public List<Entity> func_72839_b(Entity excluded, AxisAlignedBB box) {
        return this.func_175647_a(Entity.class, box, entity -> entity != excluded);
    }

    // True when no live entity that blocks spawning is in the box.
    public boolean func_72855_b(AxisAlignedBB box) {
        return this.func_175647_a(Entity.class, box, entity -> !entity.field_70128_L && entity.field_70156_m).isEmpty();
    }

    public EntityPlayer func_72924_a(String name) {
        for (EntityPlayer player : this.field_73010_i) {
            if (name.equals(player.func_70005_c_())) return player;
        }
        return null;
    }

    public EntityPlayer func_152378_a(UUID uuid) {
        for (EntityPlayer player : this.field_73010_i) {
            if (uuid.equals(player.func_110124_au())) return player;
        }
        return null;
    }

    public EnumDifficulty func_175659_aa() {
        return this.difficulty;
    }

    public long func_82737_E() {
        return this.totalWorldTime;
    }

    public MinecraftServer func_73046_m() {
        return null;
    }

    public void func_72960_a(Entity entity, byte state) {
    }

    /**
     * Sounds are dropped here; Minecraft hands them to the world's listeners.
     */
    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }

    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }

    // Damages entities only; no block is broken.
    public Explosion func_72876_a(Entity exploder, double x, double y, double z, float strength, boolean damagesTerrain) {
        // Forge's explosion start event is not posted, and Minecraft runs the damage pass on
        // clients too.
        Explosion explosion = new Explosion(this, exploder, x, y, z, strength);
        if (!this.field_72995_K) explosion.func_77278_a();
        return explosion;
    }
}
