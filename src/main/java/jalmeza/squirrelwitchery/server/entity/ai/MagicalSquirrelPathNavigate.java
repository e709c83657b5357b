/*
 * Ground navigation for the squirrel that avoids spell hazards, which are the areas from
 * MagicalSquirrelSpellHazards plus effectSap and effectShock blocks. Its node processor drops
 * neighbor steps that cross a hazard and marks unsafe nodes BLOCKED. isSafeAt caches the hazard
 * list per tick for a region around the queried point. Each tick func_75501_e checks whether the
 * squirrel itself stands in a hazard. If it does, the squirrel is escaping: filtering relaxes,
 * unsafe nodes become DANGER_OTHER, and rings around it are searched for a reachable safe spot.
 * Otherwise the current route is replaced when its remainder crosses a hazard.
 */
package jalmeza.squirrelwitchery.server.entity.ai;

import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLiving;
import net.minecraft.pathfinding.Path;
import net.minecraft.pathfinding.PathFinder;
import net.minecraft.pathfinding.PathNavigateGround;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.pathfinding.PathPoint;
import net.minecraft.pathfinding.WalkNodeProcessor;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import thaumcraft.api.blocks.BlocksTC;

public class MagicalSquirrelPathNavigate extends PathNavigateGround {
    @NotNull
    private List<AxisAlignedBB> spellAreas = List.of();
    @Nullable
    private AxisAlignedBB scannedBounds;
    /**
     * Starts at -1 so the first query scans; func_75501_e resets it to force a fresh scan every
     * tick.
     */
    private long hazardTick = -1;
    /**
     * True while the squirrel's own position is unsafe; it switches off the hazard filtering so a
     * way out can be found.
     */
    private boolean escaping;
    @Nullable
    private Path escapePath;
    /**
     * World time before which no new escape search may run; searches are spaced 10 ticks apart.
     */
    private long nextEscapeAttempt;

    public MagicalSquirrelPathNavigate(@NotNull MagicalSquirrelEntity entity, @NotNull World world) {
        super(entity, world);
    }

    @Override
    @NotNull
    protected PathFinder func_179679_a() {
        this.field_179695_a = new WalkNodeProcessor() {
            @Override
            @NotNull
            protected PathNodeType func_189553_b(@NotNull IBlockAccess world, int x, int y, int z) {
                final PathNodeType type = super.func_189553_b(world, x, y, z);
                if (type != PathNodeType.DOOR_WOOD_CLOSED && type != PathNodeType.DOOR_IRON_CLOSED) return type;

                // Treat doors that are actually open as passable
                final BlockPos pos = new BlockPos(x, y, z);
                final IBlockState state = world.func_180495_p(pos);
                return state.func_177230_c() instanceof BlockDoor
                    && state.func_185899_b(world, pos).func_177229_b(BlockDoor.field_176519_b)
                    ? PathNodeType.DOOR_OPEN
                    : type;
            }

            @Override
            public int func_186320_a(@NotNull PathPoint[] pathOptions, @NotNull PathPoint currentPoint, @NotNull PathPoint targetPoint, float maxDistance) {
                final int pathOptionCount = super.func_186320_a(pathOptions, currentPoint, targetPoint, maxDistance);
                // No filtering while escaping: segments are sampled from their start point, so any
                // step leaving a hazard would fail.
                if (MagicalSquirrelPathNavigate.this.escaping) return pathOptionCount;

                // Keep only options whose step from the current point avoids spell hazards
                int safeOptionCount = 0;
                Vec3d from = new Vec3d(currentPoint.field_75839_a + 0.5, currentPoint.field_75837_b, currentPoint.field_75838_c + 0.5);
                for (int index = 0; index < pathOptionCount; index++) {
                    PathPoint point = pathOptions[index];
                    if (MagicalSquirrelPathNavigate.this.isSafeSegment(from, new Vec3d(point.field_75839_a + 0.5, point.field_75837_b, point.field_75838_c + 0.5))) {
                        // Compacts the safe options to the front of the array in place; the
                        // returned count tells the caller how many entries are valid.
                        pathOptions[safeOptionCount++] = point;
                    }
                }
                return safeOptionCount;
            }

            @Override
            @NotNull
            public PathNodeType func_186319_a(@NotNull IBlockAccess world, int x, int y, int z, @NotNull EntityLiving entity, int xSize, int ySize, int zSize, boolean canBreakDoors, boolean canEnterDoors) {
                final PathNodeType type = super.func_186319_a(world, x, y, z, entity, xSize, ySize, zSize, canBreakDoors, canEnterDoors);
                // A node the entity would enter (func_184643_a not negative) that is unsafe
                // becomes BLOCKED, or DANGER_OTHER while escaping; types the entity already
                // refuses are left unchanged.
                return entity.func_184643_a(type) >= 0 && !MagicalSquirrelPathNavigate.this.isSafeAt(x + 0.5, y, z + 0.5)
                    ? MagicalSquirrelPathNavigate.this.escaping ? PathNodeType.DANGER_OTHER : PathNodeType.BLOCKED
                    : type;
            }
        };
        this.field_179695_a.func_186317_a(true);
        return new PathFinder(this.field_179695_a);
    }

    /**
     * True when the entity's body box, with feet centered at x, y, z and widened by 0.25 on each
     * side, touches no cached spell area and no effectSap or effectShock block.
     */
    public boolean isSafeAt(double x, double y, double z) {
        // Rescan hazards once per tick, or when the point leaves the scanned region
        if (this.hazardTick != this.field_75513_b.func_82737_E()
             || this.scannedBounds == null
             || !this.scannedBounds.func_72318_a(new Vec3d(x, y, z))) {
            this.hazardTick = this.field_75513_b.func_82737_E();
            // Caches hazards for a cube reaching func_111269_d() plus 12 from the point, so nearby
            // queries in the same tick reuse the list. For example, a value of 16 grows the cube
            // 28 blocks each way.
            this.scannedBounds = new AxisAlignedBB(x, y, z, x, y, z).func_186662_g(this.func_111269_d() + 12.0);
            this.spellAreas = MagicalSquirrelSpellHazards.getDangerousAreas(this.field_75513_b, this.scannedBounds);
        }
        // For example, a width of 0.6 gives 0.55, so the box is 1.1 blocks across.
        final double halfWidth = this.field_75515_a.field_70130_N / 2 + 0.25;
        final AxisAlignedBB body = new AxisAlignedBB(
            x - halfWidth,
            y,
            z - halfWidth,
            x + halfWidth,
            y + this.field_75515_a.field_70131_O,
            z + halfWidth
        );

        for (final AxisAlignedBB area : this.spellAreas) {
            if (area.func_72326_a(body)) return false;
        }

        for (final BlockPos pos : BlockPos.func_177980_a(
            new BlockPos(body.field_72340_a, body.field_72338_b, body.field_72339_c),
            new BlockPos(body.field_72336_d, body.field_72337_e, body.field_72334_f)
        )) {
            final Block block = this.field_75513_b.func_180495_p(pos).func_177230_c();
            if (block == BlocksTC.effectSap || block == BlocksTC.effectShock) return false;
        }
        return true;
    }

    private boolean isSafeSegment(@NotNull Vec3d from, @NotNull Vec3d to) {
        // Sample the segment about every quarter block
        final int samples = Math.max(1, (int) Math.ceil(from.func_72438_d(to) * 4));
        // A zero-length segment still checks its point (samples is 1). A 2.3-block segment gives
        // ceil(9.2) = 10 steps, so 11 points are checked, both ends included.
        for (int index = 0; index <= samples; index++) {
            final double progress = (double) index / samples;
            if (!this.isSafeAt(
                from.field_72450_a + (to.field_72450_a - from.field_72450_a) * progress,
                from.field_72448_b + (to.field_72448_b - from.field_72448_b) * progress,
                from.field_72449_c + (to.field_72449_c - from.field_72449_c) * progress
            )) return false;
        }
        return true;
    }

    @Override
    protected boolean func_75493_a(@NotNull Vec3d from, @NotNull Vec3d to, int sizeX, int sizeY, int sizeZ) {
        // Refuses straight shortcuts through a hazard, so smoothing cannot cut across an area the
        // node filter avoided; while escaping only the base check applies.
        if (!this.escaping && !this.isSafeSegment(from, to)) return false;
        return super.func_75493_a(from, to, sizeX, sizeY, sizeZ);
    }

    @Override
    public void func_75501_e() {
        this.hazardTick = -1;
        final boolean wasEscaping = this.escaping;
        this.escaping = !this.isSafeAt(this.field_75515_a.field_70165_t, this.field_75515_a.field_70163_u, this.field_75515_a.field_70161_v);

        if (this.escaping) {
            // A kept escape path whose end has since become unsafe is dropped, so a new search
            // runs.
            if (this.escapePath != null
                && this.escapePath.func_75870_c() instanceof PathPoint end
                && !this.isSafeAt(end.field_75839_a + 0.5, end.field_75837_b, end.field_75838_c + 0.5)
            ) this.escapePath = null;
            // Stops the squirrel in place by clearing the path and setting its move target to its
            // own position at speed 0.
            this.func_75499_g();
            this.field_75515_a.func_70605_aq().func_75642_a(this.field_75515_a.field_70165_t, this.field_75515_a.field_70163_u, this.field_75515_a.field_70161_v, 0);

            if (this.escapePath == null || this.escapePath.func_75879_b()) {
                if (this.field_75513_b.func_82737_E() < this.nextEscapeAttempt) {
                    super.func_75501_e();
                    return;
                }
                this.nextEscapeAttempt = this.field_75513_b.func_82737_E() + 10;

                // Search outward in rings for a reachable safe spot
                for (int radius = 2; radius <= 16; radius += 2) {
                    for (int direction = 0; direction < 8; direction++) {
                        final double angle = direction * Math.PI / 4;
                        final double x = this.field_75515_a.field_70165_t + Math.cos(angle) * radius;
                        final double z = this.field_75515_a.field_70161_v + Math.sin(angle) * radius;

                        for (final int yOffset : new int[]{ 0, 1, -1 }) {
                            final double y = Math.floor(this.field_75515_a.field_70163_u) + yOffset;
                            if (this.isSafeAt(x, y, z)) {
                                // A candidate is kept only if a path exists, that path's actual
                                // end point is safe, and func_75484_a accepts it at 1.2; the first
                                // such path wins.
                                final Path escapePath = this.func_75488_a(x, y, z);
                                if (escapePath == null || escapePath.func_75870_c() == null) continue;
                                final PathPoint end = escapePath.func_75870_c();
                                if (!this.isSafeAt(end.field_75839_a + 0.5, end.field_75837_b, end.field_75838_c + 0.5)
                                    || !this.func_75484_a(escapePath, 1.2)
                                ) continue;
                                this.escapePath = escapePath;
                                super.func_75501_e();
                                return;
                            }
                        }
                    }
                }
            } else {
                // Re-applies the stored escape path, because the clearing above removed it from
                // the navigator.
                this.func_75484_a(this.escapePath, 1.2);
            }
        } else {
            this.escapePath = null;
            final Path path = this.field_75514_c;
            if (path != null && !path.func_75879_b()) {
                Vec3d previous = this.field_75515_a.func_174791_d();
                
                // Repath to the same destination if the remaining route crosses a hazard
                for (int index = path.func_75873_e(); index < path.func_75874_d(); index++) {
                    Vec3d point = path.func_75881_a(this.field_75515_a, index);
                    if (!wasEscaping && this.isSafeSegment(previous, point)) {
                        previous = point;
                        continue;
                    }

                    final PathPoint end = path.func_75870_c();
                    this.func_75499_g();
                    this.field_75515_a.func_70605_aq().func_75642_a(this.field_75515_a.field_70165_t, this.field_75515_a.field_70163_u, this.field_75515_a.field_70161_v, 0);
                    // Repaths to the old end at the stored field_75511_d speed; with no end point
                    // the squirrel stays stopped.
                    if (end != null) this.func_75492_a(end.field_75839_a + 0.5, end.field_75837_b, end.field_75838_c + 0.5, this.field_75511_d);
                    break;
                }
            }
        }
        super.func_75501_e();
    }
}
