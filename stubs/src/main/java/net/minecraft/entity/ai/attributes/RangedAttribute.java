// Stand-in for Minecraft 1.12.2's RangedAttribute: only what this mod calls.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute {
    private final String name;
    private final double defaultValue, minimumValue, maximumValue;

    /**
     * Unlike the game, the bounds and the default go unchecked here.
     */
    public RangedAttribute(IAttribute parent, String name, double defaultValue, double minimumValue, double maximumValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.minimumValue = minimumValue;
        this.maximumValue = maximumValue;
    }

    public String getName() { return this.name; }

    public double getDefaultValue() { return this.defaultValue; }

    public double clampValue(double value) { return Math.clamp(value, this.minimumValue, this.maximumValue); }
}
