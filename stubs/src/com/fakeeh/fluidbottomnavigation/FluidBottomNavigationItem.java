// Stand-in for com.fakeeh.fluidbottomnavigation.FluidBottomNavigationItem (no public coordinate):
// one tab of the bottom bar, a title and an icon, as the app builds them.
package com.fakeeh.fluidbottomnavigation;

import android.graphics.drawable.Drawable;

public class FluidBottomNavigationItem {
  private final String title;
  private final Drawable drawable;

  public FluidBottomNavigationItem(String title, Drawable drawable) {
    this.title = title;
    this.drawable = drawable;
  }

  public String getTitle() {
    return title;
  }

  public Drawable getDrawable() {
    return drawable;
  }
}
