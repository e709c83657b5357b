// Stand-in for Minecraft 1.12.2's PathFinder: holds the node processor a search uses.
package net.minecraft.pathfinding;

public class PathFinder {
    private final NodeProcessor nodeProcessor;

    public PathFinder(NodeProcessor nodeProcessor) {
        this.nodeProcessor = nodeProcessor;
    }
}
