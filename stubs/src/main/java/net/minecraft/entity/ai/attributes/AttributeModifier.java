// Stand-in for Minecraft 1.12.2's AttributeModifier: an id and an amount added to the attribute (operation 0, all that held items give here).
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final double amount;

    public AttributeModifier(UUID id, String name, double amount, int operation) {
        this.id = id;
        this.amount = amount;
    }

    public UUID func_111167_a() { return this.id; }

    public double func_111164_d() { return this.amount; }
}
