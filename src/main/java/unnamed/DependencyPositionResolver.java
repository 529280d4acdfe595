/*
 * Walks the dependency graph of ConstraintLayout widget runs to clear terminal-widget flags and to
 * find the extreme positions reachable from a node. updateTerminalWidgets recurses from a run into
 * the start nodes of other runs that depend on it. getFinalLocation and getFinalDimension follow
 * dependencies, adding margins, and keep the minimum or maximum position reached. The static
 * counter counts instances constructed in the process.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.analyzer.ChainRun;
import androidx.constraintlayout.core.widgets.analyzer.Dependency;
import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

import java.util.ArrayList;
import java.util.List;

public class DependencyPositionResolver {
    public WidgetRun run = null;
    public ArrayList runs = new ArrayList<>();
    public static int instanceCount = 0;

    public DependencyPositionResolver(WidgetRun run, int direction) {
        instanceCount++;
        this.run = run;
    }

    /**
     * Returns at once when the run is not marked terminal for this orientation, which also ends
     * recursion at runs already cleared. For each dependent start node of another run: a plain run
     * loses its flag, a chain recurses into its member runs, and a barrier run keeps its flag. The
     * dependent run is visited after that. Every path returns false.
     */
    public final boolean updateTerminalWidgets(WidgetRun run, int orientation) {
        if (!run.widget.isTerminalWidget[orientation]) {
            return false;
        }
        for (Dependency dependency : (List<Dependency>) run.start.dependencies) {
            if (dependency instanceof DependencyNode) {
                DependencyNode node = (DependencyNode) dependency;
                WidgetRun nodeRun = node.run;
                // Skips dependencies that point back into the same run and nodes that are not
                // their run's start node.
                if (nodeRun == run || node != nodeRun.start) {
                    continue;
                }
                if (run instanceof ChainRun) {
                    for (WidgetRun chainedRun : (ArrayList<WidgetRun>) ((ChainRun) run).widgets) {
                        updateTerminalWidgets(chainedRun, orientation);
                    }
                } else if (!(run instanceof BarrierWidgetRun)) {
                    run.widget.isTerminalWidget[orientation] = false;
                }
                updateTerminalWidgets(node.run, orientation);
            }
        }
        // Same pass, over the dependents of the run's end node.
        for (Dependency dependency : (List<Dependency>) run.end.dependencies) {
            if (dependency instanceof DependencyNode) {
                DependencyNode node = (DependencyNode) dependency;
                WidgetRun nodeRun = node.run;
                if (nodeRun == run || node != nodeRun.start) {
                    continue;
                }
                if (run instanceof ChainRun) {
                    for (WidgetRun chainedRun : (ArrayList<WidgetRun>) ((ChainRun) run).widgets) {
                        updateTerminalWidgets(chainedRun, orientation);
                    }
                } else if (!(run instanceof BarrierWidgetRun)) {
                    run.widget.isTerminalWidget[orientation] = false;
                }
                updateTerminalWidgets(node.run, orientation);
            }
        }
        return false;
    }

    /**
     * Each dependent start node of another run is reached at position plus its margin, and the
     * minimum is kept. From an end node the method also steps back by the run's wrap dimension to
     * its start. Example: position 100, wrap 40, start margin 8 gives startPosition 60, so the
     * result is at most 52. Barrier runs return position unchanged.
     */
    public final long getFinalLocation(DependencyNode node, long position) {
        WidgetRun nodeRun = node.run;
        if (nodeRun instanceof BarrierWidgetRun) {
            return position;
        }
        int size = node.dependencies.size();
        long result = position;
        for (int i = 0; i < size; i++) {
            Dependency dependency = (Dependency) node.dependencies.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode next = (DependencyNode) dependency;
                if (next.run != nodeRun) {
                    result = Math.min(result, getFinalLocation(next, next.margin + position));
                }
            }
        }
        if (node == nodeRun.end) {
            long wrapDimension = nodeRun.getWrapDimension();
            DependencyNode start = nodeRun.start;
            long startPosition = position - wrapDimension;
            result = Math.min(Math.min(result, getFinalLocation(start, startPosition)), startPosition - nodeRun.start.margin);
        }
        return result;
    }

    /**
     * Mirror of getFinalLocation that keeps maxima; from a start node it steps forward by the wrap
     * dimension to the end. Example: position 0, wrap 40, end margin 8 gives endPosition 40, so
     * the result is at least 32.
     */
    public final long getFinalDimension(DependencyNode node, long position) {
        WidgetRun nodeRun = node.run;
        if (nodeRun instanceof BarrierWidgetRun) {
            return position;
        }
        int size = node.dependencies.size();
        long result = position;
        for (int i = 0; i < size; i++) {
            Dependency dependency = (Dependency) node.dependencies.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode next = (DependencyNode) dependency;
                if (next.run != nodeRun) {
                    result = Math.max(result, getFinalDimension(next, next.margin + position));
                }
            }
        }
        if (node == nodeRun.start) {
            long wrapDimension = nodeRun.getWrapDimension();
            DependencyNode end = nodeRun.end;
            long endPosition = position + wrapDimension;
            result = Math.max(Math.max(result, getFinalDimension(end, endPosition)), endPosition - nodeRun.end.margin);
        }
        return result;
    }
}
