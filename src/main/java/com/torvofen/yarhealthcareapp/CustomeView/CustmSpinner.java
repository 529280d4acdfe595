/*
 * A Spinner whose click handler first opens the popup as usual and then uses reflection on
 * framework private fields to reach the dropdown's ListView and its scrollbar object. It swaps in
 * the scrollbar_style drawable as the vertical thumb and sets the list's scrollbar position field.
 * Any failure in that chain is caught and printed, so the spinner still opens with default
 * styling. The constructors only pass their arguments to Spinner.
 */
package com.torvofen.yarhealthcareapp.CustomeView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;

import com.torvofen.yarhealthcareapp.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressLint("AppCompatCustomView")
public class CustmSpinner extends Spinner {

    public CustmSpinner(Context context) {
        super(context);
    }

    // Restyles the dropdown list's scrollbar thumb and moves it to the left via reflection
    @Override
    public boolean performClick() {
        // The superclass call runs first so the popup has been shown and has a list view to read
        // below.
        boolean handled = super.performClick();

        try {

            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);


            // This only works when the popup object is a ListPopupWindow; any other type makes the
            // cast throw, and the catch below handles it.
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(this);


            ListView listView = popupWindow.getListView();


            Field fScrollCache = View.class.getDeclaredField("mScrollCache");
            fScrollCache.setAccessible(true);

            // If the list has no scroll cache this is null, and the next line throws into the
            // catch.
            Object scrollabilityCache = fScrollCache.get(listView);


            Field fScrollBar =  scrollabilityCache.getClass().getDeclaredField("scrollBar");
            fScrollBar.setAccessible(true);

            Object scrollBar = fScrollBar.get(scrollabilityCache);


            Method mSetVerticalThumbDrawable = scrollBar.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class);
            mSetVerticalThumbDrawable.setAccessible(true);


            mSetVerticalThumbDrawable.invoke(scrollBar,getResources().getDrawable(R.drawable.scrollbar_style));


            Field fVerticalScrollbarPosition = View.class.getDeclaredField("mVerticalScrollbarPosition");
            fVerticalScrollbarPosition.setAccessible(true);

            // The value 1 matches View.SCROLLBAR_POSITION_LEFT.
            fVerticalScrollbarPosition.set(listView,1);


        } catch (Exception e) {
            // Every reflection or cast failure lands here, is only printed, and leaves the popup
            // with its default scrollbar.
            e.printStackTrace();
        }


        // The click result is the superclass's, whether or not the styling succeeded.
        return handled;

    }
    public CustmSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustmSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustmSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustmSpinner(Context context, int mode) {
        super(context, mode);
    }
}
