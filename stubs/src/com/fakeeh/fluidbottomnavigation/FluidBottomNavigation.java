// Stand-in for com.fakeeh.fluidbottomnavigation.FluidBottomNavigation (no public coordinate): a
// bottom bar of the given items (icon over title); a tap or selectTab selects a tab, marks it and
// tells the OnTabSelectedListener its position.
package com.fakeeh.fluidbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fakeeh.fluidbottomnavigation.listener.OnTabSelectedListener;

import java.util.List;

public class FluidBottomNavigation extends LinearLayout {
  private OnTabSelectedListener onTabSelectedListener;

  public FluidBottomNavigation(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
  }

  public void setItems(List<FluidBottomNavigationItem> items) {
    removeAllViews();
    for (int i = 0; i < items.size(); i++) {
      FluidBottomNavigationItem item = items.get(i);
      TextView tab = new TextView(getContext());
      tab.setText(item.getTitle());
      tab.setGravity(Gravity.CENTER);
      tab.setCompoundDrawablesWithIntrinsicBounds(null, item.getDrawable(), null, null);
      final int position = i;
      tab.setOnClickListener(v -> selectTab(position));
      addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
  }

  public void selectTab(int position) {
    if (position < 0 || position >= getChildCount()) return;
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).setSelected(i == position);
      getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
    }
    if (onTabSelectedListener != null) onTabSelectedListener.onTabSelected(position);
  }

  public void setOnTabSelectedListener(OnTabSelectedListener listener) {
    onTabSelectedListener = listener;
  }
}
