// Stand-in for RiftLib's GeoBone: a small working replacement of what this mod calls.
package jalmeza.riftlib.geo;

/**
 * A named bone of a geo model with its current rotation in radians.
 */
public class GeoBone {
    public final String name;
    public float rotationX;
    public float rotationY;
    public float rotationZ;

    public GeoBone(String name) {
        this.name = name;
    }
}
