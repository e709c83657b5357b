// Stand-in for Forge 1.12.2's EventPriority: handlers run in declaration order.
package net.minecraftforge.fml.common.eventhandler;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
