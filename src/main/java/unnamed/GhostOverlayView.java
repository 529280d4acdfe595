/*
 * Draws another view in its place as an overlay. While attached, it hides the original view, tags
 * it with itself under R.id.ghost_view and registers a pre-draw listener; detaching undoes all
 * three. onDraw renders the original through the stored matrix, and setVisibility keeps the
 * original's visibility opposite to the ghost's.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.transition.R;

@SuppressLint("ViewConstructor")
public class GhostOverlayView extends ViewGroup implements GhostViewHandle {
    public static final int DEFAULT_VALUE = 0;
    public final View view;

    public ViewGroup originalParent;
    public int layerIndex;
    public View reference;
    /**
     * Applied to the canvas in onDraw; a null value makes setMatrix reset the canvas to identity.
     */
    @Nullable
    public Matrix matrix;

    public final ViewTreeObserver.OnPreDrawListener preDrawListener = new OverlayPreDrawListener(this);

    public GhostOverlayView(View view) {
        super(view.getContext());
        this.view = view;
        // A ViewGroup skips onDraw unless told otherwise, and onDraw is where the original gets
        // drawn.
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // nothing
    }

    /**
     * Resizes original to view's width and height while keeping original's left and top. For
     * example, left 10, top 20 and a view of 100 by 50 give the bounds 10, 20, 110, 70.
     */
    public static void setGhostBounds(View view, View original) {
        int left = original.getLeft();
        int top = original.getTop();
        ViewUtils.setLeftTopRightBottom(original, left, top, left + view.getWidth(), top + view.getHeight());
    }

    public static GhostOverlayView getGhostView(View view) {
        return (GhostOverlayView) view.getTag(R.id.ghost_view);
    }

    @Override
    public void attach(ViewGroup sourceRoot, View viewTarget) {
        originalParent = sourceRoot;
        reference = viewTarget;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        view.setTag(R.id.ghost_view, this);
        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        // The original view is hidden while this ghost draws it
        ViewUtils.impl.setTransitionVisibility(view, View.INVISIBLE);
        // The parent is invalidated so it redraws without the now-hidden view.
        if (view.getParent() != null) {
            ((View) view.getParent()).invalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        ViewUtils.impl.setTransitionVisibility(view, View.VISIBLE);
        view.setTag(R.id.ghost_view, null);
        if (view.getParent() != null) {
            ((View) view.getParent()).invalidate();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draw the original view with the stored matrix, briefly making it visible for the draw
        CanvasReordering.setEnabled(canvas, true);
        canvas.setMatrix(matrix);

        ViewUtils.impl.setTransitionVisibility(view, View.VISIBLE);
        view.invalidate();
        ViewUtils.impl.setTransitionVisibility(view, View.INVISIBLE);
        drawChild(canvas, view, getDrawingTime());
        CanvasReordering.setEnabled(canvas, false);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only the ghost currently stored in the tag changes the original, so an older ghost
        // cannot flip it. For example, a VISIBLE ghost makes the original INVISIBLE, and any other
        // value makes it VISIBLE.
        if (getGhostView(view) == this) {
            int ghostViewVisibility = visibility == VISIBLE ? INVISIBLE : VISIBLE;
            ViewUtils.impl.setTransitionVisibility(view, ghostViewVisibility);
        }
    }
}
