// Stand-in for Minecraft 1.12.2's AbstractAttributeMap: only what this mod calls.
package net.minecraft.entity.ai.attributes;

import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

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

    /** Applies each modifier to the attribute it is keyed by, when this map has it. */
    public void func_111147_b(Multimap<String, AttributeModifier> modifiers) {
        modifiers.forEach((name, modifier) -> {
            IAttributeInstance instance = this.instances.get(name);
            if (instance != null) {
                instance.func_111124_b(modifier);
                instance.func_111121_a(modifier);
            }
        });
    }

    public void func_111148_a(Multimap<String, AttributeModifier> modifiers) {
        modifiers.forEach((name, modifier) -> {
            IAttributeInstance instance = this.instances.get(name);
            if (instance != null) instance.func_111124_b(modifier);
        });
    }

    // The base value with the modifiers by operation (0 adds, 1 adds times that sum, 2 multiplies), clamped.
    private static final class Instance implements IAttributeInstance {
        private final IAttribute attribute;
        private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
        private double baseValue;

        Instance(IAttribute attribute) {
            this.attribute = attribute;
            this.baseValue = attribute.getDefaultValue();
        }

        public double func_111125_b() { return this.baseValue; }

        public void func_111128_a(double baseValue) { this.baseValue = baseValue; }

        public double func_111126_e() {
            double sum = this.baseValue;
            for (AttributeModifier modifier : this.modifiers.values()) if (modifier.func_111169_c() == 0) sum += modifier.func_111164_d();
            double value = sum;
            for (AttributeModifier modifier : this.modifiers.values()) if (modifier.func_111169_c() == 1) value += sum * modifier.func_111164_d();
            for (AttributeModifier modifier : this.modifiers.values()) if (modifier.func_111169_c() == 2) value *= 1.0D + modifier.func_111164_d();
            return this.attribute.clampValue(value);
        }

        public void func_111121_a(AttributeModifier modifier) { this.modifiers.put(modifier.func_111167_a(), modifier); }

        public void func_111124_b(AttributeModifier modifier) { this.modifiers.remove(modifier.func_111167_a()); }
    }
}
