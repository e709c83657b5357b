// Stand-in for Minecraft 1.12.2's MultiPartEntityPart: only what this mod calls.
package net.minecraft.entity;

public class MultiPartEntityPart extends Entity {
    public final IEntityMultiPart field_70259_a;

    public MultiPartEntityPart(IEntityMultiPart parent, String partName, float width, float height) {
        super(parent.getWorld());
        this.func_70105_a(width, height);
        this.field_70259_a = parent;
    }
}
