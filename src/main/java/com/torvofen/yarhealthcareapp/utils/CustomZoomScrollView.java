/*
 * A ScrollView that turns pinch gestures into a zoom of the view with id ivPromotionalAdd, looked
 * up from the root view. Each touch goes first to normal scrolling, then to a scale detector that
 * updates zoomScale and applies an instant ScaleAnimation, and finally to a gesture detector whose
 * result is returned.
 */
package com.torvofen.yarhealthcareapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.ScaleAnimation;
import android.widget.ScrollView;

import com.torvofen.yarhealthcareapp.R;

public class CustomZoomScrollView extends ScrollView {
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleGestureDetector;
    public float zoomScale = 1f;

    public CustomZoomScrollView(Context context) {
        super(context);
    }

    /**
     * Only this constructor creates the two detectors that dispatchTouchEvent uses, so the view
     * needs to be inflated from layout XML.
     */
    public CustomZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
        scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {

                float prevScale = zoomScale;
                // zoomScale moves opposite to the pinch and the view is drawn at 1/zoomScale: from
                // 1, a spread with factor 1.2 gives 0.8 and a drawn scale of 1.25. Clamping to
                // 0.1..10 keeps the drawn scale between 0.1 and 10.
                zoomScale += (1.0f - detector.getScaleFactor());
                if (zoomScale < 0.1f) { // Minimum scale condition:
                    zoomScale = 0.1f;
                }

                if (zoomScale > 10f) { // Maximum scale condition:
                    zoomScale = 10f;
                }


                ScaleAnimation scaleAnimation =
                        new ScaleAnimation(1 / prevScale, 1 / zoomScale, 1 / prevScale, 1 / zoomScale,
                                detector.getFocusX(),
                                detector.getFocusY());
                scaleAnimation.setDuration(0);
                scaleAnimation.setFillAfter(true);
                getRootView().findViewById(R.id.ivPromotionalAdd).startAnimation(scaleAnimation);
                return true;
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        scaleGestureDetector.onTouchEvent(ev);
        boolean handled = gestureDetector.onTouchEvent(ev);
        return handled;
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }
}
