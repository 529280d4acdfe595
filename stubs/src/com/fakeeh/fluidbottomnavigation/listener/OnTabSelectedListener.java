// Stand-in for com.fakeeh.fluidbottomnavigation.listener.OnTabSelectedListener (no public
// coordinate): told the position of the tab the bottom bar selects.
package com.fakeeh.fluidbottomnavigation.listener;

public interface OnTabSelectedListener {
  void onTabSelected(int position);
}
