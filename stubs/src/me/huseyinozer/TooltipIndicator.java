// Stand-in for huseyinozer's me.huseyinozer.TooltipIndicator (not served by the registries here): a
// page indicator for a ViewPager, as the app calls it (setupViewPager): one dot per adapter page,
// the current page's dot drawn larger and darker, following the pager's page changes.
package me.huseyinozer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class TooltipIndicator extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float radius;
  private ViewPager viewPager;
  private int selected;

  public TooltipIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    radius = 4 * context.getResources().getDisplayMetrics().density;
  }

  public void setupViewPager(ViewPager viewPager) {
    this.viewPager = viewPager;
    selected = viewPager.getCurrentItem();
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        selected = position;
        invalidate();
      }
    });
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (viewPager == null || viewPager.getAdapter() == null) return;
    int count = viewPager.getAdapter().getCount();
    float step = radius * 4;
    float x = (getWidth() - step * (count - 1)) / 2f;
    for (int i = 0; i < count; i++, x += step) {
      paint.setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
      canvas.drawCircle(x, getHeight() / 2f, i == selected ? radius * 1.5f : radius, paint);
    }
  }
}
