// Stand-in for Minecraft 1.12.2's DataParameter: only what this mod calls.
package net.minecraft.network.datasync;

public class DataParameter<T> {
    private final int id;

    public DataParameter(int id, DataSerializer<T> serializer) {
        this.id = id;
    }

    public int getId() { return this.id; }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof DataParameter<?> parameter && parameter.id == this.id;
    }

    @Override
    public int hashCode() { return this.id; }
}
