// Stand-in for Minecraft 1.12.2's Material: solid and liquid flags only.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false, false); // AIR
    public static final Material field_151577_b = new Material(true, false); // GRASS
    public static final Material field_151578_c = new Material(true, false); // GROUND
    public static final Material field_151575_d = new Material(true, false); // WOOD
    public static final Material field_151576_e = new Material(true, false); // ROCK
    public static final Material field_151573_f = new Material(true, false); // IRON

    private final boolean solid;
    private final boolean liquid;

    /**
     * Takes the flags directly; Minecraft's constructor takes a map colour, and liquid and
     * non-solid materials are subclasses.
     */
    public Material(boolean solid, boolean liquid) {
        this.solid = solid;
        this.liquid = liquid;
    }

    public boolean func_76220_a() {
        return this.solid;
    }

    public boolean func_76224_d() {
        return this.liquid;
    }
}
