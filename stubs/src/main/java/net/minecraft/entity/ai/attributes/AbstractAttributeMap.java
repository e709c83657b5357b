// Stand-in for Minecraft 1.12.2's AbstractAttributeMap: only what this mod calls.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AbstractAttributeMap {
    private final Map<String, IAttributeInstance> instances = new HashMap<>();

    public IAttributeInstance func_111151_a(IAttribute attribute) {
        return this.instances.get(attribute.getName());
    }

    public IAttributeInstance func_111150_b(IAttribute attribute) {
        if (this.instances.containsKey(attribute.getName())) throw new IllegalArgumentException("Attribute is already registered!");
        IAttributeInstance instance = new Instance(attribute);
        this.instances.put(attribute.getName(), instance);
        return instance;
    }

    // Value is the clamped base value; modifiers are not modelled.
    private static final class Instance implements IAttributeInstance {
        private final IAttribute attribute;
        private double baseValue;

        Instance(IAttribute attribute) {
            this.attribute = attribute;
            this.baseValue = attribute.getDefaultValue();
        }

        public double func_111125_b() { return this.baseValue; }

        public void func_111128_a(double baseValue) { this.baseValue = baseValue; }

        public double func_111126_e() { return this.attribute.clampValue(this.baseValue); }
    }
}
