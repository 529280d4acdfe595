/*
 * Places a constraint-layout barrier in the solver's dependency graph through one node, start.
 * apply links start to the matching edge node of each referenced widget, skipping gone widgets
 * unless the barrier allows them, and makes start depend on both ends of the barrier's own run.
 * Once the edges have values, update resolves start from the smallest or largest edge value plus
 * the margin. applyToWidget then copies that value onto the barrier as X or Y. clear drops the run
 * group and resets start, so apply must run again before the next solve.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.Barrier;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.Dependency;
import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

import java.util.Iterator;

public class BarrierWidgetRun extends WidgetRun {
    public BarrierWidgetRun(ConstraintWidget widget) {
        super(widget);
    }

    @Override
    public void clear() {
        this.runGroup = null;
        this.start.clear();
    }

    @Override
    public void apply() {
        if (this.widget instanceof Barrier) {
            this.start.delegateToWidgetRun = true;
            Barrier barrier = (Barrier)this.widget;
            int type = barrier.getBarrierType();
            boolean allowsGoneWidget = barrier.getAllowsGoneWidget();
            DependencyNode node;
            int i;
            ConstraintWidget widget;
            // The barrier type picks the edge: 0 links left edges, 1 right edges, 2 top edges and
            // 3 bottom edges. Any other value leaves start without targets.
            switch(type) {
                case 0:
                    this.start.type = DependencyNode.Type.LEFT;
                    i = 0;

                    while(i < barrier.mWidgetsCount) {
                        widget = barrier.mWidgets[i];
                        // A visibility of 8 is View.GONE, so gone widgets only count when
                        // getAllowsGoneWidget is true.
                        if (allowsGoneWidget || widget.getVisibility() != 8) {
                            node = widget.horizontalRun.start;
                            // The link runs both ways: the edge node lists start among its
                            // dependencies, and start lists the edge among its targets, which
                            // update later scans for values.
                            node.dependencies.add(this.start);
                            this.start.targets.add(node);
                        }

                        ++i;
                    }

                    // Start also depends on both ends of the barrier's own horizontal run, which
                    // it does not take values from.
                    this.addDependency(this.widget.horizontalRun.start);
                    this.addDependency(this.widget.horizontalRun.end);
                    break;
                case 1:
                    this.start.type = DependencyNode.Type.RIGHT;
                    i = 0;

                    while(i < barrier.mWidgetsCount) {
                        widget = barrier.mWidgets[i];
                        if (allowsGoneWidget || widget.getVisibility() != 8) {
                            node = widget.horizontalRun.end;
                            node.dependencies.add(this.start);
                            this.start.targets.add(node);
                        }

                        ++i;
                    }

                    this.addDependency(this.widget.horizontalRun.start);
                    this.addDependency(this.widget.horizontalRun.end);
                    break;
                case 2:
                    this.start.type = DependencyNode.Type.TOP;
                    i = 0;

                    while(i < barrier.mWidgetsCount) {
                        widget = barrier.mWidgets[i];
                        if (allowsGoneWidget || widget.getVisibility() != 8) {
                            node = widget.verticalRun.start;
                            node.dependencies.add(this.start);
                            this.start.targets.add(node);
                        }

                        ++i;
                    }

                    this.addDependency(this.widget.verticalRun.start);
                    this.addDependency(this.widget.verticalRun.end);
                    break;
                case 3:
                    this.start.type = DependencyNode.Type.BOTTOM;
                    i = 0;

                    while(i < barrier.mWidgetsCount) {
                        widget = barrier.mWidgets[i];
                        if (allowsGoneWidget || widget.getVisibility() != 8) {
                            node = widget.verticalRun.end;
                            node.dependencies.add(this.start);
                            this.start.targets.add(node);
                        }

                        ++i;
                    }

                    this.addDependency(this.widget.verticalRun.start);
                    this.addDependency(this.widget.verticalRun.end);
            }
        }

    }

    @Override
    public void applyToWidget() {
        if (this.widget instanceof Barrier) {
            Barrier barrier = (Barrier)this.widget;
            int type = barrier.getBarrierType();
            // Types 0 and 1 are horizontal, so the resolved value becomes X; every other type sets
            // Y.
            if (type != 0 && type != 1) {
                this.widget.setY(this.start.value);
            } else {
                this.widget.setX(this.start.value);
            }
        }

    }

    /**
     * Always reports that this run can't take part in wrap computation.
     */
    @Override
    public boolean supportsWrapComputation() {
        return false;
    }

    /**
     * Links in the opposite direction to the per-widget links in apply: node becomes a dependency
     * of start, and start a target of node.
     */
    public final void addDependency(DependencyNode node) {
        this.start.dependencies.add(node);
        node.targets.add(this.start);
    }

    @Override
    public void update(Dependency dependency) {
        Barrier barrier = (Barrier)this.widget;
        int type = barrier.getBarrierType();
        // min starts at -1 as an unset marker, so the first target always replaces it. With no
        // targets, min stays -1 and max stays 0.
        int min = -1;
        int max = 0;
        Iterator iterator = this.start.targets.iterator();

        while(iterator.hasNext()) {
            DependencyNode node = (DependencyNode)iterator.next();
            int value = node.value;
            if (min == -1 || value < min) {
                min = value;
            }

            if (max < value) {
                max = value;
            }
        }

        // Left and top barriers sit at the smallest target value, the others at the largest
        if (type != 0 && type != 2) {
            // For example, targets at 10, 40 and 25 with margin 5 resolve a right or bottom
            // barrier to 40 + 5 = 45.
            this.start.resolve(max + barrier.getMargin());
        } else {
            // With the same targets, a left or top barrier resolves to 10 + 5 = 15. With no
            // targets, the result is margin - 1.
            this.start.resolve(min + barrier.getMargin());
        }

    }
}
