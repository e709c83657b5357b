// Stand-in for Minecraft 1.12.2's IAttribute: only what this mod calls.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
    String getName();

    double getDefaultValue();

    double clampValue(double value);
}
