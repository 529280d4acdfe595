/*
 * Data observer that calls adapter.c() on every onChanged notification; the superclass is given
 * null.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public class ViewPagerDataObserver extends ViewPager2.e {
    public final ViewPager2.g adapter;

    public ViewPagerDataObserver(ViewPager2.g adapter) {
        super(null);
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        this.adapter.c();
    }
}
