// Stand-in for Minecraft 1.12.2's PathFinder: an A* search over its node processor.
package net.minecraft.pathfinding;

import java.util.*;

import net.minecraft.util.math.BlockPos;

public class PathFinder {
    private final NodeProcessor nodeProcessor;

    public PathFinder(NodeProcessor nodeProcessor) { this.nodeProcessor = nodeProcessor; }

    // A* ending at the target or the point nearest to it; null if that is the start.
    public Path findPath(BlockPos from, BlockPos to, float maxDistance) {
        PathPoint start = new PathPoint(from.func_177958_n(), from.func_177956_o(), from.func_177952_p()), best = start;
        PathPoint target = new PathPoint(to.func_177958_n(), to.func_177956_o(), to.func_177952_p());
        Map<PathPoint, Float> costs = new HashMap<>(Map.of(start, 0F));
        Map<PathPoint, PathPoint> previous = new HashMap<>();
        Set<PathPoint> closed = new HashSet<>();
        PriorityQueue<PathPoint> open = new PriorityQueue<>(Comparator.comparingDouble(p -> p.costMalus));
        open.add(start);
        PathPoint[] options = new PathPoint[4];
        // Stops after 1000 expansions, where Minecraft 1.12.2's PathFinder gives up after 200.
        for (int step = 0; step < 1000 && !open.isEmpty() && !best.equals(target); step++) {
            PathPoint current = open.poll();
            if (!closed.add(current)) continue;
            if (current.distanceTo(target) < best.distanceTo(target)) best = current;
            for (int i = nodeProcessor.func_186320_a(options, current, target, maxDistance) - 1; i >= 0; i--) {
                PathPoint next = options[i];
                float cost = costs.get(current) + current.distanceTo(next) + next.costMalus;
                if (cost < costs.getOrDefault(next, Float.MAX_VALUE)) {
                    costs.put(next, cost);
                    previous.put(next, current);
                    next.costMalus = cost + next.distanceTo(target);
                    open.add(next);
                }
            }
        }
        LinkedList<PathPoint> points = new LinkedList<>();
        for (PathPoint p = best; p != null; p = previous.get(p)) points.addFirst(p);
        return best == start ? null : new Path(points.toArray(new PathPoint[0]));
    }
}
