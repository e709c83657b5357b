// Stand-in for Minecraft 1.12.2's ModelBox: a cuboid's corners, grown by delta.
package net.minecraft.client.model;

public class ModelBox {
    public final float posX1, posY1, posZ1, posX2, posY2, posZ2;

    public ModelBox(ModelRenderer renderer, float x, float y, float z, int dx, int dy, int dz, float delta) {
        posX1 = x - delta;
        posY1 = y - delta;
        posZ1 = z - delta;
        posX2 = x + dx + delta;
        posY2 = y + dy + delta;
        posZ2 = z + dz + delta;
    }
}
