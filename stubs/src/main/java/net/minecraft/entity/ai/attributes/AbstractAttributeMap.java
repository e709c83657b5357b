// Stand-in for Minecraft 1.12.2's AbstractAttributeMap: only what this mod calls.
package net.minecraft.entity.ai.attributes;

import com.google.common.collect.Multimap;

import java.util.HashMap;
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
            if (instance != null) instance.func_111121_a(modifier);
        });
    }

    public void func_111148_a(Multimap<String, AttributeModifier> modifiers) {
        modifiers.forEach((name, modifier) -> {
            IAttributeInstance instance = this.instances.get(name);
            if (instance != null) instance.func_111124_b(modifier);
        });
    }

    // The base value plus the modifiers, clamped.
    private static final class Instance implements IAttributeInstance {
        private final IAttribute attribute;
        private final Map<UUID, AttributeModifier> modifiers = new HashMap<>();
        private double baseValue;

        Instance(IAttribute attribute) {
            this.attribute = attribute;
            this.baseValue = attribute.getDefaultValue();
        }

        public double func_111125_b() { return this.baseValue; }

        public void func_111128_a(double baseValue) { this.baseValue = baseValue; }

        public double func_111126_e() {
            // Each modifier's amount is added whatever its operation, whereas the game multiplies
            // for operations 1 and 2.
            return this.attribute.clampValue(this.baseValue + this.modifiers.values().stream().mapToDouble(AttributeModifier::func_111164_d).sum());
        }

        /**
         * A modifier whose id is already present replaces it here, whereas the game throws
         * IllegalArgumentException.
         */
        public void func_111121_a(AttributeModifier modifier) { this.modifiers.put(modifier.func_111167_a(), modifier); }

        public void func_111124_b(AttributeModifier modifier) { this.modifiers.remove(modifier.func_111167_a()); }
    }
}
