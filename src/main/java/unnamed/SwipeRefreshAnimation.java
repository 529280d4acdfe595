/*
 * An Animation whose only effect is to pass each frame's interpolated time into the layout's
 * animation progress; it changes no Transformation.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshAnimation extends Animation {
    public final SwipeRefreshLayout layout;

    public SwipeRefreshAnimation(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime,Transformation t) {
            layout.setAnimationProgress(interpolatedTime);
    }
}
