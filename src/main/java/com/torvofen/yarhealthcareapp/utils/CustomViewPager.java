/*
 * A ViewPager whose swipe paging can be switched off through setPagingEnabled; while off, touch
 * events are neither handled nor intercepted here, so they pass on to children and page changes
 * come only from code.
 */
package com.torvofen.yarhealthcareapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean pagingEnabled = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // An IllegalArgumentException from ViewPager's own intercept logic is logged and treated
        // as not intercepting, so the touch goes on to the children.
        try {
            return this.pagingEnabled && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            Log.e("CustomViewPager", "IllegalArgumentException", ex);
            return false;
        }
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
