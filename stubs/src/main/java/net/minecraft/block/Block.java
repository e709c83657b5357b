// Stand-in for Minecraft 1.12.2's Block: a material, a default state, and plain value states.
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class Block {
    private final Material material;
    private IBlockState defaultState = new State(this, Map.of());

    public Block(Material material) {
        this.material = material;
    }

    public final IBlockState func_176223_P() {
        return this.defaultState;
    }

    protected final void func_180632_j(IBlockState state) {
        this.defaultState = state;
    }

    // getActualState: the stored state plus what the block reads from its neighbours.
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state;
    }

    // isFullCube: a solid material only blocks movement when the block fills its cube.
    public boolean func_149686_d(IBlockState state) {
        return true;
    }

    private record State(Block block, Map<IProperty<?>, Comparable<?>> values) implements IBlockState {
        @Override
        public Block func_177230_c() {
            return this.block;
        }

        @Override
        public Material func_185904_a() {
            return this.block.material;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            if (!this.values.containsKey(property)) throw new IllegalArgumentException("No property " + property.func_177701_a());
            return (T) this.values.get(property);
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            Map<IProperty<?>, Comparable<?>> changed = new HashMap<>(this.values);
            changed.put(property, value);
            // Accepts any property and builds a new state; Minecraft throws for a property the
            // block lacks and returns shared cached states, so == comparison works there but not
            // here.
            return new State(this.block, Map.copyOf(changed));
        }

        @Override
        public IBlockState func_185899_b(IBlockAccess world, BlockPos pos) {
            return this.block.func_176221_a(this, world, pos);
        }

        @Override
        public boolean func_185896_q() {
            return this.block.material.func_76220_a() && this.block.func_149686_d(this);
        }

        @Override
        public boolean isSideSolid(IBlockAccess world, BlockPos pos, EnumFacing side) {
            // Side and position are ignored; Forge's answer depends on the side.
            return this.func_185896_q();
        }
    }
}
