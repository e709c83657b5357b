// Stand-in for Minecraft 1.12.2's Packet: a marker for packets handled by T.
package net.minecraft.network;

public interface Packet<T> {
}
