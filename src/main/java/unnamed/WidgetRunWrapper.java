/*
 * A subclass that passes its WidgetRun straight to WidgetRunNode and adds no behavior of its own.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

public class WidgetRunWrapper extends WidgetRunNode{
    public WidgetRunWrapper(WidgetRun run) {
        super(run);
    }
}
